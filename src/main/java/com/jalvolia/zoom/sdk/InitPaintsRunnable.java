/*
 * Wraps one BackgroundView so that its paint setup can be posted as a task.
 */
package com.jalvolia.zoom.sdk;

final class InitPaintsRunnable implements Runnable {
    /**
     * Held until the task runs.
     */
    private BackgroundView view;

    InitPaintsRunnable(BackgroundView backgroundView) {
        this.view = backgroundView;
    }

    @Override
    public final void run() {
        // Only forwards to BackgroundView.initPaints with the held view, so it can be posted to
        // run later.
        BackgroundView.initPaints(this.view);
    }
}
