/*
 * Acts only when SecureConfig.isDebug is true for the activity. It then reports
 * NON_PRODUCTION_MODE_NETWORK_REQUIRED when there is no network, and calls ScreenUtils.sync
 * otherwise.
 */
package com.jalvolia.zoom.sdk;

final class ProductionModeCheck implements Runnable {
    private BaseSessionActivity activity;

    ProductionModeCheck(BaseSessionActivity baseSessionActivity) {
        this.activity = baseSessionActivity;
    }

    @Override
    public final void run() {
        if (!SecureConfig.isDebug(this.activity)) {
            return;
        }
        if (!ScreenUtils.hasNetwork(this.activity.getApplicationContext())) {
            this.activity.reportError(SessionStatus.NON_PRODUCTION_MODE_NETWORK_REQUIRED, null);
        } else {
            ScreenUtils.sync();
        }
    }
}
