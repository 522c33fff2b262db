/*
 * Drives a white tint over the owning view's overlay paint. Each frame sets an SRC_ATOP filter
 * built from white and the animated value, then schedules a redraw. When the value reaches 0 the
 * filter is dropped.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

final class OverlayFilterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private ColorTransitionRunnable owner;

    OverlayFilterAnimatorListener(ColorTransitionRunnable colorTransitionRunnable) {
        owner = colorTransitionRunnable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (owner.view.overlayPaint == null) {
            return;
        }
        // The animated value must be a boxed Float, or the cast throws.
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        owner.view.overlayPaint.setColorFilter(new PorterDuffColorFilter(ThemeColors.withAlpha(Color.WHITE, animatedValue), PorterDuff.Mode.SRC_ATOP));
        // At exactly 0 the filter set just above is removed, so the paint draws with no filter at
        // all.
        if (animatedValue == 0.0f) {
            owner.view.overlayPaint.setColorFilter(null);
        }
        // Schedules a redraw on the next animation frame.
        owner.view.postInvalidateOnAnimation();
    }
}
