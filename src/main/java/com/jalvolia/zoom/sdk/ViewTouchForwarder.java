package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchForwarder implements View.OnTouchListener {
    private BaseSessionActivity activity;

    ViewTouchForwarder(BaseSessionActivity baseSessionActivity) {
        this.activity = baseSessionActivity;
    }

    // Forwards touch-downs below the header area; the touch is always consumed.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The threshold is header height plus top margin plus 50 px; for example, a header of 120
        // and a margin of 30 pass only touches with y > 200. Handler exceptions are swallowed.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getY() > ((float) (this.activity.headerView.getHeight() + FaceSdk.active.textStyle.frameTopMargin + 50))) {
            try {
                this.activity.touchHandler.handleTouch(motionEvent, this.activity.touchTarget);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
