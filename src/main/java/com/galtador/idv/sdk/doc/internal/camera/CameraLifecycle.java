package com.galtador.idv.sdk.doc.internal.camera;

/**
 * Lifecycle hooks that drive a camera.
 */
public interface CameraLifecycle {
  /**
   * Sets the listener for camera events.
   */
  void setCallback(AbstractCamera.CameraListener callback);

  /**
   * Closes the camera, releases its frame pipeline and stops its background thread.
   */
  void shutdown();

  /**
   * Drops the preview view, so a later prepare() does nothing.
   */
  void detachView();

  /**
   * Starts the background thread and opens the camera once the preview view is sized.
   */
  void prepare();
}
