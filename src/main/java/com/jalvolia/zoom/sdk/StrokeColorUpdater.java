/*
 * Animator listener that writes each animated colour into a border GradientDrawable and applies it
 * to three views of the session screen.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

final class StrokeColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    private ThemeAnimationTask owner;
    private GradientDrawable drawable;

    StrokeColorUpdater(ThemeAnimationTask animationTask, GradientDrawable gradientDrawable) {
        owner = animationTask;
        drawable = gradientDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Stroke width is recomputed every frame as the base border width in pixels times
        // the size scale, truncated to an int.
        drawable.setStroke(
                (int) (DensityUtils.dpToPx(ThemeColors.getBorderWidth()) * FaceSdk.active.textStyle.scale),
                (Integer) animator.getAnimatedValue()
        );
        // All three views get the same drawable instance as their background, so one setStroke
        // changes them together, and invalidate makes each redraw with the new stroke.
        owner.screen.frameView.setBackground(drawable);
        owner.screen.primaryButton.setBackground(drawable);
        owner.screen.secondaryButton.setBackground(drawable);
        owner.screen.frameView.invalidate();
        owner.screen.primaryButton.invalidate();
        owner.screen.secondaryButton.invalidate();
    }
}
