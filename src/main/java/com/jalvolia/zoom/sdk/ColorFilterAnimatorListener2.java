package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

final class ColorFilterAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    private ColorTransitionRunnable owner;

    ColorFilterAnimatorListener2(ColorTransitionRunnable colorTransitionRunnable) {
        owner = colorTransitionRunnable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (owner.view.overlayPaint == null) {
            return;
        }
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        owner.view.overlayPaint.setColorFilter(new PorterDuffColorFilter(ThemeColors.withAlpha(-1, animatedValue), PorterDuff.Mode.SRC_ATOP));
        if (animatedValue == 0.0f) {
            owner.view.overlayPaint.setColorFilter(null);
        }
        owner.view.postInvalidateOnAnimation();
    }
}
