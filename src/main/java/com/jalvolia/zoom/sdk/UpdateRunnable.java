/*
 * Runnable that calls scheduleNext on the SlideshowView it was built with.
 */
package com.jalvolia.zoom.sdk;

final class UpdateRunnable implements Runnable {

    private SlideshowView view;
    UpdateRunnable(SlideshowView view) {
        this.view = view;
    }
    @Override
    public final void run() {
        view.scheduleNext();
    }
}
