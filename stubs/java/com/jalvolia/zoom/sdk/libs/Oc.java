/*
 * Stands for OkHttp 3's okhttp3.RequestBody, carried by the SDK under this short name; holds the
 * served body. a(Fc, byte[]) is RequestBody.create(MediaType, byte[]).
 */
package com.jalvolia.zoom.sdk.libs;

import okhttp3.RequestBody;

public class Oc {
    final RequestBody body;

    Oc(RequestBody body) {
        this.body = body;
    }

    public static Oc a(Fc contentType, byte[] content) {
        return new Oc(RequestBody.create(contentType != null ? contentType.type : null, content));
    }
}
