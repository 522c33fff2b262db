/*
 * Calls BaseSessionActivity.handleScheduledCallback when run. The activity is held by an ordinary
 * reference, so it stays reachable while the runnable waits in a queue.
 */
package com.jalvolia.zoom.sdk;

// Runnable that forwards to the session activity.
final class ScheduledCallbackRunnable implements Runnable {
    private BaseSessionActivity activity;

    ScheduledCallbackRunnable(BaseSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.handleScheduledCallback();
    }
}
