/*
 * The paints are built one frame after construction by a posted InitPaintsRunnable, and onDraw
 * draws nothing until all five exist, so the first frames stay blank. Colours come from the global
 * FaceSdk.active customization at the moment initPaints runs, resolved against hostContext; a
 * later change to the customization reaches the view only if initPaints runs again. reveal and
 * playTransition animate revealFraction, which scales the ring's radius, and each animator frame
 * requests a redraw.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The guidance dialog's background (layout id zoomDialogBackground). It paints the theme
 * background (overlayPaint), an upper and a lower band (primaryPaint, secondaryPaint) and a ring in
 * the middle (fillPaint inside, strokePaint around it). The animation tasks fade and recolour
 * these paints: AlphaAnimationRunnable, AlphaAnimationTask, ColorTransitionRunnable and
 * FadeOutRunnable.
 */
class BackgroundView extends View {
    Context context;
    /**
     * The context the colours are resolved with: the hosting activity.
     */
    Context hostContext;

    Paint overlayPaint;
    Paint primaryPaint;
    Paint secondaryPaint;
    Paint fillPaint;
    Paint strokePaint;
    /**
     * The ring's stroke: the same paint as strokePaint.
     */
    Paint textPaint;

    /**
     * 0 while the ring is hidden, 1 once revealed; animated in between.
     */
    private float revealFraction = 1f;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // hostContext starts as the constructor's context; code that reassigns it before the
        // posted init changes which context the colours resolve against.
        this.hostContext = context;
        // The paints are made once the view is attached and sized.
        this.post(new InitPaintsRunnable(this));
    }

    /**
     * Creates the paints from the current customization. Called through InitPaintsRunnable.
     */
    static void initPaints(BackgroundView view) {
        final Context context = view.hostContext;
        view.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.overlayPaint.setStyle(Paint.Style.FILL);
        view.overlayPaint.setColor(ThemeColors.resolveColor(context, FaceSdk.active.theme.backgroundColor));
        // setColor also sets the colour's own alpha, so setAlpha(255) afterwards makes these fills
        // opaque whatever the resolved alpha is.
        view.overlayPaint.setAlpha(255);

        view.primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.primaryPaint.setStyle(Paint.Style.FILL);
        view.primaryPaint.setColor(ThemeColors.resolveColor(context, FaceSdk.active.layoutSettings.primaryColor));
        view.primaryPaint.setAlpha(255);

        view.secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.secondaryPaint.setStyle(Paint.Style.FILL);
        view.secondaryPaint.setColor(ThemeColors.resolveColor(context, FaceSdk.active.layoutSettings.secondaryColor));
        view.secondaryPaint.setAlpha(255);

        view.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.fillPaint.setStyle(Paint.Style.FILL);
        // Unlike the three fills above, fillPaint keeps the alpha of its resolved colour.
        view.fillPaint.setColor(ThemeColors.resolveColor(context, FaceSdk.active.theme.fillColor));

        view.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.strokePaint.setStyle(Paint.Style.STROKE);
        view.strokePaint.setStrokeWidth(ThemeColors.getStrokeX());
        view.strokePaint.setColor(ThemeColors.getTextColorCorrected(context));
        // Because it is the same object, any change made through textPaint also changes the ring's
        // outline.
        view.textPaint = view.strokePaint;
        // Asks for a redraw on the next frame, since onDraw skipped drawing until the paints
        // existed.
        view.postInvalidateOnAnimation();
    }

    /**
     * Shows the ring again, growing it from nothing over 500 ms (the switch to the second panel).
     */
    final void reveal() {
        animateRing(0f, 1f, 500L);
    }

    /**
     * Hides the ring and fades its paints out (the hand-over to the next panel).
     */
    final void playTransition() {
        animateRing(1f, 0f, 500L);
        // The fade is posted only once initPaints has built the paints.
        if (fillPaint != null && strokePaint != null) {
            post(new FadeOutRunnable(this));
        }
    }

    /**
     * Each update stores the animated value in revealFraction and asks for a redraw; the last
     * value is to, so after reveal the ring stays at full size and after playTransition it stays
     * hidden.
     */
    private void animateRing(float from, float to, long duration) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            revealFraction = (float) animation.getAnimatedValue();
            postInvalidateOnAnimation();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until initPaints has run.
        if (overlayPaint == null || primaryPaint == null || secondaryPaint == null || fillPaint == null || strokePaint == null) {
            return;
        }
        final int width = getWidth();
        final int height = getHeight();
        canvas.drawRect(0, 0, width, height, overlayPaint);
        // The bands take a tenth of the height each, scaled like the other guidance sizes.
        final float band = Math.round(height / 10f * FaceSdk.active.textStyle.scale);
        // With a height of 2000 and a scale of 1.0, band is 200: the top 200 px take primaryPaint
        // and rows 1800 to 2000 take secondaryPaint.
        canvas.drawRect(0, 0, width, band, primaryPaint);
        canvas.drawRect(0, height - band, width, height, secondaryPaint);
        // The radius is a quarter of the shorter side times revealFraction; a 1080 by 2000 view
        // gives 270 px when fully revealed and 135 halfway.
        final float radius = Math.min(width, height) / 4f * revealFraction;
        // At fraction 0 the ring is skipped, so a hidden ring draws nothing.
        if (radius > 0) {
            final float cx = width / 2f;
            final float cy = height / 2f;
            // The fill is drawn before the stroke, so the outline stays on top.
            canvas.drawCircle(cx, cy, radius, fillPaint);
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }
}
