package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Passes the body of a successful response on, or reports the failure to the callback.
 */
final class TokenResponseHandler implements Callback {
    private Context context;
    private SessionUploader.ResultCallback callback;

    TokenResponseHandler(Context context, SessionUploader.ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * On success the body text goes to applyConfigResponse. An absent body sends an empty string rather
     * than null. A body that cannot be read counts as a failure.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful()) {
                String responseBody = body != null ? body.string() : "";
                SessionUploader.applyConfigResponse(this.context, responseBody, this.callback);
            } else {
                // A code of 401 yields CallbackResult(false, false); every other failure passes null
                // to the callback.
                if (response.code() == 401) {
                    SessionUploader.deliverResult(this.callback, new SessionUploader.CallbackResult(false, false));
                } else {
                    SessionUploader.deliverResult(this.callback, null);
                }
            }
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    /**
     * This second callback also reports null, like a failure other than 401.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        SessionUploader.deliverResult(this.callback, null);
    }
}
