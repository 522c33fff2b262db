/*
 * Holds mutable display settings as packed color ints, parsed from hex strings or taken from Color
 * constants, plus three integer sizes that start unset at -1.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Color;

public final class ColorScheme {

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, so every literal
     * here must stay a valid color.
     */
    public int accentColor = Color.parseColor("#417FB2");
    public int overlayColor = Color.parseColor("#B3417FB2");
    public int overlayBorderColor = Color.parseColor("#B3417FB2");
    public int backgroundColor = Color.WHITE;
    public int textColor = Color.WHITE;
    public int iconColor = Color.WHITE;
    /**
     * Sizes that FaceSdk.applyOverrides range-checks (2..20); -1 means unset.
     */
    public int animA = -1;
    public int animB = -1;
    public int animC = -1;
}
