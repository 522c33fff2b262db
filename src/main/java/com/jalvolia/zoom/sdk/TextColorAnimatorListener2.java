package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class TextColorAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    private TextColorAnimationTask fragment;

    TextColorAnimatorListener2(TextColorAnimationTask animationTask) {
        this.fragment = animationTask;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ZoomFragment2 zoomFragment = this.fragment.fragment;
        // Updates can keep arriving after the fragment is detached or its view holder cleared.
        // Those frames are skipped.
        if (zoomFragment.feedbackViews != null && zoomFragment.isAdded()) {
            TextView animatedTextView = this.fragment.fragment.feedbackViews.secondaryView;
            if (animatedTextView != null) {
                // The animator must produce Integer color values. Any other value type throws
                // ClassCastException here.
                animatedTextView.setTextColor(((Integer) animator.getAnimatedValue()).intValue());
            }

        }
    }
}
