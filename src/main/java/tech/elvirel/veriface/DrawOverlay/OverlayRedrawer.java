/*
 * Runnable that invalidates the overlay view, posted after its rectangle is recomputed.
 */
package tech.elvirel.veriface.DrawOverlay;

class OverlayRedrawer implements Runnable {

  final DrawOverlayView view;

  OverlayRedrawer(DrawOverlayView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.invalidate();
  }

}
