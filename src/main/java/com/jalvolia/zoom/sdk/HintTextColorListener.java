/*
 * Update listener for the hint text of the second panel. Each animated colour is applied only
 * while the panel exists and the fragment is added.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class HintTextColorListener implements ValueAnimator.AnimatorUpdateListener {
  private TextColorFadeTask task;

  HintTextColorListener(TextColorFadeTask task) {
    this.task = task;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Updates can still arrive after the fragment detaches.
    if (task.owner.secondaryPanel != null && task.owner.isAdded()) {
      // The animated value must be a boxed Integer, or the cast throws.
      task.owner
          .secondaryPanel
          .hintText
          .setTextColor((Integer) animation.getAnimatedValue());
    }
  }
}
