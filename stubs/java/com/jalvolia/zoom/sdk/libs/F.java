/*
 * Stands for Gson's com.google.gson.JsonArray, carried by the SDK under this short name; holds the
 * served JsonArray.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.JsonArray;

public final class F extends H {
    public F() {
        this(new JsonArray());
    }

    F(JsonArray array) {
        super(array);
    }

    /** add(String) */
    public void a(String value) {
        ((JsonArray) element).add(value);
    }

    /** add(JsonElement) */
    public void a(H value) {
        ((JsonArray) element).add(value != null ? value.element : null);
    }
}
