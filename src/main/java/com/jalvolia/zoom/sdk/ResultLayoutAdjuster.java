/*
 * Global-layout listener that resizes the result screen of a BaseSessionActivity once. It builds
 * one scale factor from the screen ratio relative to 16:9 and the screen width relative to 340dp,
 * multiplies it by the user text scale, and applies it to margins, paddings, button sizes and
 * theme text sizes. It then derives widths for the action row and the review buttons from
 * FaceSdk's button width ratio and places the corner button by its configured location.
 */
package com.jalvolia.zoom.sdk;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class ResultLayoutAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    private BaseSessionActivity owner;

    ResultLayoutAdjuster(BaseSessionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        BaseSessionActivity activity = this.owner;
        // The flag is set before any work, so the layout passes triggered by the requestLayout
        // calls below return at once instead of resizing again.
        if (!activity.layoutAdjusted) {
            activity.layoutAdjusted = true;
            float ratio16x9 = 1.7777778f;
            // If getScreenRatio returns 2.0, aspectScale is 2.0 / 1.7777778, about 1.125.
            float aspectScale = ScreenUtils.getScreenRatio() / ratio16x9;
            // If the screen is 1080 px wide and dpToPx(340) returns 1020, widthScale is about
            // 1.059.
            float widthScale = ((float) Resources.getSystem().getDisplayMetrics().widthPixels) / DensityUtils.dpToPx(340);
            float sizeScale = widthScale * aspectScale;
            float userScale = FaceSdk.active.textStyle.scale;
            // Each size is a base dp value times sizeScale and userScale, truncated to int: 40dp
            // at 120 px with sizeScale 1.2 and userScale 1.0 gives 144.
            int roundButtonSize = (int) (DensityUtils.dpToPx(40) * sizeScale * userScale);
            int reviewButtonHeight = (int) (DensityUtils.dpToPx(60) * sizeScale * userScale);
            int outerSideMargin = (int) (DensityUtils.dpToPx(20) * sizeScale * userScale);
            int iconPadding = (int) (DensityUtils.dpToPx(10) * sizeScale * userScale);
            int improvementTipPaddingTop = (int) (DensityUtils.dpToPx(10) * sizeScale * userScale);
            ZoomThemeConfig zoomThemeConfig = FaceSdk.active.logoSettings;
            // Theme text sizes go through the same scaling and are later applied in sp units.
            int headerTextSize = (int) (zoomThemeConfig.headerTextSize * sizeScale * userScale);
            int subHeaderTextSize = (int) (zoomThemeConfig.subHeaderTextSize * sizeScale * userScale);
            int reviewTextSize = (int) (zoomThemeConfig.reviewTextSize * sizeScale * userScale);
            int finePrintSize = (int) (zoomThemeConfig.finePrintTextSize * sizeScale * userScale);
            int finePrintPadding = (int) (DensityUtils.dpToPx(10) * sizeScale * userScale);
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.owner.actionContainer.getLayoutParams();
            containerParams.setMargins(outerSideMargin, 0, outerSideMargin, outerSideMargin);
            this.owner.actionContainer.setLayoutParams(containerParams);
            this.owner.actionContainer.requestLayout();
            RelativeLayout.LayoutParams stackParams = (RelativeLayout.LayoutParams) this.owner.buttonStack.getLayoutParams();
            stackParams.setMargins(outerSideMargin, 0, outerSideMargin, outerSideMargin);
            stackParams.height = reviewButtonHeight;
            this.owner.buttonStack.setLayoutParams(stackParams);
            this.owner.buttonStack.requestLayout();
            this.owner.stackTopButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, reviewButtonHeight));
            this.owner.stackTopButton.requestLayout();
            LinearLayout.LayoutParams bottomButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, reviewButtonHeight);
            bottomButtonParams.setMargins(0, 0, 0, outerSideMargin);
            this.owner.stackBottomButton.setLayoutParams(bottomButtonParams);
            this.owner.stackBottomButton.requestLayout();
            float screenWidthPx = (float) Resources.getSystem().getDisplayMetrics().widthPixels;
            // Shifting the margin left by one doubles it, so both side margins are subtracted from
            // the scaled screen width.
            float availableWidth = screenWidthPx * FaceSdk.active.textStyle.scale - ((float) (outerSideMargin << 1));
            float widthRatio = FaceSdk.active.logoSettings.buttonWidthRatio;
            // a ratio of -1 means the full available width
            float desiredWidth = Math.min(Math.max((float) reviewButtonHeight, (widthRatio == -1.0f ? 1.0f : widthRatio) * availableWidth), availableWidth);
            int rowWidth = (int) desiredWidth;
            this.owner.actionContainer.getLayoutParams().width = rowWidth;
            this.owner.actionContainer.requestLayout();
            this.owner.wideButton.getLayoutParams().width = rowWidth;
            this.owner.wideButton.requestLayout();
            // Each review button gets half the row width, at least the button height and at most
            // half of what is left after one margin: desired 1000, available 1000 and margin 60
            // give min(500, 470) = 470.
            float buttonWidth = Math.min(Math.max((float) reviewButtonHeight, desiredWidth / 2.0f), (availableWidth - ((float) outerSideMargin)) / 2.0f);
            // Uses the row's width from the layout pass that fired this listener; a 1000 px row
            // with two 470 px buttons leaves 60, so each of three gaps is 20.
            float separatorWidth = (((float) this.owner.reviewButtonRow.getWidth()) - (buttonWidth * 2.0f)) / 3.0f;
            this.owner.findViewById(ZoomViewIds.reviewButtonSeparator).getLayoutParams().width = (int) separatorWidth;
            this.owner.leftReviewButton.getLayoutParams().width = (int) buttonWidth;
            this.owner.rightReviewButton.getLayoutParams().width = (int) buttonWidth;
            ((LinearLayout.LayoutParams) this.owner.leftReviewButton.getLayoutParams()).weight = 0.0f;
            ((LinearLayout.LayoutParams) this.owner.rightReviewButton.getLayoutParams()).weight = 0.0f;
            this.owner.leftReviewButton.requestLayout();
            this.owner.rightReviewButton.requestLayout();
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) this.owner.iconButton.getLayoutParams();
            iconParams.setMargins(0, iconPadding, 0, iconPadding);
            iconParams.setMarginStart(iconPadding);
            iconParams.setMarginEnd(iconPadding);
            this.owner.iconButton.setLayoutParams(iconParams);
            this.owner.iconButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            // The icon button ends up square at roundButtonSize, with iconPadding as both margin
            // and padding.
            this.owner.iconButton.getLayoutParams().height = roundButtonSize;
            this.owner.iconButton.getLayoutParams().width = roundButtonSize;
            this.owner.iconButton.requestLayout();
            RelativeLayout.LayoutParams cornerParams = (RelativeLayout.LayoutParams) this.owner.cornerButton.getLayoutParams();
            cornerParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            cornerParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            cornerParams.setMargins(0, iconPadding, 0, iconPadding);
            cornerParams.setMarginStart(iconPadding);
            cornerParams.setMarginEnd(iconPadding);
            this.owner.cornerButton.setLayoutParams(cornerParams);
            // Its padding uses the same 10dp base as iconPadding, scaled the same way.
            this.owner.cornerButton.setPadding(improvementTipPaddingTop, improvementTipPaddingTop, improvementTipPaddingTop, improvementTipPaddingTop);
            this.owner.cornerButton.getLayoutParams().height = roundButtonSize;
            this.owner.cornerButton.getLayoutParams().width = roundButtonSize;
            this.owner.cornerButton.requestLayout();
            // TOP_RIGHT aligns the corner button to the parent's end; any other location aligns it
            // to the start.
            if (FaceSdk.active.photoSettings.location == ButtonCustomization.Location.TOP_RIGHT) {
                ((RelativeLayout.LayoutParams) this.owner.cornerButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                ((RelativeLayout.LayoutParams) this.owner.cornerButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
            }
            // COMPLEX_UNIT_SP treats the scaled integers as sp, so the system font scale also
            // applies on top of userScale.
            this.owner.stackTopButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTextSize);
            this.owner.stackBottomButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTextSize);
            this.owner.leftReviewButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTextSize);
            this.owner.rightReviewButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTextSize);
            this.owner.wideButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTextSize);
            this.owner.subheaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, subHeaderTextSize);
            this.owner.reviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, reviewTextSize);
            this.owner.secondaryReviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, reviewTextSize);
            this.owner.reviewText.setPadding(finePrintPadding, finePrintPadding, finePrintPadding, finePrintPadding);
            this.owner.reviewText.setPadding(finePrintPadding, finePrintPadding, finePrintPadding, finePrintPadding);
            // Fine print uses its own theme size, scaled by the same factors as the other text.
            this.owner.finePrintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, finePrintSize);
        }
    }
}
