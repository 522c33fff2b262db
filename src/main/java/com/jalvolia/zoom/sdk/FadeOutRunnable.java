/*
 * When run, fades a BackgroundView out by animating both its fill and stroke paint alphas from
 * their current values to zero over 400 ms. This object listens to the fill animation itself and
 * hands the stroke animation to a PaintAlphaUpdater, which also requests the redraws.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class FadeOutRunnable implements ValueAnimator.AnimatorUpdateListener, Runnable {
    private int duration;
    final BackgroundView owner;

    FadeOutRunnable(BackgroundView backgroundView) {
        this.owner = backgroundView;
        this.duration = 400;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.owner.fillPaint != null) {
            this.owner.fillPaint.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
        }
    }

    @Override
    public final void run() {
        // Both paints must be non-null when run is called, because their current alphas are the
        // start values of the two animations.
        ValueAnimator fillAnimator = ValueAnimator.ofInt(new int[]{this.owner.fillPaint.getAlpha(), 0});
        fillAnimator.setDuration(this.duration);
        fillAnimator.addUpdateListener(this);
        ValueAnimator strokeAnimator = ValueAnimator.ofInt(new int[]{this.owner.strokePaint.getAlpha(), 0});
        strokeAnimator.setDuration(this.duration);
        strokeAnimator.addUpdateListener(new PaintAlphaUpdater(this));
        fillAnimator.start();
        strokeAnimator.start();
    }
}
