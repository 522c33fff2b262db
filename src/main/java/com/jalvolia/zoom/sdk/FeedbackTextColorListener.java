/*
 * Animator update listener that copies each interpolated colour into the message TextView of the
 * owning fragment's second panel. Frames are skipped while the panel is null or the fragment is
 * not added.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

/**
 * Applies each animated colour to the second panel's message text.
 */
final class FeedbackTextColorListener implements ValueAnimator.AnimatorUpdateListener {
    private final TextColorFadeTask task;

    FeedbackTextColorListener(TextColorFadeTask task) {
        this.task = task;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Updates can still arrive after the fragment detaches.
        if (task.owner.secondaryPanel != null && task.owner.isAdded()) {
            // The animated value must be a boxed Integer, such as an argb evaluator produces; any
            // other type makes the cast throw.
            task.owner.secondaryPanel.messageText.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
