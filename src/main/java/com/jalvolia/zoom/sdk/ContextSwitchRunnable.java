package com.jalvolia.zoom.sdk;

/**
 * Runnable that finishes the session activity with a context switch error.
 */
final class ContextSwitchRunnable implements Runnable {
    private BaseSessionActivity owner;

    ContextSwitchRunnable(BaseSessionActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        // Ends the session with CONTEXT_SWITCH and no extra detail.
        owner.finishWithError(SessionStatus.CONTEXT_SWITCH, null);
    }
}
