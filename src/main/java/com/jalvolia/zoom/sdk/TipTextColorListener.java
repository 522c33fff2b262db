/*
 * Applies each animated colour to the title, subtitle, description and hint views of the task
 * owner's primary panel, so the four fade together. The owner and panel are looked up again on
 * every frame rather than kept.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class TipTextColorListener implements ValueAnimator.AnimatorUpdateListener {
  private TextColorFadeTask task;

  TipTextColorListener(TextColorFadeTask task) {
    this.task = task;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Skipped once the panel is gone or the fragment is detached.
    if (task.owner.primaryPanel != null && task.owner.isAdded()) {
      // The cast needs an animator that produces Integer values; any other value type throws
      // ClassCastException here.
      task.owner
          .primaryPanel
          .titleView
          .setTextColor((Integer) animation.getAnimatedValue());
      task.owner
          .primaryPanel
          .subtitleView
          .setTextColor((Integer) animation.getAnimatedValue());
      task.owner
          .primaryPanel
          .descriptionView
          .setTextColor((Integer) animation.getAnimatedValue());
      task.owner
          .primaryPanel
          .hintView
          .setTextColor((Integer) animation.getAnimatedValue());
    }
  }
}
