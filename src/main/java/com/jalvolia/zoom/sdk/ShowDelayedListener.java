package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

/**
 * Listener that fades the result text in once the animation ends, then posts a DelayedActionTask
 * that runs the onFinished callback.
 */
final class ShowDelayedListener extends AnimatorListenerAdapter {
    final ResultAnimationTask host;

    ShowDelayedListener(ResultAnimationTask task) {
        super();
        this.host = task;
    }

    /**
     * Runs when the progress fade ends. The result text fades in over 500 ms, and onFinished runs
     * 2000 ms later through a task bound to the fragment.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        this.host.host.resultTextView.animate().alpha(1f)
            .setDuration(500)
            .setStartDelay(0)
            .start();

        // Call the completion callback with a short delay
        new Handler().postDelayed(new DelayedActionTask(this, this.host.host), 2000);
    }
}
