/*
 * When the results overlay animation ends, or is cancelled, calls onResultsAnimationEnd on the
 * activity held by the ShowResultsRunnable.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ResultsAnimationEndListener extends AnimatorListenerAdapter {
    private ShowResultsRunnable owner;

    ResultsAnimationEndListener(ShowResultsRunnable showResultsRunnable) {
        this.owner = showResultsRunnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.activity.onResultsAnimationEnd();
    }
}
