/*
 * Runs as a Runnable that resets the session screen and starts its theme transition; it is also
 * the update listener for the background animator.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Runs a one-second theme transition. The root background fades to opaque white, and the
 * border stroke fades from the configured colour to the resolved one.
 */
final class ThemeAnimationTask implements ValueAnimator.AnimatorUpdateListener, Runnable {
    final BaseSessionActivity screen;

    ThemeAnimationTask(BaseSessionActivity sessionActivity) {
        screen = sessionActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Called on every animator frame for one second; the last call leaves the root view white.
        screen.rootView.setBackgroundColor((Integer) animation.getAnimatedValue());
        screen.rootView.invalidate();
    }

    @Override
    public final void run() {
        int iconRes;
        screen.resetLayout();
        // Resource id 0 is never valid, and ContextCompat.getDrawable would throw for it, so a 0
        // leaves the current logo in place.
        if (FaceSdk.isReady() && ((iconRes = (FaceSdk.override.buttonSettings.iconRes)) != 0)) {
            screen.logoView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(screen, iconRes));
        }
        ValueAnimator backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ThemeColors.resolveColor(screen, FaceSdk.active.buttonSettings.startColor), Color.WHITE);
        backgroundAnimator.setDuration(1000L);
        backgroundAnimator.addUpdateListener(this);
        backgroundAnimator.start();
        // The cast requires frameView's background to be a GradientDrawable; StrokeColorUpdater
        // then changes this same instance on every frame.
        GradientDrawable gradientDrawable = (GradientDrawable) screen.frameView.getBackground();
        ValueAnimator strokeAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ThemeColors.resolveColor(screen, FaceSdk.active.textStyle.borderColor), ThemeColors.resolveAccentColor(screen));
        strokeAnimator.setDuration(1000L);
        strokeAnimator.addUpdateListener(new StrokeColorUpdater(this, gradientDrawable));
        // Both animators start in the same call and run in parallel over the same second.
        strokeAnimator.start();
        if (screen.primaryIndicator != null) {
            screen.primaryIndicator.show();
        }
        if (screen.secondaryIndicator != null) {
            screen.secondaryIndicator.show();
        }
        // onSessionStart runs only when a session configuration is held.
        if (ZoomSessionActivity.sessionConfigHolder != null) {
            screen.onSessionStart();
        }
    }
}
