package com.jalvolia.zoom.sdk;

// Runnable that forwards to the session activity.
final class WaRunnable implements Runnable {
    private BaseSessionActivity worker;

    WaRunnable(BaseSessionActivity worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        this.worker.handleScheduledCallback();
    }
}
