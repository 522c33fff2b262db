/*
 * Stands for OkHttp 3's okhttp3.HttpUrl, carried by the SDK under this short name; c(String) is
 * HttpUrl.parse (null when not a http or https URL).
 */
package com.jalvolia.zoom.sdk.libs;

import okhttp3.HttpUrl;

public final class Ic {
    final HttpUrl url;

    private Ic(HttpUrl url) {
        this.url = url;
    }

    public static Ic c(String value) {
        HttpUrl url = HttpUrl.parse(value);
        return url != null ? new Ic(url) : null;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
