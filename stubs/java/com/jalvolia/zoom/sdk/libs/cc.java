/*
 * Stands for the "field number -> JSON name" table that the obfuscator's Gson optimiser generated
 * for the SDK's adapters. The names are the product's hidden strings and are not in the tree, so
 * the table here stays empty and writing a field's name fails with an IOException.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class cc {
    private final Map<Integer, String> names = new HashMap<>();

    public void a(JsonWriter writer, int id) throws IOException {
        String name = names.get(id);
        if (name == null) {
            throw new IOException("no JSON name for field " + id);
        }
        writer.name(name);
    }
}
