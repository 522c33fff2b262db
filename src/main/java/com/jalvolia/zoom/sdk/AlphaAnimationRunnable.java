/*
 * When run, fades the overlay paint of a BackgroundView from fully opaque (255) to a target alpha
 * over a given duration, and redraws the view on each frame.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class AlphaAnimationRunnable implements ValueAnimator.AnimatorUpdateListener, Runnable {
    private int targetAlpha;
    private int duration;
    private BackgroundView target;

    AlphaAnimationRunnable(BackgroundView backgroundView, int targetAlpha, int duration) {
        this.target = backgroundView;
        this.targetAlpha = targetAlpha;
        this.duration = duration;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The overlay paint can be null; frames that arrive then are skipped rather than throwing,
        // and the animator keeps running.
        if (target.overlayPaint == null) {
            return;
        }
        target.overlayPaint.setAlpha((int) valueAnimator.getAnimatedValue());
        target.postInvalidateOnAnimation();
    }

    @Override
    public final void run() {
        // The fade always starts at 255, whatever the paint's current alpha, so running this again
        // restarts from opaque.
        ValueAnimator animator = ValueAnimator.ofInt(255, targetAlpha);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.start();
    }
}
