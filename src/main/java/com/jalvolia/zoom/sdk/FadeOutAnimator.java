/*
 * Fades an OverlayView's stroke paint alpha to zero over 100 ms. run starts a ValueAnimator, and
 * on each frame onAnimationUpdate applies the alpha and asks for a redraw.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

/**
 * Animates the stroke alpha of an OverlayView to zero
 *
 */
final class FadeOutAnimator implements ValueAnimator.AnimatorUpdateListener, Runnable
{
    private OverlayView view;
    private int duration;

    FadeOutAnimator(OverlayView overlayView)
    {
        view = overlayView;
        duration = 100;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // A missing stroke paint skips the frame.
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
        // Starts from the current alpha, so a fade that begins partway through another one does
        // not jump.
        ValueAnimator fadeAnimator = ValueAnimator.ofInt(view.strokePaint.getAlpha(), 0);
        fadeAnimator.setDuration(duration);
        fadeAnimator.addUpdateListener(this);
        fadeAnimator.start();
    }
}
