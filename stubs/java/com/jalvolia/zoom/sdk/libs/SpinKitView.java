/*
 * Stand-in for Android-SpinKit's SpinKitView (a ProgressBar showing a SpinKit sprite), which the
 * SDK carries and which no registry here serves. Only what the SDK calls: a plain ProgressBar that
 * can be built in code or from a layout.
 */
package com.jalvolia.zoom.sdk.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
    }

    /**
     * Spinner style and colour attributes are ignored here, unlike SpinKit, which reads them.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
