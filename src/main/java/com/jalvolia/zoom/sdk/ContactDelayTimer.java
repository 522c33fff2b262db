/*
 * Countdown timer for VersionWarningFragment that waits seven seconds and then relabels and
 * enables the fragment's action button. The one-second ticks do nothing.
 */
package com.jalvolia.zoom.sdk;

import android.os.CountDownTimer;

final class ContactDelayTimer extends CountDownTimer {
    private VersionWarningFragment owner;

    ContactDelayTimer(VersionWarningFragment versionWarningFragment) {
        super(7000, 1000);
        this.owner = versionWarningFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.owner.actionButton.setText("I'll Let Them Know");
        this.owner.actionButton.setEnabled(true);
    }
}
