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
        if (!target.layoutComplete) {
            target.prepareLayout();
            int buttonHeight = (int) (SdkUtil.dpToPx(60) * scale);
            int iconSize = (int) (SdkUtil.dpToPx(40) * scale);
            int margin = (int) (SdkUtil.dpToPx(20) * scale);
            int iconMargin = (int) (SdkUtil.dpToPx(10) * scale);
            int iconPadding = (int) (SdkUtil.dpToPx(10) * scale);

            RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) target.footerView
                    .getLayoutParams();
            footerParams.setMargins(0, 0, 0, margin);
            target.footerView.setLayoutParams(footerParams);

            float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            float maxWidth = screenWidth * FaceSdk.active.textStyle.widthRatio - (margin << 1);
            float ratio = FaceSdk.active.timeouts.buttonWidthRatio == -1.0F ? 1.0F : FaceSdk.active.timeouts.buttonWidthRatio;
            float buttonWidth = Math.min(Math.max(buttonHeight, ratio * maxWidth), maxWidth);

            target.actionButton.setLayoutParams(new LinearLayout.LayoutParams((int) buttonWidth, buttonHeight));
            target.actionButton.requestLayout();

            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) target.cornerButton.getLayoutParams();
            iconParams.setMargins(iconMargin, iconMargin, 0, 0);
            iconParams.setMarginStart(iconMargin);
            iconParams.setMarginEnd(iconMargin);
            target.cornerButton.setLayoutParams(iconParams);
            target.cornerButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

            target.cornerButton.getLayoutParams().height = iconSize;
            target.cornerButton.getLayoutParams().width = iconSize;
            target.cornerButton.requestLayout();

            target.actionButton.animate().alpha(1.0F).setDuration(300L);
            target.cornerButton.animate().alpha(1.0F).setDuration(300L);
            target.contentView.animate().alpha(1.0F).setDuration(300L);
        }
    }
}
