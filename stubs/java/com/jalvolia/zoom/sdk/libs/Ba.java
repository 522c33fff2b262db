/*
 * Stands for Gson's com.google.gson.internal.Primitives, carried by the SDK under this short name;
 * a(Class) is wrap(Class).
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.internal.Primitives;

public final class Ba {
    private Ba() {
    }

    public static <T> Class<T> a(Class<T> type) {
        return Primitives.wrap(type);
    }
}
