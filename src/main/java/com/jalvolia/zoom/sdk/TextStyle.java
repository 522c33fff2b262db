/*
 * Public styling settings, with defaults set by field initializers and by the constructor.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

public final class TextStyle {
    public int backgroundColor = -1;
    /**
     * sans-serif-medium exists from API 21 onward. Older devices get bold sans-serif.
     */
    public Typeface textFont = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
            Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.create("sans-serif", Typeface.BOLD);
    public int cornerRadius = -1;
    public boolean showIcon = true;
    FeedbackBarSize feedbackBarSize = null;
    public float relativeWidth = -1F;
    public float textSpacing = 0.05F;
    public int textColor = -1;
    public int fillColor;
    public int textSize;
    public int feedbackBarMargin;

    /**
     * All field initializers, including feedbackBarTopMargin and elevation declared after this
     * constructor, run before its body.
     */
    public TextStyle() {
        // Color.parseColor turns the six-digit hex string into an ARGB int with full alpha, since
        // the string gives no alpha digits.
        fillColor = Color.parseColor("#417FB2");
        textSize = 18;
        feedbackBarMargin = 10;
    }
    /**
     * -1 means unset; FaceSdk.applyOverrides resets it to -1.
     */
    public int feedbackBarTopMargin = -1;
    public int elevation = 0;
}
