/*
 * RelativeLayout subclass with no added behaviour; its constructors pass through so it can be
 * built in code or inflated from XML.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Plain RelativeLayout subclass.
 */
class ZoomRelativeLayout extends RelativeLayout {
    public ZoomRelativeLayout(Context context) {
        super(context);
    }

    public ZoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
