/*
 * Stands for the "JSON name -> field number" table that the obfuscator's Gson optimiser generated
 * for the SDK's adapters. The names are the product's hidden strings and are not in the tree, so
 * the table here stays empty: a(JsonReader) reads the next name and, finding no number for it,
 * returns -1 (callers then skip the value).
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class dc {
    private final Map<String, Integer> ids = new HashMap<>();

    public int a(JsonReader reader) throws IOException {
        Integer id = ids.get(reader.nextName());
        return id != null ? id : -1;
    }
}
