/*
 * Stands for Gson's com.google.gson.JsonObject, carried by the SDK under this short name; holds
 * the served JsonObject.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.JsonObject;

public final class M extends H {
    public M() {
        this(new JsonObject());
    }

    M(JsonObject object) {
        super(object);
    }

    /** addProperty(String, String) */
    public void a(String property, String value) {
        ((JsonObject) element).addProperty(property, value);
    }

    /** addProperty(String, Number) */
    public void a(String property, Number value) {
        ((JsonObject) element).addProperty(property, value);
    }

    /** add(String, JsonElement) */
    public void a(String property, H value) {
        ((JsonObject) element).add(property, value != null ? value.element : null);
    }
}
