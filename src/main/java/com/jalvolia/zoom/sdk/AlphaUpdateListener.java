/*
 * Applies the secondary fade frames to the host's secondaryPaint and asks for a redraw on the next
 * animation frame, skipping frames while that paint is null.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.graphics.Paint;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private AlphaAnimationTask owner;

    AlphaUpdateListener(AlphaAnimationTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Paint paint = this.owner.host.secondaryPaint;
        if (paint == null) {
            return;
        }
        // This listener is attached to a ValueAnimator.ofInt animator in AlphaAnimationTask, so
        // the animated value is an Integer.
        paint.setAlpha((Integer) animator.getAnimatedValue());
        this.owner.host.postInvalidateOnAnimation();
    }
}
