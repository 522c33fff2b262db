package com.jalvolia.zoom.sdk;

/**
 * Calls OverlayView.initPaints on the given overlay each time it runs.
 */
final class DelegateCallRunnable implements Runnable {
    private OverlayView overlay;

    DelegateCallRunnable(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        OverlayView.initPaints(overlay);
    }
}
