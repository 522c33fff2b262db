/*
 * Runnable that calls BaseSessionActivity.flushCache with the activity it was built with, so the
 * flush can be handed to anything that runs a Runnable.
 */
package com.jalvolia.zoom.sdk;

final class CacheFlushRunnable implements Runnable {
    private BaseSessionActivity activity;

    CacheFlushRunnable(BaseSessionActivity baseSessionActivity) {
        this.activity = baseSessionActivity;
    }

    @Override
    public final void run() {
        BaseSessionActivity.flushCache(this.activity);
    }
}
