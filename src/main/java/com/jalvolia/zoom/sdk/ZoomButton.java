/*
 * Push button whose colors, border and corners come from the SDK settings each time setEnabled is
 * called. Compact mode reads the logoSettings group, otherwise the theme group. Colors come from
 * the override settings once FaceSdk is ready, else from the active ones, while sizes always use
 * the active text style scale.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import androidx.core.content.ContextCompat;

/**
 * The primary button widget.
 */
class ZoomButton extends AppCompatButton {
    public ZoomButton(Context context) {
        super(context);
    }

    public ZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chooses the logoSettings colors and sizes instead of the theme ones in setEnabled.
     */
    private boolean compactMode = false;
    private int strokeWidth, cornerRadius, textColor, backgroundColor, borderColor;

    private Drawable enabledBackground, disabledBackground;

    public void useCompactStyle() {
        this.compactMode = true;
        // Reapplies the current state so the compact style shows at once.
        this.setEnabled(this.isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        Context context = this.getContext();
        // Both backgrounds are reloaded on every call before being tinted and stroked.
        this.enabledBackground = ContextCompat.getDrawable(context, ZoomDrawableIds.zoom_button_background);
        this.disabledBackground = ContextCompat.getDrawable(context, ZoomDrawableIds.zoom_button_disabled_background);
        Drawable drawable = (enabled ? this.enabledBackground : this.disabledBackground);

        if(this.compactMode) {
            // FaceSdk.isReady() selects the override settings, otherwise the active ones.
            this.textColor = ThemeColors.resolveColor(context, enabled ? (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).logoSettings.buttonTextNormalColor : (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).logoSettings.buttonTextDisabledColor);
            this.backgroundColor = ThemeColors.resolveColor(context, enabled ? (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).logoSettings.buttonBackgroundNormalColor : (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).logoSettings.buttonBackgroundDisabledColor);
            this.borderColor = ThemeColors.resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).logoSettings.buttonBorderColor);
            this.strokeWidth = ThemeColors.getStrokeWidth();
            this.cornerRadius = ThemeColors.getRadius();
        }
        else {
            this.textColor = ThemeColors.resolveColor(context, enabled ? (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonTextColor : (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonTextDisabledColor);
            this.backgroundColor = ThemeColors.resolveColor(context, enabled ? (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonBackgroundNormalColor : (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonBackgroundDisabledColor);
            this.borderColor = ThemeColors.resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonBorderColor);
            // Non-compact mode takes its stroke width from getTextPadding and its radius from
            // getCornerSize.
            this.strokeWidth = ThemeColors.getTextPadding();
            this.cornerRadius = ThemeColors.getCornerSize();
        }

        this.setTextColor(textColor);
        ThemeColors.setButtonDrawableColor(context, this, drawable, backgroundColor);
        // The stroke width is rounded to whole pixels; both sizes are converted to px and scaled
        // by the active sizing.
        ThemeColors.setButtonStroke(context, this, drawable, borderColor, Math.round(DensityUtils.dpToPx(this.strokeWidth) * FaceSdk.active.textStyle.scale), DensityUtils.dpToPx(this.cornerRadius) * FaceSdk.active.textStyle.scale);

        this.setBackground(drawable);

        // The framework state is updated after the styled background is in place.
        super.setEnabled(enabled);
    }
}
