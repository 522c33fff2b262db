/*
 * Stands for OkHttp 3's okhttp3.Response, carried by the SDK under this short name: a() is
 * isSuccessful, b() is code, i() is body (null when there is none).
 */
package com.jalvolia.zoom.sdk.libs;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Lc {
    final Response response;

    Lc(Response response) {
        this.response = response;
    }

    public boolean a() {
        return response.isSuccessful();
    }

    public int b() {
        return response.code();
    }

    public Tc i() {
        ResponseBody body = response.body();
        return body != null ? new Tc(body) : null;
    }
}
