/*
 * Slides the slideshow view's image back into place. run() starts an 800 ms decelerating animator,
 * and each frame rewrites the horizontal translation in slideView.matrix, then requests a redraw.
 * The translation is driven only by the animator's fraction, and the float value it animates is
 * not read.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

final class ScrollAnimator implements ValueAnimator.AnimatorUpdateListener, Runnable {
    private SlideshowView slideView;

    ScrollAnimator(SlideshowView slideView) {
        this.slideView = slideView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Frames before the view has a matrix are skipped.
        if (this.slideView.matrix == null) {
            return;
        }
        // Index 2 of a Matrix value array is the X translation. The shared values buffer is
        // refilled on every frame.
        this.slideView.matrix.getValues(this.slideView.values);
        float distanceFromMax = this.slideView.maxOffset - this.slideView.values[2];
        float slidBack = this.slideView.maxOffset * animation.getAnimatedFraction();
        // Adding this delta with postTranslate sets the X translation to maxOffset times (1 -
        // fraction), whatever it was before. For example, with maxOffset 300 and fraction 0.25 the
        // translation becomes 225, and at fraction 1 it reaches 0.
        this.slideView.translateX = -(slidBack - distanceFromMax);
        this.slideView.matrix.postTranslate(this.slideView.translateX, 0.0f);
        this.slideView.postInvalidateOnAnimation();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ValueAnimator animator = ObjectAnimator.ofFloat(this.slideView.maxOffset, 0.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(800L);
        animator.addUpdateListener(this);
        animator.start();
    }
}
