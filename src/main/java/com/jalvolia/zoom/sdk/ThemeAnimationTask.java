package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

/**
 * Runs a one-second theme transition. The root background fades to opaque white (-1), and the
 * border stroke fades from the configured colour to the resolved one.
 */
final class ThemeAnimationTask implements ValueAnimator.AnimatorUpdateListener, Runnable {
    final BaseSessionActivity screen;

    ThemeAnimationTask(BaseSessionActivity sessionactivity) {
        screen = sessionactivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        screen.rootView.setBackgroundColor(((Integer) valueanimator.getAnimatedValue()).intValue());
        screen.rootView.invalidate();
    }

    @Override
    public final void run() {
        int i;
        screen.resetLayout();
        // The logo is replaced only when the SDK is ready and an icon resource is set. An id of 0
        // means none.
        if (FaceSdk.isReady() && ((i = (FaceSdk.override.buttonSettings.iconRes)) != 0)) {
            screen.logoView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(screen, i));
        }
        ValueAnimator valueanimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{
                Integer.valueOf(ThemeColors.resolveColor(screen, FaceSdk.active.buttonSettings.startColor)), Integer.valueOf(-1)
        });
        valueanimator.setDuration(1000L);
        valueanimator.addUpdateListener(this);
        valueanimator.start();
        // The cast requires the frame background to be a GradientDrawable. That same instance is
        // then shared with both buttons on every frame.
        GradientDrawable gradientdrawable = (GradientDrawable) screen.frameView.getBackground();
        valueanimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{
                Integer.valueOf(ThemeColors.resolveColor(screen, FaceSdk.active.textStyle.borderColor)), Integer.valueOf(ThemeColors.resolveAccentColor(screen))
        });
        valueanimator.setDuration(1000L);
        valueanimator.addUpdateListener(new StrokeColorUpdater(this, gradientdrawable));
        valueanimator.start();
        if (screen.primaryIndicator != null) {
            screen.primaryIndicator.show();
        }
        if (screen.secondaryIndicator != null) {
            screen.secondaryIndicator.show();
        }
        // The session start hook runs only when a config holder exists. Otherwise the fades still
        // play.
        if (ZoomSessionActivity.sessionConfigHolder != null) {
            screen.onSessionStart();
        }
    }
}
