/*
 * Animator listener that copies each animated integer into the stroke paint color of the view held
 * by its ColorTransitionRunnable, then asks for a redraw on the next animation frame.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class ColorAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private ColorTransitionRunnable owner;

    ColorAnimationUpdater(ColorTransitionRunnable colorTransitionRunnable) {
        this.owner = colorTransitionRunnable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // An update that arrives while strokePaint is null is ignored, and no redraw is requested.
        if (this.owner.view.strokePaint != null) {
            this.owner.view.strokePaint.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
            this.owner.view.postInvalidateOnAnimation();
        }
    }
}
