/*
 * Animator listener for the stroke half of a FadeOutRunnable fade. Each animated integer becomes
 * the alpha of the BackgroundView stroke paint, followed by a redraw on the next animation frame,
 * and updates are ignored while strokePaint is null.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class PaintAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FadeOutRunnable owner;

    PaintAlphaUpdater(FadeOutRunnable fadeOutRunnable) {
        this.owner = fadeOutRunnable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.owner.owner.strokePaint != null) {
            this.owner.owner.strokePaint.setAlpha((Integer) valueAnimator.getAnimatedValue());
            this.owner.owner.postInvalidateOnAnimation();
        }
    }
}
