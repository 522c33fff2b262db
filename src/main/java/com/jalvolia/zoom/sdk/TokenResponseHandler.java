package com.jalvolia.zoom.sdk;

import android.content.Context;

import com.jalvolia.zoom.sdk.libs.Lc;
import com.jalvolia.zoom.sdk.libs.Tc;
import com.jalvolia.zoom.sdk.libs.kc;

/**
 * Passes the body of a successful response on, or reports the failure to the callback.
 */
final class TokenResponseHandler implements kc {
    private Context context;
    private SessionUploader.ResultCallback callback;

    TokenResponseHandler(Context context, SessionUploader.ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * On success the body text goes to applyConfigResponse. An absent body sends an empty string rather
     * than null.
     */
    @Override
    public final void a(Lc response) {
        if (response.a()) {
            Tc result = response.i();
            String token = result != null ? result.c() : "";
            SessionUploader.applyConfigResponse(this.context, token, this.callback);
        } else {
            // A code of 401 yields CallbackResult(false, false); every other failure passes null
            // to the callback.
            if (response.b() == 401) {
                SessionUploader.deliverResult(this.callback, new SessionUploader.CallbackResult(false, false));
            } else {
                SessionUploader.deliverResult(this.callback, null);
            }
        }
    }

    /**
     * This second callback also reports null, like a failure other than 401.
     */
    @Override
    public final void Ι() {
        SessionUploader.deliverResult(this.callback, null);
    }
}
