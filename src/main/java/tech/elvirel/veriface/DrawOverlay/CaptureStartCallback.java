/*
 * Continues DrawOverlayActivity's start-up from the capture SDK's init answer, using the
 * activity's captureSdk, sdkConfig and overlayView fields.
 */
package tech.elvirel.veriface.DrawOverlay;

import android.util.Log;

import com.galtador.idv.sdk.doc.api.CaptureCallback;

/**
 * Once the SDK is ready, starts capture with the screen's configuration and lays the guide overlay
 * over the camera view. A failed init leaves the screen as it is until the user goes back.
 */
class CaptureStartCallback implements CaptureCallback.InitCallback {

  final DrawOverlayActivity activity;

  CaptureStartCallback(DrawOverlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInit(boolean ok, int error) {
    if (!ok) {
      // The error code is only logged; nothing is retried.
      Log.e(DrawOverlayActivity.TAG, "Capture init failed: " + error);
      return;
    }
    activity.captureSdk.start(activity.sdkConfig, activity);
    // The draw is marked pending before the layout change is posted through runOnUiThread, which
    // also covers onInit arriving on another thread.
    activity.overlayView.setPendingDraw(true);
    activity.runOnUiThread(new LayoutUpdater(this));
  }

}
