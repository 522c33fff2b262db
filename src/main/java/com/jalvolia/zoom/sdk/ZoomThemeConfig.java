package com.jalvolia.zoom.sdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Theme settings: colors, typefaces, sizes and spacings.
 */
public final class ZoomThemeConfig {
    /**
     * Title text default: white.
     */
    public int titleColor = -1;
    /**
     * Accent color default: #417FB2.
     */
    public int accentColor = Color.parseColor("#417FB2");
    /**
     * Subtitle text default: white.
     */
    public int subtitleColor = -1;
    /**
     * Button border default: #417FB2.
     */
    public int buttonBorderColor = Color.parseColor("#417FB2");
    /**
     * Header background default: white.
     */
    public int headerColor = -1;
    /**
     * Footer background default: white.
     */
    public int footerColor = -1;
    /**
     * Progress indicator color default: #417FB2.
     */
    public int progressColor = Color.parseColor("#417FB2");
    /**
     * Elevation default: 0.
     */
    public int elevation = 0;
    /**
     * Icon color default: white.
     */
    public int iconColor = -1;
    /**
     * Stroke color default: #417FB2.
     */
    public int strokeColor = Color.parseColor("#417FB2");
    /**
     * Stroke width default: 0.
     */
    public int strokeWidth = 0;
    /**
     * Overlay color default: black at 40% alpha.
     */
    public int overlayColor = Color.parseColor("#66000000");
    /**
     * Button text color default: white.
     */
    public int buttonTextNormalColor = -1;
    /**
     * Button fill color default: #417FB2.
     */
    public int buttonBackgroundNormalColor = Color.parseColor("#417FB2");
    /**
     * Button ripple/highlight color default: white.
     */
    public int pressedColor = -1;
    /**
     * Button pressed fill color default: #396E99.
     */
    public int buttonPressedColor = Color.parseColor("#396E99");
    /**
     * Result text color default: white.
     */
    public int resultTextColor = -1;
    /**
     * Result background color default: #417FB2 at 40% alpha.
     */
    public int resultBackgroundColor = Color.parseColor("#66417FB2");
    /**
     * Result padding default: 0.
     */
    public int resultPadding = 0;
    /**
     * Whether to use custom fonts, default true.
     */
    public boolean useCustomFonts = true;
    /**
     * Corner radius default: 0.
     */
    public int frameCornerRadius = 0;
    /**
     * Horizontal margin default: 0.
     */
    public int marginX = 0;
    /**
     * Vertical margin default: 0.
     */
    public int marginY = 0;
    /**
     * Text color default: white.
     */
    public int textColor = -1;
    /**
     * Alternate text color default: white.
     */
    public int textColorAlt = -1;
    /**
     * Divider color default: white.
     */
    public int dividerColor = -1;
    /**
     * Text padding default: 0.
     */
    public int textPadding = 0;
    /**
     * Icon tint default: white.
     */
    public int iconTint = -1;
    /**
     * Border width default: 0.
     */
    public int frameBorderWidth = 0;
    /**
     * Primary typeface default: sans-serif-light.
     */
    public Typeface primaryTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    /**
     * Primary text size default: 10.
     */
    public int finePrintTextSize = 10;
    /**
     * Primary letter spacing default: 0.
     */
    public float primaryLetterSpacing = 0;
    /**
     * Bold typeface default: sans-serif-medium, or bold sans-serif before API 21.
     */
    public Typeface boldTypeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.create("sans-serif", Typeface.BOLD);
    /**
     * Title text size default: 24.
     */
    public int headerTextSize = 24;
    /**
     * Title spacing default: 0.05.
     */
    public float titleLineSpacing = .05f;
    /**
     * Light typeface default: sans-serif-light.
     */
    public Typeface lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    /**
     * Body text size default: 14.
     */
    public int reviewTextSize = 14;
    /**
     * Body letter spacing default: 0.
     */
    public float bodyLetterSpacing = 0;
    /**
     * Header typeface default: sans-serif-medium, or bold sans-serif before API 21.
     */
    public Typeface headerTypeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.create("sans-serif", Typeface.BOLD);
    /**
     * Subtitle text size default: 20.
     */
    public int subHeaderTextSize = 20;
    /**
     * Subtitle spacing default: 0.05.
     */
    public float subtitleLineSpacing = .05f;
    /**
     * Progress bar color default: white.
     */
    public int progressBarColor = -1;
    /**
     * Progress track color default: white.
     */
    public int progressTrackColor = -1;
    /**
     * Progress alpha default: -1.
     */
    public float progressAlpha = -1;
    /**
     * Disabled button colours: white text at 40% alpha on #417FB2 at 40% alpha.
     */
    public int buttonTextDisabledColor = Color.parseColor("#66FFFFFF");
    public int buttonBackgroundDisabledColor = Color.parseColor("#66417FB2");
    /**
     * Review button width as a share of the available width; -1 means all of it.
     */
    public float buttonWidthRatio = -1;
    /**
     * Margins and sizes that FaceSdk.applyOverrides range-checks; -1 means unset.
     */
    public int logoA = -1;
    public int logoB = -1;
    public int logoC = -1;
    public int logoD = -1;
    public int logoE = -1;
    public int logoF = -1;
}
