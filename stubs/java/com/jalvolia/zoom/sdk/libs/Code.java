/*
 * Stand-in for Android-SpinKit's SpinKitView (a ProgressBar showing a SpinKit sprite), which the
 * SDK carries under this short name and which no registry here serves. Only what the SDK calls:
 * a plain ProgressBar that can be built in code or from a layout.
 */
package com.jalvolia.zoom.sdk.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class Code extends ProgressBar {
    public Code(Context context) {
        super(context);
    }

    public Code(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Code(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
