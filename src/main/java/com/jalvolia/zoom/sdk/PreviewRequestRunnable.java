/*
 * Restarts the preview's repeating capture request with auto-exposure unlocked, and does nothing
 * once the capture session is gone.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;

final class PreviewRequestRunnable implements Runnable {
  private CameraController controller;

  PreviewRequestRunnable(CameraController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    if (controller.captureSession == null) {
      return;
    }
    // The builder is shared with the controller, so the unlocked AE setting also carries into
    // later requests built from it.
    controller.previewRequestBuilder
        .set(CaptureRequest.CONTROL_AE_LOCK, false);
    CaptureRequest request = controller.previewRequestBuilder.build();
    try {
      // No callback or handler is passed, so capture results are not observed here; an access
      // failure is only printed.
      controller.captureSession.setRepeatingRequest(
          request, null, null);
      CameraController.onRepeatRequestStarted();
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }
}
