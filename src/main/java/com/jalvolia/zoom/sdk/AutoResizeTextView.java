/*
 * Keeps the text as large as fits. Every change of text, text size, typeface or view size re-runs
 * adjustTextSize, which measures the padded bounds and binary-searches integer pixel sizes between
 * the 8 sp floor and the requested size. Sizes are applied through super.setTextSize in pixels, so
 * the overriding setTextSize, which records the ceiling, is not re-entered. The paint, textRect,
 * widthLimit and spacing fields are package-visible, and adjustTextSize refreshes paint and
 * widthLimit before each search.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size until the text fits its bounds (the feedback bar's text).
 * The largest size is the one set with setTextSize; the smallest is 8 sp. TextSizeFitter decides
 * whether a size fits.
 */
class AutoResizeTextView extends TextView {
    /**
     * Answers -1 when the text at the given size fits in the bounds, 1 when it does not.
     */
    interface SizeTester {
        int compareToBounds(int size, RectF bounds);
    }

    TextPaint paint;
    final RectF textRect = new RectF();
    int widthLimit;
    float spacingMult = 1.0f;
    float spacingAdd = 0.0f;

    private final RectF availableRect = new RectF();
    private final SizeTester sizeTester;
    private float maxTextSize;
    private float minTextSize;
    /**
     * Stays false while the superclass constructor runs. TextView's constructor calls overridable
     * setters before this class's fields and sizeTester exist, so adjustTextSize returns early
     * until this is set.
     */
    private boolean initialized;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The lower bound in pixels; for example, 8 sp at a scaled density of 2 gives 16 px.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        // The initial ceiling is whatever size the attributes or style gave TextView.
        maxTextSize = getTextSize();
        paint = new TextPaint(getPaint());
        sizeTester = new TextSizeFitter(this);
        initialized = true;
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converts the size to pixels and stores it as the ceiling; the displayed size changes
        // only through adjustTextSize.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Kept in fields as well, since TextView's own spacing values are not read back here.
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setTypeface(android.graphics.Typeface tf) {
        super.setTypeface(tf);
        // paint is still null when TextView's constructor calls this.
        if (paint != null) {
            paint.setTypeface(tf);
        }
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-fits only on a real change of either dimension.
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }

    private void adjustTextSize() {
        if (!initialized) {
            return;
        }
        final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first measure there are no bounds to fit into.
        if (widthLimit <= 0 || heightLimit <= 0) {
            // Before the first measure, the ceiling is applied as is, so the text starts at its
            // largest size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            return;
        }
        // Takes a fresh copy of the current paint, so sizing trials do not touch the paint the
        // view draws with.
        paint = new TextPaint(getPaint());
        availableRect.right = widthLimit;
        availableRect.bottom = heightLimit;
        // Both bounds are truncated to whole pixels; if the ceiling is below the floor, the search
        // loop never runs and the floor is applied.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittingSize((int) minTextSize, (int) maxTextSize));
    }

    /**
     * Binary search for the largest size in [low, high] that fits; low when none does.
     */
    private int fittingSize(int low, int high) {
        int best = low;
        int lo = low;
        int hi = high;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint non-negative even if lo + hi overflows.
            final int mid = (lo + hi) >>> 1;
            // Assumes that every size smaller than a fitting size also fits. Example with low 16,
            // high 40, where sizes up to 30 fit: 28 fits (lo 29), 34 fails (hi 33), 31 fails (hi
            // 30), 29 fits (lo 30), 30 fits (lo 31), so the result is 30.
            if (sizeTester.compareToBounds(mid, availableRect) < 0) {
                best = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return best;
    }
}
