/*
 * Gives backButton press feedback and, on a release inside its bounds, disables backButton and
 * actionButton, greys the action text with the theme's disabled color and calls onFeedbackUpdate.
 * Every event is consumed.
 */
package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

final class RetryButtonTouchListener implements View.OnTouchListener {
    private ZoomDialogFragment owner;

    RetryButtonTouchListener(ZoomDialogFragment dialog) {
        owner = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.backButton.setAlpha(0.4f);
        } else if (motionEvent.getAction() != MotionEvent.ACTION_CANCEL && !(motionEvent.getX() < 0f) && !(motionEvent.getX() > owner.backButton.getWidth() + owner.backButton.getLeft() + 10) && !(motionEvent.getY() < 0f) && !(motionEvent.getY() > owner.backButton.getHeight() + owner.backButton.getTop() + 10)) {
            // Inside means x from 0 to width plus left plus 10, and y likewise; with width 100 and
            // left 20, x up to 130 counts. A move inside keeps the 0.4 dim.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                this.owner.backButton.setAlpha(1f);
                this.owner.backButton.setEnabled(false);
                this.owner.actionButton.setTextColor(ThemeColors.resolveColor(this.owner.getActivity(), FaceSdk.active.theme.disabledColor));
                this.owner.actionButton.setEnabled(false);
                this.owner.onFeedbackUpdate();
            }
        } else {
            // A cancel or a touch outside the bounds restores full alpha without acting, so
            // releasing outside does nothing.
            this.owner.backButton.setAlpha(1f);
            return true;
        }

        return true;
    }
}
