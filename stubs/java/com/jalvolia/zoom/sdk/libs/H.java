/*
 * Stands for Gson's com.google.gson.JsonElement, carried by the SDK under this short name. A thin
 * holder of the served Gson element; M, F and J are its object, array and null forms.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.JsonElement;

public class H {
    final JsonElement element;

    H(JsonElement element) {
        this.element = element;
    }

    static H wrap(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return J.a;
        }
        if (element.isJsonObject()) {
            return new M(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new F(element.getAsJsonArray());
        }
        return new H(element);
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
