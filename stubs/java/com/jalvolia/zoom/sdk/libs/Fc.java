/*
 * Stands for OkHttp 3's okhttp3.MediaType, carried by the SDK under this short name; holds the
 * served MediaType. a(String) is parse (null when unparseable), a(Charset) is charset(default).
 */
package com.jalvolia.zoom.sdk.libs;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public final class Fc {
    final MediaType type;

    private Fc(MediaType type) {
        this.type = type;
    }

    public static Fc a(String value) {
        MediaType type = MediaType.parse(value);
        return type != null ? new Fc(type) : null;
    }

    public Charset a(Charset defaultValue) {
        return type.charset(defaultValue);
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
