/*
 * Forwards a press to the activity's ID scan type handler, passing the view found by the
 * idScanTypeView's id.
 */
package com.jalvolia.zoom.sdk;

final class IdScanTypeClickRunnable implements Runnable {
  private BaseSessionActivity activity;

  IdScanTypeClickRunnable(BaseSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.onIDScanTypePressed(
        activity.findViewById(
            activity.idScanTypeView.getId()));
  }
}
