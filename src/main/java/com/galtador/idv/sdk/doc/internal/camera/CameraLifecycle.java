package com.galtador.idv.sdk.doc.internal.camera;

/**
 * Lifecycle hooks that drive a camera.
 */
public interface CameraLifecycle {
  /**
   * Sets the listener for ICamera events.
   */
  void setCallback(AbstractCamera.CameraListener callback);

  /**
   * Starts the camera.
   */
  void start();

  /**
   * Stops the camera.
   */
  void stop();

  /**
   * Prepares the camera.
   */
  void prepare();
}
