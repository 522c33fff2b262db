/*
 * Wraps a call to the given controller's refresh in a Runnable, so it can be queued and run later.
 */
package com.jalvolia.zoom.sdk;

final class ControllerRefreshTask implements Runnable {
    private ZoomController controller;

    ControllerRefreshTask(ZoomController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.refresh();
    }
}
