/*
 * Fades BackgroundView's two paints from full opacity (255) down to the alpha levels resolved from
 * the active SDK's primary and secondary layout colours. run builds two animators with the same
 * duration; this task applies primary frames and an AlphaUpdateListener applies secondary ones,
 * and each redraws the host.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.graphics.Paint;

final class AlphaAnimationTask implements ValueAnimator.AnimatorUpdateListener, Runnable {
    final BackgroundView host;
    private int duration;

    AlphaAnimationTask(BackgroundView host) {
        this.host = host;
        // Duration in milliseconds for both animators, fixed at one second.
        this.duration = 1000;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Paint paint = this.host.primaryPaint;
        // A frame that arrives before the paint exists is skipped instead of failing.
        if (paint == null) {
            return;
        }
        paint.setAlpha((Integer) animator.getAnimatedValue());
        this.host.postInvalidateOnAnimation();
    }

    @Override
    public final void run() {
        ValueAnimator primaryAnimator = ValueAnimator.ofInt(255, ThemeColors.resolveAlpha(this.host.context, FaceSdk.active.layoutSettings.primaryColor));
        primaryAnimator.setDuration(this.duration);
        primaryAnimator.addUpdateListener(this);
        ValueAnimator secondaryAnimator = ValueAnimator.ofInt(255, ThemeColors.resolveAlpha(this.host.context, FaceSdk.active.layoutSettings.secondaryColor));
        secondaryAnimator.setDuration(this.duration);
        secondaryAnimator.addUpdateListener(new AlphaUpdateListener(this));
        // Both animators start back to back, so the two fades run in step.
        primaryAnimator.start();
        secondaryAnimator.start();
    }
}
