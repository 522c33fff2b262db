/*
 * Wraps a ZoomController so that running this task calls its updateView().
 */
package com.jalvolia.zoom.sdk;

final class ViewUpdateRunnable implements Runnable {
    private ZoomController controller;

    ViewUpdateRunnable(ZoomController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.updateView();
    }
}
