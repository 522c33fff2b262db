/*
 * Sizes a SurfaceView so its measured height follows a width-to-height ratio set at run time,
 * while keeping the full width the parent offers. Until both parts of the ratio are nonzero, it
 * takes the spec sizes as they are.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

final class AspectRatioSurfaceView extends SurfaceView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AspectRatioSurfaceView(Context context) {
        this(context, null);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Zero is allowed and turns ratio sizing off. requestLayout makes onMeasure run again with the
     * new ratio.
     */
    public final void setAspectRatio(final int width, final int height) {
        if(width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        if(0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Height comes from width by integer division, e.g. width 1080 with ratio 3:4 gives
            // 1080 * 4 / 3 = 1440.
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        }
    }
}
