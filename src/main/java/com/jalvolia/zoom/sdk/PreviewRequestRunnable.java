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
    if (CameraController.getCaptureSession(controller) == null) {
      return;
    }
    CameraController.getPreviewBuilder(controller)
        .set(CaptureRequest.CONTROL_AE_LOCK, false);
    CaptureRequest request = CameraController.getPreviewBuilder(controller).build();
    try {
      CameraController.getCaptureSession(controller).setRepeatingRequest(
          request, null, null);
      CameraController.onRepeatRequestStarted();
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }
}
