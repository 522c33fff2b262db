/*
 * Restores an OverlayView's stroke alpha to the alpha of the theme highlight color over 100 ms.
 * run starts a ValueAnimator from the current alpha, and on each frame onAnimationUpdate sets the
 * paint alpha and asks for a redraw.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

/**
 * Animates the stroke alpha of an OverlayView back to its themed value
 *
 */
final class FadeInAnimator implements ValueAnimator.AnimatorUpdateListener, Runnable
{
    private OverlayView view;
    private int duration;

    FadeInAnimator(OverlayView overlayView)
    {
        view = overlayView;
        duration = 100;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // A missing stroke paint means there is nothing to fade, so the frame is skipped.
        if(view.strokePaint == null)
        {
            return;
        }
        view.strokePaint.setAlpha((Integer) valueAnimator.getAnimatedValue());
        view.postInvalidateOnAnimation(); //Redraw so that the alpha showsUp
    }

    @Override
    public final void run()
    {
        // The target alpha is looked up from the theme highlight color on every run, not cached.
        ValueAnimator fadeAnimator = ValueAnimator.ofInt(
                view.strokePaint.getAlpha(),
                ThemeColors.resolveAlpha(
                        view.context,
                        ThemeColors.resolveHighlightColor(
                                view.context
                        )
                )
        );
        fadeAnimator.setDuration(duration);
        fadeAnimator.addUpdateListener(this);
        fadeAnimator.start();
    }
}
