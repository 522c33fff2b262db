package com.galtador.idv.sdk.doc.internal.camera;

/**
 * Size choice and open/close for a single camera.
 */
public interface CameraControl {
  /**
   * Choose camera view size based on provided dimensions
   * @param width  The width of available size for camera preview
   * @param height The height of available size for camera preview
   */
  void chooseSize(int width, int height);

  /**
   * Open camera and show the preview.
   */
  void openCamera();

  /**
   * Close the camera and release its resources.
   */
  void closeCamera();

  /**
   * True when the selected camera's lens faces the user.
   */
  boolean isFrontFacing();
}
