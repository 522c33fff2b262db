/*
 * Stands for Gson's com.google.gson.stream.JsonToken, carried by the SDK under this short name:
 * the tokens the SDK compares Rb.i() (peek) with.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonToken;

public final class Pb {
    public static final JsonToken NULL = JsonToken.NULL;
    public static final JsonToken BOOLEAN = JsonToken.BOOLEAN;

    private Pb() {
    }
}
