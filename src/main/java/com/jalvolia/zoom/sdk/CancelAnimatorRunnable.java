/*
 * Stops the activity's brightness animation if one exists: it is cancelled and all its update
 * listeners are detached, so no further brightness values reach the window.
 */
package com.jalvolia.zoom.sdk;

final class CancelAnimatorRunnable implements Runnable {
  private BaseSessionActivity activity;

  CancelAnimatorRunnable(BaseSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (this.activity.brightnessAnimator != null) {
      this.activity.brightnessAnimator.cancel();
      this.activity.brightnessAnimator.removeAllUpdateListeners();
    }
  }
}
