/*
 * Stands for OkHttp 3's okhttp3.ResponseBody, carried by the SDK under this short name; c() is
 * string(). A read failure comes out as UncheckedIOException (the SDK's callers declare none);
 * Hc turns it into the callback's failure.
 */
package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public final class Tc {
    final ResponseBody body;

    Tc(ResponseBody body) {
        this.body = body;
    }

    public String c() {
        try {
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
