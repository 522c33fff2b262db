/*
 * When run, starts three parallel one-second animations on a BackgroundView. They move the fill
 * paint toward the theme fill color, move the text paint toward the corrected text color, and run
 * a 0-to-1 float that drives the overlay filter. This class applies the fill updates itself; the
 * other two go to helper listeners that are given this runnable.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Paint;

final class ColorTransitionRunnable implements ValueAnimator.AnimatorUpdateListener, Runnable {
    final BackgroundView view;

    ColorTransitionRunnable(BackgroundView backgroundView) {
        this.view = backgroundView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Paint fillPaint = this.view.fillPaint;
        // A null fill paint skips the frame without cancelling the animator.
        if (fillPaint == null) {
            return;
        }
        fillPaint.setColor((int) valueAnimator.getAnimatedValue());
        this.view.postInvalidateOnAnimation();
    }

    @Override
    public final void run() {
        // The animations start from the paints' current colors, so a second run begins from
        // wherever the first left them.
        int color = this.view.fillPaint.getColor();
        int targetColor = ThemeColors.resolveFillColor(this.view.hostContext);
        ValueAnimator fillAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), color, targetColor);
        fillAnimator.setDuration(1000);
        fillAnimator.addUpdateListener(this);
        fillAnimator.start();
        int textColor = this.view.textPaint.getColor();
        int textColorCorrected = ThemeColors.getTextColorCorrected(this.view.hostContext);
        ValueAnimator strokeAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), textColor, textColorCorrected);
        strokeAnimator.setDuration(1000);
        strokeAnimator.addUpdateListener(new ColorAnimationUpdater(this));
        strokeAnimator.start();
        ValueAnimator filterAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
        filterAnimator.setDuration(1000);
        filterAnimator.addUpdateListener(new OverlayFilterAnimatorListener(this));
        filterAnimator.start();
    }
}
