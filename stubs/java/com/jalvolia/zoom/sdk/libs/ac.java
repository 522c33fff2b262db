/*
 * Stands for a helper of the obfuscator's Gson optimiser: the adapter for a value's runtime class
 * (as Gson's own runtime-type wrapper picks it), else for the declared type.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class ac {
    private ac() {
    }

    public static W a(v gson, Class<?> declared, Object value) {
        return gson.a(Sb.of(runtimeType(declared, value)));
    }

    public static W a(v gson, Sb<?> declared, Object value) {
        return gson.a(Sb.of(runtimeType(declared.type, value)));
    }

    private static Type runtimeType(Type declared, Object value) {
        // The declared type is kept when the value's class is its raw class, so that type
        // arguments (e.g. a list's element type) are not lost.
        if (value == null || TypeToken.get(declared).getRawType() == value.getClass()) {
            return declared;
        }
        return value.getClass();
    }
}
