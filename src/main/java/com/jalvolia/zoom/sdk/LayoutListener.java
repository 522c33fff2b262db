/*
 * Sizes, places and reveals the action button, back button and center content of a
 * ZoomDialogFragment whenever a global layout pass happens while the fragment's layoutComplete
 * flag is false. Every dimension is a fixed dp value converted by DensityUtils and multiplied by
 * the scale given at construction. The action button width depends on the screen width and on
 * ratios from FaceSdk.active, and the three views are then faded to full opacity.
 */
package com.jalvolia.zoom.sdk;

import android.content.res.Resources;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private float scale;
    private ZoomDialogFragment target;

    LayoutListener(ZoomDialogFragment target, float scale) {
        this.target = target;
        this.scale = scale;
    }

    public final void onGlobalLayout() {
        // The flag is checked on every layout pass, so this block runs again on each pass for as
        // long as the flag stays false.
        if (!target.layoutComplete) {
            target.prepareLayout();
            // Each size is the dp value converted to pixels, scaled, then truncated to int. For
            // example, with 60dp at 3 px per dp and a scale of 0.5, the result is 90 px.
            int buttonHeight = (int) (DensityUtils.dpToPx(60) * scale);
            int iconSize = (int) (DensityUtils.dpToPx(40) * scale);
            int margin = (int) (DensityUtils.dpToPx(20) * scale);
            int iconMargin = (int) (DensityUtils.dpToPx(10) * scale);
            int iconPadding = (int) (DensityUtils.dpToPx(10) * scale);

            RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) target.bottomLayout
                    .getLayoutParams();
            footerParams.setMargins(0, 0, 0, margin);
            target.bottomLayout.setLayoutParams(footerParams);

            float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            // Usable width is the screen width times the text style's width ratio, minus the
            // margin on both sides (margin << 1 doubles it). For example, 1080 px × 0.8 − 2 × 40 =
            // 784.
            float maxWidth = screenWidth * FaceSdk.active.textStyle.widthRatio - (margin << 1);
            // A theme ratio of -1 means not set and is treated as full width.
            float ratio = FaceSdk.active.theme.buttonWidthRatio == -1.0F ? 1.0F : FaceSdk.active.theme.buttonWidthRatio;
            // The width is clamped to [buttonHeight, maxWidth], and min is applied last, so
            // maxWidth wins if it is smaller than the height. With ratio 0.5 and maxWidth 784, the
            // width is 392.
            float buttonWidth = Math.min(Math.max(buttonHeight, ratio * maxWidth), maxWidth);

            target.actionButton.setLayoutParams(new LinearLayout.LayoutParams((int) buttonWidth, buttonHeight));
            target.actionButton.requestLayout();

            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) target.backButton.getLayoutParams();
            iconParams.setMargins(iconMargin, iconMargin, 0, 0);
            // Start and end margins are set as well, so the inset follows the layout direction
            // instead of only the left edge.
            iconParams.setMarginStart(iconMargin);
            iconParams.setMarginEnd(iconMargin);
            target.backButton.setLayoutParams(iconParams);
            target.backButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

            target.backButton.getLayoutParams().height = iconSize;
            target.backButton.getLayoutParams().width = iconSize;
            target.backButton.requestLayout();

            // ViewPropertyAnimator starts by itself, so each view fades in over 300 ms with no
            // explicit start call.
            target.actionButton.animate().alpha(1.0F).setDuration(300L);
            target.backButton.animate().alpha(1.0F).setDuration(300L);
            target.centerContentView.animate().alpha(1.0F).setDuration(300L);
        }
    }
}
