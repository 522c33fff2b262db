/*
 * Deferred focus check that calls BaseSessionActivity.onFocusLost only if the activity lacks
 * window focus when the task runs.
 */
package com.jalvolia.zoom.sdk;

final class FocusRefreshTask implements Runnable {
    private BaseSessionActivity activity;

    FocusRefreshTask(BaseSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Focus is read at run time, not when the task was created, so focus regained in between
        // suppresses the callback.
        if (!this.activity.hasWindowFocus()) {
            BaseSessionActivity.onFocusLost(this.activity);
        }

    }
}
