package com.jalvolia.zoom.sdk;

import android.content.res.Resources;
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
        if (!activity.layoutAdjusted) {
            activity.layoutAdjusted = true;
            float splitRatio = 1.7777778f;
            float screenWidth = ScreenUtils.getScreenRatio() / splitRatio;
            float scale = ((float) Resources.getSystem().getDisplayMetrics().widthPixels) / DensityUtils.dpToPx(340);
            float screenRatio = scale * screenWidth;
            float scale2 = FaceSdk.active.textStyle.scale;
            int roundButtonSize = (int) (((float) DensityUtils.dpToPx(40)) * screenRatio * scale2);
            int reviewButtonHeight = (int) (((float) DensityUtils.dpToPx(60)) * screenRatio * scale2);
            int outerSideMargin = (int) (((float) DensityUtils.dpToPx(20)) * screenRatio * scale2);
            int iconPadding = (int) (((float) DensityUtils.dpToPx(10)) * screenRatio * scale2);
            int improvementTipPaddingTop = (int) (((float) DensityUtils.dpToPx(10)) * screenRatio * scale2);
            ZoomThemeConfig zoomThemeConfig = FaceSdk.active.logoSettings;
            int headerTextSize = (int) (((float) zoomThemeConfig.headerTextSize) * screenRatio * scale2);
            int subHeaderTextSize = (int) (((float) zoomThemeConfig.subHeaderTextSize) * screenRatio * scale2);
            int reviewTextSize = (int) (((float) zoomThemeConfig.reviewTextSize) * screenRatio * scale2);
            int finePrintSize = (int) (((float) zoomThemeConfig.finePrintTextSize) * screenRatio * scale2);
            int finePrintPadding = (int) (((float) DensityUtils.dpToPx(10)) * screenRatio * scale2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.owner.actionContainer.getLayoutParams();
            layoutParams.setMargins(outerSideMargin, 0, outerSideMargin, outerSideMargin);
            this.owner.actionContainer.setLayoutParams(layoutParams);
            this.owner.actionContainer.requestLayout();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.owner.buttonStack.getLayoutParams();
            layoutParams2.setMargins(outerSideMargin, 0, outerSideMargin, outerSideMargin);
            layoutParams2.height = reviewButtonHeight;
            this.owner.buttonStack.setLayoutParams(layoutParams2);
            this.owner.buttonStack.requestLayout();
            this.owner.stackTopButton.setLayoutParams(new LinearLayout.LayoutParams(-1, reviewButtonHeight));
            this.owner.stackTopButton.requestLayout();
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, reviewButtonHeight);
            layoutParams5.setMargins(0, 0, 0, outerSideMargin);
            this.owner.stackBottomButton.setLayoutParams(layoutParams5);
            this.owner.stackBottomButton.requestLayout();
            float screenWidthPixels = (float) Resources.getSystem().getDisplayMetrics().widthPixels;
            float availableWidth = screenWidthPixels * FaceSdk.active.textStyle.scale - ((float) (outerSideMargin << 1));
            float widthRatio = FaceSdk.active.logoSettings.buttonWidthRatio;
            // a ratio of -1 means the full available width
            float desiredWidth = Math.min(Math.max((float) reviewButtonHeight, (widthRatio == -1.0f ? 1.0f : widthRatio) * availableWidth), availableWidth);
            int i = (int) desiredWidth;
            this.owner.actionContainer.getLayoutParams().width = i;
            this.owner.actionContainer.requestLayout();
            this.owner.wideButton.getLayoutParams().width = i;
            this.owner.wideButton.requestLayout();
            float buttonWidth = Math.min(Math.max((float) reviewButtonHeight, desiredWidth / 2.0f), (availableWidth - ((float) outerSideMargin)) / 2.0f);
            float separatorWidth = (((float) this.owner.reviewButtonRow.getWidth()) - (buttonWidth * 2.0f)) / 3.0f;
            this.owner.findViewById(ZoomViewIds.reviewButtonSeparator).getLayoutParams().width = (int) separatorWidth;
            this.owner.leftReviewButton.getLayoutParams().width = (int) buttonWidth;
            this.owner.rightReviewButton.getLayoutParams().width = (int) buttonWidth;
            ((LinearLayout.LayoutParams) this.owner.leftReviewButton.getLayoutParams()).weight = 0.0f;
            ((LinearLayout.LayoutParams) this.owner.rightReviewButton.getLayoutParams()).weight = 0.0f;
            this.owner.leftReviewButton.requestLayout();
            this.owner.rightReviewButton.requestLayout();
            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) this.owner.iconButton.getLayoutParams();
            layoutParams7.setMargins(0, iconPadding, 0, iconPadding);
            layoutParams7.setMarginStart(iconPadding);
            layoutParams7.setMarginEnd(iconPadding);
            this.owner.iconButton.setLayoutParams(layoutParams7);
            this.owner.iconButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            this.owner.iconButton.getLayoutParams().height = roundButtonSize;
            this.owner.iconButton.getLayoutParams().width = roundButtonSize;
            this.owner.iconButton.requestLayout();
            RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) this.owner.cornerButton.getLayoutParams();
            layoutParams10.width = -2;
            layoutParams10.height = -2;
            layoutParams10.setMargins(0, iconPadding, 0, iconPadding);
            layoutParams10.setMarginStart(iconPadding);
            layoutParams10.setMarginEnd(iconPadding);
            this.owner.cornerButton.setLayoutParams(layoutParams10);
            this.owner.cornerButton.setPadding(improvementTipPaddingTop, improvementTipPaddingTop, improvementTipPaddingTop, improvementTipPaddingTop);
            this.owner.cornerButton.getLayoutParams().height = roundButtonSize;
            this.owner.cornerButton.getLayoutParams().width = roundButtonSize;
            this.owner.cornerButton.requestLayout();
            if (FaceSdk.active.photoSettings.location == ButtonCustomization.Location.TOP_RIGHT) {
                ((RelativeLayout.LayoutParams) this.owner.cornerButton.getLayoutParams()).addRule(21);
            } else {
                ((RelativeLayout.LayoutParams) this.owner.cornerButton.getLayoutParams()).addRule(20);
            }
            this.owner.stackTopButton.setTextSize(2, (float) headerTextSize);
            this.owner.stackBottomButton.setTextSize(2, (float) headerTextSize);
            this.owner.leftReviewButton.setTextSize(2, (float) headerTextSize);
            this.owner.rightReviewButton.setTextSize(2, (float) headerTextSize);
            this.owner.wideButton.setTextSize(2, (float) headerTextSize);
            this.owner.subheaderText.setTextSize(2, (float) subHeaderTextSize);
            this.owner.reviewText.setTextSize(2, (float) reviewTextSize);
            this.owner.secondaryReviewText.setTextSize(2, (float) reviewTextSize);
            this.owner.reviewText.setPadding(finePrintPadding, finePrintPadding, finePrintPadding, finePrintPadding);
            this.owner.reviewText.setPadding(finePrintPadding, finePrintPadding, finePrintPadding, finePrintPadding);
            this.owner.finePrintText.setTextSize(2, (float) finePrintSize);
        }
    }
}
