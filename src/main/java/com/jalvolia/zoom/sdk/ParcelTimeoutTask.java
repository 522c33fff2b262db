/*
 * A TimerTask that drops its handle's entry from ParcelableObjectRegistry, so parceled objects
 * never read back expire.
 */
package com.jalvolia.zoom.sdk;

import java.util.TimerTask;

final class ParcelTimeoutTask extends TimerTask {
    private int handle;

    ParcelTimeoutTask(int handle) {
        super();
        this.handle = handle;
    }

    @Override
    public final void run() {
        ParcelableObjectRegistry.unregister(handle);
    }
}
