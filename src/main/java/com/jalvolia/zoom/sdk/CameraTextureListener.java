/*
 * Ties the camera lifecycle to the preview TextureView's surface. The camera opens with the
 * surface size once the surface is available, the preview transform is updated on resize, and the
 * camera closes when the surface is destroyed.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

final class CameraTextureListener implements TextureView.SurfaceTextureListener {
  private CameraController controller;

  CameraTextureListener(CameraController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      BaseSessionActivity activity = controller.activityRef.get();
      // Without an activity there is nowhere to report to, so opening is skipped.
      if (activity == null) {
          return;
      }
      try {
        controller.openCamera(activity, width, height);
      } catch (Throwable e) {
        // Any Throwable from opening is logged and its message shown, instead of propagating into
        // the view callback.
        ErrorLogger.log(e);
        activity.showError(e.getMessage());
      }
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    controller.updateTransform(width, height);
  }

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    try {
      this.controller.closeCamera();
    } catch (Exception ex) {}

    // Returning true lets the TextureView release the surface texture itself, so nothing should
    // render to it afterwards.
    return true;
  }

  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
