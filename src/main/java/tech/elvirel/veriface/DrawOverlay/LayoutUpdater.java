/*
 * Runnable that gives the overlay view the camera view's original layout params, taken before the
 * preview was resized, then requests a redraw.
 */
package tech.elvirel.veriface.DrawOverlay;

class LayoutUpdater implements Runnable {

  final CaptureStartCallback callback;

  LayoutUpdater(CaptureStartCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.activity.overlayView.requestLayout();
    callback.activity.overlayView.setLayoutParams(callback.activity.cameraLayoutParams);
    callback.activity.overlayView.invalidate();
  }

}
