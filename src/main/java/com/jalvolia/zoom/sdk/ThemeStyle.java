/*
 * Plain public fields with no logic. Callers fill an instance, and screens read
 * FaceSdk.active.theme when they build their views, as PrimaryPanel does once in onViewCreated, so
 * later changes reach only views built afterwards.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Color;

/**
 * Customization of the guidance screens (ready screen, panels, slideshow, action button) and the
 * theme colours that ThemeColors resolves. Colours hold an ARGB int or a colour resource id. An
 * int size of -1 means unset: the reader then uses its own default.
 */
public final class ThemeStyle {
    /**
     * Drawable ids that replace the built-in ready-screen images; 0 means none.
     */
    public static final class CustomIcons {
        public int ideal = 0;
        public int camera = 0;
    }

    // screen and text colours
    public int backgroundColor = Color.parseColor("#417FB2");
    public int primaryColor = Color.parseColor("#417FB2");
    public int tintColor = -1;
    public int activeColor = -1;
    public int hintColor = -1;
    public int captionColor = -1;
    public int outlineColor = -1;
    public int highlightColor = -1;
    public int fillColor = -1;
    public int iconColor = -1;
    public int titleColor = -1;
    public int subtitleColor = -1;
    public int disabledColor = Color.parseColor("#66FFFFFF");
    // sizes in dp, -1 = reader's default
    public int textPadding = -1;
    public int cornerRadius = -1;
    public int elevation = -1;
    public int strokeSize = -1;
    public int outlineWidth = -1;
    // ready-screen images
    public int[] gradientColors = new int[0];
    public int idealIcon = 0;
    public int cameraIcon = 0;
    public CustomIcons customIcons = new CustomIcons();
    /**
     * Slideshow settings for the ideal images: random order by default and an interval of 1500.
     */
    public boolean randomizeImages = true;
    public int imageInterval = 1500;
    // panel
    public int panelBackgroundColor = -1;
    public int panelPrimaryColor = Color.parseColor("#417FB2");
    public int accentColor = Color.parseColor("#417FB2");
    public int textColor = Color.parseColor("#417FB2");
    public int secondaryTextColor = Color.parseColor("#417FB2");
    public int captionTextColor = Color.parseColor("#417FB2");
    public int hintTextColor = Color.parseColor("#417FB2");
    public int panelCornerRadius = -1;
    public int cornerInset = -1;
    public int borderWidth = 2;
    public int strokeWidth = -1;
    public int padding = -1;
    public int height = 0;
    public int horizontalMargin = -1;
    public int verticalMargin = -1;
    // header and text
    public int headerTextSize = 24;
    public float headerLetterSpacing = 0.05f;
    public int textSize = 16;
    public float textLetterSpacing = 0f;
    // action button
    public int buttonTextColor = -1;
    public int buttonTextDisabledColor = Color.parseColor("#66FFFFFF");
    /**
     * The button background has separate defaults for the normal, highlight and disabled states,
     * and the disabled text colour has its own.
     */
    public int buttonBackgroundNormalColor = Color.parseColor("#417FB2");
    public int buttonBackgroundHighlightColor = Color.parseColor("#396E99");
    public int buttonBackgroundDisabledColor = Color.parseColor("#66417FB2");
    public int buttonBorderColor = -1;
    public int buttonBorderWidth = -1;
    /**
     * A float multiplier that defaults to 1f, unlike the -1 convention of the int sizes.
     */
    public float buttonCornerScale = 1f;
    public int buttonTextSize = 18;
    public float buttonLetterSpacing = 0.05f;
    public float buttonWidthRatio = -1f;
    // session indicator, overlay and summary
    public int indicatorColor = -1;
    public int indicatorSize = -1;
    public int indicatorIconSize = -1;
    public int overlayBackgroundColor = -1;
    public int summaryTint = 0;
    // margins and sizes that FaceSdk.applyOverrides range-checks (-1 = unset)
    public int timeoutA = -1;
    public int timeoutB = -1;
    public int timeoutC = -1;
    public int timeoutD = -1;
    public int timeoutE = -1;
}
