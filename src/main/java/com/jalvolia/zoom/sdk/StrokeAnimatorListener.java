/*
 * Animates the outline color of the primary panel's buttons. On each frame it restrokes the
 * panel's shared stroke drawable with the theme outline width and the animated color, then sets
 * that drawable as the background of both the primary and secondary buttons.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class StrokeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  private TextColorFadeTask task;

  StrokeAnimatorListener(TextColorFadeTask task) {
    this.task = task;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Frames are skipped once the panel is cleared or its owner is no longer added.
    if (task.owner.primaryPanel != null && task.owner.isAdded()) {
      task.owner
          .primaryPanel
          .strokeDrawable
          .setStroke(
              ThemeColors.getOutlineWidth(),
              (Integer)animation.getAnimatedValue());
      // Both buttons receive the same drawable instance, so they show the same stroke.
      task.owner
          .primaryPanel
          .primaryButton
          .setBackground(
              task.owner
                  .primaryPanel
                  .strokeDrawable);
      task.owner
          .primaryPanel
          .secondaryButton
          .setBackground(
              task.owner
                  .primaryPanel
                  .strokeDrawable);
    }
  }
}
