package com.jalvolia.zoom.sdk;

final class FocusRefreshTask implements Runnable {
    private BaseSessionActivity view;

    FocusRefreshTask(BaseSessionActivity view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!this.view.hasWindowFocus()) {
            BaseSessionActivity.onFocusLost(this.view);
        }

    }
}
