package com.jalvolia.zoom.sdk;

import android.graphics.Color;

/**
 * Defines a color scheme for the Zoom UI.
 */
public final class ZoomColorScheme {
    public int accentColor;
    public int titleColor;
    public float dimAmount;
    public int textColor;
    public int buttonColor;
    public int backgroundColor;
    public int strokeWidth;

    /**
     * Defaults: white background, text, button and title colors; accent #417FB2; stroke width 0;
     * dim amount -1.
     */
    public ZoomColorScheme() {
        backgroundColor = Color.WHITE;
        accentColor = Color.parseColor("#417FB2");
        textColor = Color.WHITE;
        buttonColor = Color.WHITE;
        dimAmount = -1f;
        titleColor = Color.WHITE;
        strokeWidth = 0;
    }
}
