package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

final class RetryButtonTouchListener implements View.OnTouchListener {
    private ZoomDialogFragment owner;

    RetryButtonTouchListener(ZoomDialogFragment dialog) {
        owner = dialog;
    }

    /**
     * Same press feedback as the shutter: dims on down, acts on release within the bounds plus 10
     * px, and always consumes the event.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.retryButton.setAlpha(0.4f);
        } else if (motionEvent.getAction() != MotionEvent.ACTION_CANCEL && !(motionEvent.getX() < 0f) && !(motionEvent.getX() > owner.retryButton.getWidth() + owner.retryButton.getLeft() + 10) && !(motionEvent.getY() < 0f) && !(motionEvent.getY() > owner.retryButton.getHeight() + owner.retryButton.getTop() + 10)) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                this.owner.retryButton.setAlpha(1f);
                // Button and label are disabled before onFeedbackUpdate, so repeated taps cannot
                // trigger it twice.
                this.owner.retryButton.setEnabled(false);
                // The label takes the theme's disabled color to match its disabled state.
                this.owner.retryLabel.setTextColor(ThemeColors.resolveColor(this.owner.getActivity(), FaceSdk.active.theme.disabledColor));
                this.owner.retryLabel.setEnabled(false);
                this.owner.onFeedbackUpdate();
            }
        } else {
            this.owner.retryButton.setAlpha(1f);
            return true;
        }

        return true;
    }
}
