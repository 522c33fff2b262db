/*
 * Draws a guide rectangle over the camera preview. onMeasure records the spec sizes. When a caller
 * sets pendingDraw, the next onDraw computes a centered card-shaped rectangle from them and posts
 * an OverlayRedrawer. The view also holds a separate path with fill and accent-stroke paints.
 */
package tech.elvirel.veriface.DrawOverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DrawOverlayView extends View {

    private final int whiteColor        = 0xffffffff;
    private final float strokeWidth     = 10F;
    private final int cornerRadius      = 10;
    private final int accentColor       = 0xff0000ff;
    private final int padding           = 20;
    private final int overlayColor      = 0x939dceff;
    private final int overlayAlpha      = 100;

    private final Path path;
    private final Paint strokePaint;
    private final Paint accentStrokePaint;
    private final Paint overlayPaint;
    /**
     * Set once the target rectangle has been computed; before that, onDraw draws no rectangle.
     */
    private final AtomicBoolean showRect = new AtomicBoolean(false);
    private final AtomicBoolean drawPath = new AtomicBoolean(false);
    /**
     * Spec sizes from the latest onMeasure, read by computeTargetRect.
     */
    private final AtomicInteger viewWidthValue = new AtomicInteger(0);
    private final AtomicInteger viewHeightValue = new AtomicInteger(0);

    /**
     * One-shot request flag: onDraw recomputes the rectangle when it is true and then clears it.
     */
    private boolean pendingDraw = false;

    private final Rect targetRect = new Rect();

    public DrawOverlayView(Context context) {
        this(context, null);
    }

    public DrawOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DrawOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        path = new Path();

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(cornerRadius));
        strokePaint.setColor(whiteColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        accentStrokePaint = new Paint();
        accentStrokePaint.setStyle(Paint.Style.STROKE);
        accentStrokePaint.setStrokeWidth(strokeWidth);
        accentStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        accentStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        accentStrokePaint.setPathEffect(new CornerPathEffect(cornerRadius));
        accentStrokePaint.setColor(accentColor);
        accentStrokePaint.setAntiAlias(true);
        accentStrokePaint.setDither(true);

        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(overlayColor);
        // Because setAlpha runs after setColor, it replaces the 0x93 alpha of overlayColor with
        // 100 out of 255.
        overlayPaint.setAlpha(overlayAlpha);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setDither(true);
    }

    // Centers a card-shaped rectangle (aspect 1.58) covering 80% of the shorter side.
    private void computeTargetRect() {
        double width = viewWidthValue.floatValue();
        double height = viewHeightValue.floatValue();

        double shorterSide = width < height ? width : height;
        shorterSide = shorterSide * 80 / 100;
        double cardSide;

        // For a 1000 by 750 view, the shorter side 750 becomes 600 and the ratio is above 1, so
        // cardSide is 948; the rectangle is 948 by 600 at left 26, top 75.
        if(width / height > 1) {
            cardSide = shorterSide * 1.58;
        } else {
            cardSide = shorterSide / 1.58;
        }

        double rectWidth;
        double rectHeight;

        // For a 750 by 1000 view, shorterSide is 600 and cardSide is 600 / 1.58, about 379, giving
        // a rectangle 600 wide and 379 tall. A square view takes neither wide branch: at 1000 by
        // 1000 the rectangle is about 506 wide and 800 tall.
        rectWidth = width < height ? shorterSide : cardSide;
        rectHeight = width < height ? cardSide : shorterSide;

        int left = (int) ((width - rectWidth) / 2);
        int top = (int) ((height - rectHeight) / 2);

        // The int casts truncate, so edges can land up to one pixel short of the computed values.
        targetRect.set(left, top, (int)rectWidth + left, (int)rectHeight + top);

        showRect.set(true);
        // showRect is set before onDraw checks it, so the rectangle is drawn in the current pass
        // as well. The posted invalidate runs after pendingDraw is cleared, so that pass only
        // redraws.
        post(new OverlayRedrawer(this));
    }

    public void setPendingDraw(boolean pendingDraw) {
        this.pendingDraw = pendingDraw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The flag is cleared only after the rectangle is computed, so each set yields a single
        // recomputation.
        if (pendingDraw) {
            computeTargetRect();
            pendingDraw = false;
        }

        if (showRect.get()) {
            canvas.drawRect(targetRect, strokePaint);
        }

        if (drawPath.get()) {
            if (!path.isEmpty()) {
                canvas.drawPath(path, overlayPaint);
                canvas.drawPath(path, accentStrokePaint);
            }
            drawPath.set(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size parts of the specs are kept; their modes are ignored.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        viewWidthValue.set(viewWidth);
        viewHeightValue.set(viewHeight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
