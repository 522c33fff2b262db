package com.jalvolia.zoom.sdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

/**
 * White is -1 as an ARGB int, so the -1 colour defaults are opaque white.
 */
public final class TextStyle {
    public int backgroundColor = -1;
    /**
     * sans-serif-medium exists from API 21 onward. Older devices get bold sans-serif, since style
     * 1 is Typeface.BOLD.
     */
    public Typeface typeface = Build.VERSION.SDK_INT >= 21 ?
            Typeface.create("sans-serif-medium", 0) : Typeface.create("sans-serif", 1);
    public int strokeColor = -1;
    public boolean showIcon = true;
    Size2 styleBackground = null;
    public float alpha = -1F;
    public float strokeRatio = 0.05F;
    public int textColor = -1;
    public int primaryColor;
    public int textSize;
    public int margin;

    public TextStyle() {
        primaryColor = Color.parseColor("#417FB2");
        textSize = 18;
        margin = 10;
    }
}
