package com.jalvolia.zoom.sdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseCallback implements Callback {
    private SessionUploader.RequestListener callback;

    ResponseCallback(SessionUploader.RequestListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
        // On success, count it and notify the listener.
        if (response.isSuccessful()) {
            // The count is static, so it counts successful responses across all callbacks.
            SessionUploader.successfulUploads++;
            this.callback.onStart();
        } else {
            this.callback.onFinish();
        }
    }

    /**
     * This second callback ends the request just like a failed response.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        this.callback.onFinish();
    }
}
