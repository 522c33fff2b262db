/*
 * Dialog with a logo, a version-warning title, a message and a subtext line, whose action button
 * stays disabled until a seven-second ContactDelayTimer enables it. The timer is cancelled on
 * pause and started again on resume. onEnterSession cancels it for good and continues the session,
 * while onFeedbackUpdate exits the session instead. Both session calls are skipped once the
 * fragment has no activity.
 */
package com.jalvolia.zoom.sdk;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

public final class VersionWarningFragment extends ZoomDialogFragment {
    private CountDownTimer delayTimer = null;

    @Override
    protected final void onFeedbackUpdate() {
        // A host activity that is not a BaseSessionActivity makes this cast throw.
        BaseSessionActivity activityBase = (BaseSessionActivity) getActivity();
        if (activityBase != null) {
            activityBase.exitSession();
        }
    }

    @Override
    protected final void onLayoutApplied() {
    }

    @Override
    protected final void onBeginCapture() {
        this.dialogImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), ZoomDrawableIds.zoom_logo_big));
        this.dialogImage.setVisibility(View.VISIBLE);
        this.headerView.setText("Version Warning");
        setInstructionText("You are using an outdated version of ZoOm in a non-production App.\n\nPlease let the application owner know that this application needs to be upgraded.");
        this.subtextView.setVisibility(View.VISIBLE);
        this.subtextView.setText("v8.10.0");
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.headerView.setLetterSpacing(0.05f);
        }
        // The button stays disabled until the delay timer finishes.
        this.actionButton.setText("One Moment");
        this.actionButton.setEnabled(false);
        this.delayTimer = new ContactDelayTimer(this);
        this.delayTimer.start();
    }

    @Override
    protected final void onEnterSession() {
        if (this.delayTimer != null) {
            this.delayTimer.cancel();
            // Clearing the field keeps onResume from starting the timer again after the session
            // has moved on.
            this.delayTimer = null;
        }
        BaseSessionActivity activityBase = (BaseSessionActivity) getActivity();
        if (activityBase != null) {
            activityBase.continueSession(false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the timer so onFinish cannot run while paused; onResume starts it again.
        if (this.delayTimer != null) {
            this.delayTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.delayTimer != null) {
            // CountDownTimer.start begins the full seven seconds again, so each pause and resume
            // restarts the wait rather than continuing it.
            this.delayTimer.start();
        }
    }
}
