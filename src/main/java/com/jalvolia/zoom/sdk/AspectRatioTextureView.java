/*
 * A TextureView that can be held to a width-to-height ratio. setAspectRatio stores the ratio and
 * asks for a new layout, and onMeasure then sizes the view from the width the parent offers. Until
 * both ratio sides are nonzero, the view takes the sizes from its measure specs unchanged.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

final class AspectRatioTextureView extends TextureView {
    private int ratioHeight = 0;
    private int ratioWidth = 0;

    public AspectRatioTextureView(Context context) {
        this(context, null);
    }

    public AspectRatioTextureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AspectRatioTextureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Zero is allowed on either side and turns the ratio off again. Only negative values are
     * rejected.
     */
    public final void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    // Keeps the full width and derives the height from the ratio once one is set.
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (this.ratioWidth == 0 || this.ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Integer division rounds down. With setAspectRatio(3, 4) and a width of 1080, the
            // height is 4 * 1080 / 3 = 1440.
            setMeasuredDimension(width, (this.ratioHeight * width) / this.ratioWidth);
        }
    }
}
