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
        if (fillPaint == null) {
            return;
        }
        fillPaint.setColor((int) valueAnimator.getAnimatedValue());
        this.view.postInvalidateOnAnimation();
    }

    @Override
    public final void run() {
        int color = this.view.fillPaint.getColor();
        int targetColor = ThemeColors.resolveFillColor(this.view.hostContext);
        ValueAnimator ofObjectColor = ValueAnimator.ofObject(new ArgbEvaluator(), color, targetColor);
        ofObjectColor.setDuration(1000);
        ofObjectColor.addUpdateListener(this);
        ofObjectColor.start();
        int color2 = this.view.textPaint.getColor();
        int textColorCorrected = ThemeColors.getTextColorCorrected(this.view.hostContext);
        ValueAnimator ofObjectColor2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, textColorCorrected);
        ofObjectColor2.setDuration(1000);
        ofObjectColor2.addUpdateListener(new ColorAnimationUpdater(this));
        ofObjectColor2.start();
        ValueAnimator ofFloat = ObjectAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(1000);
        ofFloat.addUpdateListener(new ColorFilterAnimatorListener2(this));
        ofFloat.start();
    }
}
