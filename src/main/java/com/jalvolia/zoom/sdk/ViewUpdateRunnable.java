package com.jalvolia.zoom.sdk;

final class ViewUpdateRunnable implements Runnable {
    private ZoomController view;

    ViewUpdateRunnable(ZoomController controller) {
        this.view = controller;
    }

    @Override
    public final void run() {
        // Wraps the call as a Runnable so updateView can be posted to run later.
        this.view.updateView();
    }
}
