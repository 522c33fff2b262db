/*
 * Runnable that sends one CipherPayload through the SessionUploader instance for its application
 * context. It passes the retry flag and a new CacheUploadCallback for the same payload.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

final class SessionUploadTask implements Runnable {
    private Context appContext;
    private Context context;
    private CipherPayload session;
    private boolean retry;

    SessionUploadTask(Context appContext, Context context, CipherPayload session, boolean retry) {
        this.appContext = appContext;
        this.context = context;
        this.session = session;
        this.retry = retry;
    }

    @Override
    public final void run() {
        SessionUploader.getInstance(this.appContext).sendEventRequest(this.context, this.session, this.retry, new SessionCache.CacheUploadCallback(this.appContext, this.session));
    }
}
