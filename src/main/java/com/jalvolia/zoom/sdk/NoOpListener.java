/*
 * OkHttp callback that ignores failures and only closes each response so its connection can be
 * reused.
 */
package com.jalvolia.zoom.sdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class NoOpListener implements Callback {
    NoOpListener() {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
