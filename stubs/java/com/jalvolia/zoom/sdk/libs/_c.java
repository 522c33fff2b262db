/*
 * Stands for OkHttp 3's okhttp3.internal.Util, carried by the SDK under this short name: i is
 * Util.UTF_8.
 */
package com.jalvolia.zoom.sdk.libs;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class _c {
    public static final Charset i = StandardCharsets.UTF_8;

    private _c() {
    }
}
