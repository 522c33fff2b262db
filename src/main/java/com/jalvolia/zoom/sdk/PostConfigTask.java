/*
 * Checks on every call that a config token and a config tag are both set and that diagnostics are
 * waiting, and only then flushes them with the application context.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Runs after each config response, after ConfigObserver: diagnostics held back for want of a
 * token or an address are sent now when both are there.
 */
final class PostConfigTask {
    private PostConfigTask() {
    }

    static void run(Context context) {
        if (SessionUploader.configToken != null && ScreenUtils.tag != null && DiagnosticsReporter.isPending()) {
            DiagnosticsReporter.flush(context.getApplicationContext());
        }
    }
}
