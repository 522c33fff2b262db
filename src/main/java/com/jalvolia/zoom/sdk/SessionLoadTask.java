/*
 * Reads stored diagnostics events under the store lock and resends them when any were found.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.util.List;

final class SessionLoadTask implements Runnable {
    private Context context;

    SessionLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        List list;
        boolean acquired = false;
        try {
            // Released in finally once acquired, so a failed load never leaves the lock held.
            DiagnosticsReporter.getStoreLock().acquire();
            acquired = true;
            // Any exception from acquiring or reading is printed and leaves list null, so nothing
            // is resent.
            list = DiagnosticsReporter.readStoredEvents(context, Boolean.TRUE);
        } catch (Exception exception) {
            exception.printStackTrace();
            list = null;
        } finally {
            if (acquired) {
                DiagnosticsReporter.getStoreLock().release();
            }
        }
        // Resending happens after the lock is released, so the lock is not held during
        // resendEvents.
        if (list != null && !list.isEmpty()) {
            DiagnosticsReporter.resendEvents(context, list);
        }
    }
}
