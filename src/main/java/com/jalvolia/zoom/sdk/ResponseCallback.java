package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.Lc;
import com.jalvolia.zoom.sdk.libs.kc;

final class ResponseCallback implements kc {
    private SessionUploader.RequestListener callback;

    ResponseCallback(SessionUploader.RequestListener callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Lc response) {
        // On success, count it and notify the listener.
        if (response.a()) {
            // tempState is static, so it counts successful responses across all callbacks.
            SessionUploader.tempState++;
            this.callback.onStart();
        } else {
            this.callback.onFinish();
        }
    }

    /**
     * This second callback ends the request just like a failed response.
     */
    @Override
    public final void Ι() {
        this.callback.onFinish();
    }
}
