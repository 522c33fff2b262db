/*
 * Copies each animated colour onto the retry screen's secondary feedback text. It reaches the
 * fragment through the task on every frame, so it sees the fragment's current view holder.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class SecondaryTextColorListener implements ValueAnimator.AnimatorUpdateListener {
    private TextColorAnimationTask task;

    SecondaryTextColorListener(TextColorAnimationTask animationTask) {
        this.task = animationTask;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        RetryFragment retryFragment = this.task.fragment;
        // Updates can keep arriving after the fragment is detached or its view holder cleared.
        // Those frames are skipped.
        if (retryFragment.feedbackViews != null && retryFragment.isAdded()) {
            TextView animatedTextView = this.task.fragment.feedbackViews.secondaryView;
            // The holder's view can itself be null, and that frame is then skipped as well.
            if (animatedTextView != null) {
                // The animator must produce Integer color values. Any other value type throws
                // ClassCastException here.
                animatedTextView.setTextColor((Integer) animator.getAnimatedValue());
            }

        }
    }
}
