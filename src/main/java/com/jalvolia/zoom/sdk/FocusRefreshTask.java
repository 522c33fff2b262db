package com.jalvolia.zoom.sdk;

final class FocusRefreshTask implements Runnable {
    private ActivityBase view;

    FocusRefreshTask(ActivityBase view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!this.view.hasWindowFocus()) {
            ActivityBase.access$4100(this.view);
        }

    }
}
