/*
 * Restarts the upload chain for cached session reports after a config response, but only once that
 * response has set SessionUploader.configToken. Without a token it does nothing and the reports
 * stay cached.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Runs after each config response. Cached session reports need the token that the response
 * brings, so one is sent now when the token is there; each successful upload sends the next.
 */
final class ConfigObserver {
    private ConfigObserver() {
    }

    static void onConfigLoaded(Context context) {
        if (SessionUploader.configToken != null) {
            SessionCache.retryCachedUpload(context.getApplicationContext());
        }
    }
}
