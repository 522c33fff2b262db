/*
 * Tints the primary panel's icon with each color value produced by a TextColorFadeTask animation.
 * SRC_IN applies the color only where the icon draws pixels.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;

final class ColorFilterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  private TextColorFadeTask task;

  ColorFilterAnimatorListener(TextColorFadeTask task) {
    this.task = task;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // The animation can outlive the panel or its owner's attachment; frames are then skipped.
    if (task.owner.primaryPanel != null && task.owner.isAdded()) {
      task.owner
          .primaryPanel
          .iconView
          .setColorFilter(
              (Integer) animation.getAnimatedValue(), PorterDuff.Mode.SRC_IN);
    }
  }
}
