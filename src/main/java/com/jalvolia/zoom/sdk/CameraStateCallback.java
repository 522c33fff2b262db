/*
 * Reacts to Camera2 device state changes for a CameraController. Each callback first releases the
 * controller's camera lock. When the device opens, it is stored and the capture session is
 * started. On disconnect or error, the device is closed and the stored reference is cleared, and
 * an error is also shown on the activity if it is still available.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

final class CameraStateCallback extends CameraDevice.StateCallback {
  private CameraController controller;

  CameraStateCallback(CameraController controller) {
    this.controller = controller;
  }

  @Override
  public final void onOpened(CameraDevice camera) {
    controller.cameraLock.release();
    // The device must be stored before startCaptureSession uses the controller.
    controller.cameraDevice = camera;
    CameraController.startCaptureSession(controller);
  }

  @Override
  public final void onDisconnected(CameraDevice camera) {
    controller.cameraLock.release();
    camera.close();
    controller.cameraDevice = null;
  }

  @Override
  public final void onError(CameraDevice cameraDevice, int error) {
    Log.e("ZoomSDK", "Camera2 device error: " + error);
    controller.cameraLock.release();
    cameraDevice.close();
    controller.cameraDevice = null;
    // activityRef can yield null; in that case the error is only logged.
    BaseSessionActivity activity = controller.activityRef.get();
    if (activity != null) {
      activity.showError("Camera2 device error: " + error);
    }
  }
}
