/*
 * Draws an opaque screen-colored backdrop with a transparent rounded window cut out, outlined by a
 * stroke. Passports also get a horizontal line. The frame rectangle is recomputed on every layout
 * from the view size and a screen-scaled margin. initPaints, called from outside, builds the
 * erasing fill and the stroke paint. setDocumentType is what enables drawing the frame; until then
 * onDraw only fills the backdrop.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Simple overlay that can be placed in front of other views.
 */

/**
 * The viewfinder/window that surrounds the area the user must center their document within.
 */
class OverlayView extends View {
    Context context;

    Paint fillPaint;
    Paint strokePaint;
    int strokeWidth;
    int cornerRadius;

    /**
     * False until setDocumentType is called; until then onDraw only fills the backdrop.
     */
    private boolean drawReady = false;
    /**
     * Lets getFrame skip recomputing once a frame exists; onLayout passes true to force it.
     */
    private boolean layoutDone = false;
    private RectF frameRect;
    private float baselineY;
    private DocumentType documentType = DocumentType.ID_CARD;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.post(new DelegateCallRunnable(this));
    }

    /**
     * The frame spans the width minus a margin on each side. Its height is that width × 0.632,
     * centred vertically. Example: 1000×2000 px, margin 50: 900 × 0.632 = 568.8, inset (2000 −
     * 568.8) / 2 = 715.6, rect (50, 715.6, 950, 1284.4).
     */
    private void computeFrame(final boolean forceUpdate) {
        if(this.layoutDone && !forceUpdate) {
            return;
        }

        this.layoutDone = true;

        int width = this.getWidth();
        int height = this.getHeight();

        float baseMargin = DensityUtils.dpToPx(20);
        float sizeScaleMultiply = Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * (ScreenUtils.getScreenRatio() / 1.7777778f);
        int margin = Math.round(baseMargin * sizeScaleMultiply * FaceSdk.active.textStyle.scale);

        final float aspect = 0.632f;
        final float halfHeight = ( ( (float) height ) -  ( ( (float) width ) - 2f * ( (float) margin ) ) * aspect ) / 2f;

        this.frameRect = new RectF();
        this.frameRect.set(margin, halfHeight, width - margin, height - halfHeight);

        // Line drawn for passports, about 83% down the frame. With the example frame, round(568.8
        // × 0.8333) = 474, so y = 1189.6.
        this.baselineY = frameRect.top + Math.round(0.8333f * frameRect.height());
    }

    // Computes the corner radius and stroke width and creates the paints used to draw the frame.
    static void initPaints(OverlayView overlayView) {
        int configuredRadius = FaceSdk.active.logoSettings.frameCornerRadius;
        // -1 means unset and defaults to 12 dp. The radius is scaled by screen width and ratio,
        // rounded to whole dp, converted to px, then scaled by the text style.
        float radius = configuredRadius == -1 ? 12 : configuredRadius;
        float radiusScale = ScreenUtils.getScreenRatio() / 1.7777778f;
        overlayView.cornerRadius = Math.round(DensityUtils.dpToPx(Math.round(radius * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * radiusScale)))
                * FaceSdk.active.textStyle.scale);

        int configuredBorder = FaceSdk.active.logoSettings.frameBorderWidth;
        if (configuredBorder == -1) {
            configuredBorder = 2;
        }
        // A nonzero border is kept at 1 dp or more after scaling so it never rounds away; a
        // configured 0 stays 0.
        int minBorder = configuredBorder == 0 ? 0 : 1;
        float border = configuredBorder;
        float borderScale = ScreenUtils.getScreenRatio() / 1.7777778f;
        overlayView.strokeWidth = Math.round(DensityUtils.dpToPx(Math.max(minBorder,
                Math.round(border * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * borderScale)))) * FaceSdk.active.textStyle.scale);

        overlayView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        overlayView.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayView.fillPaint.setStyle(Paint.Style.FILL);
        overlayView.fillPaint.setAlpha(0);
        // The view draws into its own layer, so CLEAR erases only this view's pixels inside the
        // frame, leaving a see-through window in the backdrop.
        overlayView.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        overlayView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        overlayView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayView.strokePaint.setStyle(Paint.Style.STROKE);
        overlayView.strokePaint.setStrokeWidth(Math.round(overlayView.strokeWidth));
        overlayView.strokePaint.setColor(ThemeColors.resolveHighlightColor(overlayView.context));
    }

    /**
     * Called before layout, the frame is computed from a width and height of 0.
     */
    public final RectF getFrame() {
        if(this.frameRect == null) {
            this.computeFrame(false);
        }

        return this.frameRect;
    }

    public void setDocumentType(DocumentType type) {
        this.documentType = type;
        this.drawReady = true;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int colorInt = ThemeColors.getPrimaryColor(this.context);
        // Alpha is forced to 255 so the backdrop is fully opaque whatever alpha the primary color
        // has.
        canvas.drawColor(Color.argb(255, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt)));

        if(this.drawReady) {
            RectF localFrameRect = this.frameRect;
            Paint localFillPaint = this.fillPaint;
            Paint localStrokePaint = this.strokePaint;

            // Paints stay null until initPaints runs and the frame until computeFrame, so drawing
            // waits for both.
            if(localFrameRect != null && localFillPaint != null && localStrokePaint != null) {
                // Erase first, then stroke on top, so the border is not itself cleared.
                canvas.drawRoundRect(localFrameRect, (float) this.cornerRadius, (float) this.cornerRadius, localFillPaint);
                canvas.drawRoundRect(localFrameRect, (float) this.cornerRadius, (float) this.cornerRadius, localStrokePaint);

                if(this.documentType == DocumentType.PASSPORT) {
                    canvas.drawLine(localFrameRect.left, this.baselineY, localFrameRect.left + localFrameRect.width(), this.baselineY, localStrokePaint);
                }
            }
        }
    }

    /**
     * Forced recompute so a size change moves the frame to the new bounds.
     */
    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeFrame(true);
    }
}
