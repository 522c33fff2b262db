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
    CameraController.getCameraLock(controller).release();
    // The device must be stored before startPreview uses the controller.
    CameraController.setCameraDevice(controller, camera);
    CameraController.startPreview(controller);
  }

  @Override
  public final void onDisconnected(CameraDevice camera) {
    CameraController.getCameraLock(controller).release();
    // The device is closed and its reference cleared, so later code sees no camera.
    camera.close();
    CameraController.setCameraDevice(controller, null);
  }

  @Override
  public final void onError(CameraDevice cameraDevice, int error) {
    Log.e("ZoomSDK", "Camera2 device error: " + error);
    CameraController.getCameraLock(controller).release();
    cameraDevice.close();
    CameraController.setCameraDevice(controller, null);
    // The activity may already be collected; then the error is only logged.
    ActivityBase activity =
        (ActivityBase) CameraController.getActivityRef(controller).get();
    if (activity != null) {
      activity.showError("Camera2 device error: " + error);
    }
  }
}
