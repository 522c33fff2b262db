/*
 * Runs on a java.util.Timer thread and forwards each tick to ZoomController.onTimerTick with its
 * controller, so that handler cannot assume it is on the UI thread.
 */
package com.jalvolia.zoom.sdk;

import java.util.TimerTask;

final class ControllerTimerTask extends TimerTask {
    private ZoomController controller;

    ControllerTimerTask(ZoomController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        ZoomController.onTimerTick(this.controller);
    }
}
