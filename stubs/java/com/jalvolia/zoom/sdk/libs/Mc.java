/*
 * Stands for OkHttp 3's okhttp3.Request and its Builder (Mc.a_2: a(Ic) is url, a(String, String)
 * is header, a(Oc) is post, a() is build), carried by the SDK under these short names.
 */
package com.jalvolia.zoom.sdk.libs;

import okhttp3.Request;

public final class Mc {
    final Request request;

    Mc(Request request) {
        this.request = request;
    }

    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 a(Ic url) {
            builder.url(url.url);
            return this;
        }

        public a_2 a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public a_2 a(Oc body) {
            builder.post(body.body);
            return this;
        }

        public Mc a() {
            return new Mc(builder.build());
        }
    }
}
