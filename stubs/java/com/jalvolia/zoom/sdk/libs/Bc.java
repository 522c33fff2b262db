/*
 * Stands for OkHttp 3's okhttp3.FormBody (a request body) and its Builder (Bc.a_2: a(String,
 * String) is add, a() is build), carried by the SDK under these short names.
 */
package com.jalvolia.zoom.sdk.libs;

import okhttp3.FormBody;

public final class Bc extends Oc {
    Bc(FormBody body) {
        super(body);
    }

    public static final class a_2 {
        private final FormBody.Builder builder = new FormBody.Builder();

        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public Bc a() {
            return new Bc(builder.build());
        }
    }
}
