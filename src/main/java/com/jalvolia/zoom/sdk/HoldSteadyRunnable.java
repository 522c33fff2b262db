/*
 * Disables the session screen's capture, cancel and torch buttons, shows the hold-steady message
 * and overlay, then schedules a ScreenHideTask for this runnable 100 ms later.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;

final class HoldSteadyRunnable implements Runnable {

    HoldSteadyRunnable(BaseSessionActivity sessionActivity) {
        screen = sessionActivity;
    }

    @Override
    public final void run() {
        screen.captureButton.setEnabled(false);
        screen.cancelButton.setEnabled(false);
        screen.torchButton.setEnabled(false);

        screen.instructionsText.setText(ZoomResourceIds.zoom_idscan_capture_hold_steady_message);
        screen.holdSteadyOverlay.setVisibility(View.VISIBLE);

        // The no-argument Handler binds to the calling thread's Looper, so run() must execute on a
        // thread that has one, such as the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new ScreenHideTask(this), 100L);
    }

    final BaseSessionActivity screen;
}
