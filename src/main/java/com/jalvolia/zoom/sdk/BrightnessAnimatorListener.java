/*
 * Drives the activity window's brightness from a running ValueAnimator: on each animation frame it
 * reads the window attributes, writes the animated value into screenBrightness and applies the
 * attributes back.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.view.WindowManager;

final class BrightnessAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  private BaseSessionActivity activity;

  BrightnessAnimatorListener(BaseSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    WindowManager.LayoutParams layoutParams =
        this.activity.getWindow().getAttributes();
    // The animator must produce Float values, or this cast fails.
    layoutParams.screenBrightness = (Float) animation.getAnimatedValue();
    this.activity.getWindow().setAttributes(layoutParams);
  }
}
