package com.jalvolia.zoom.sdk;

/**
 * Calls Overlay.access$6200 on the given overlay each time it runs.
 */
final class DelegateCallRunnable implements Runnable {
    private Overlay overlay;

    DelegateCallRunnable(Overlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        Overlay.access$6200(overlay);
    }
}
