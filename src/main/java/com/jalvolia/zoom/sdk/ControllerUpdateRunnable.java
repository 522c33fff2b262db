/*
 * Lets ZoomController.update() be handed off as a Runnable; it runs on whichever thread executes
 * it.
 */
package com.jalvolia.zoom.sdk;

final class ControllerUpdateRunnable implements Runnable {
    private ZoomController presenter;

    ControllerUpdateRunnable(ZoomController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.update();
    }
}
