/*
 * Stands for Gson's com.google.gson.JsonNull, carried by the SDK under this short name;
 * J.a is JsonNull.INSTANCE.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.JsonNull;

public final class J extends H {
    public static final J a = new J();

    private J() {
        super(JsonNull.INSTANCE);
    }
}
