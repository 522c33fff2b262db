package com.jalvolia.zoom.sdk;

import android.graphics.Color;

/**
 * Defines a color scheme for the Zoom UI.
 */
public final class ZoomColorScheme {
    public int borderColor;
    public int titleColor;
    public float frameSize;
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
        borderColor = Color.parseColor("#417FB2");
        textColor = Color.WHITE;
        buttonColor = Color.WHITE;
        frameSize = -1f;
        titleColor = Color.WHITE;
        strokeWidth = 0;
    }

    /**
     * Frame margins in dp; -1 means unset.
     */
    public int frameTopMargin = -1;
    public int frameBottomMargin = -1;
    public int frameSideMargin = -1;
    /**
     * Multiplier for every scaled size of the session screens, and the share of the screen width
     * the guidance button may take.
     */
    public float scale = 1f;
    public float widthRatio = 1f;
}
