/*
 * Stands for Gson's com.google.gson.stream.JsonWriter, carried by the SDK under this short name;
 * hands each short-named call on to the served writer it holds.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class Ub {
    final JsonWriter writer;

    Ub(JsonWriter writer) {
        this.writer = writer;
    }

    /** beginObject() */
    public Ub b() throws IOException {
        writer.beginObject();
        return this;
    }

    /** value(Boolean) */
    public Ub a(Boolean value) throws IOException {
        writer.value(value);
        return this;
    }

    /** value(String) */
    public Ub d(String value) throws IOException {
        writer.value(value);
        return this;
    }

    /** nullValue() */
    public Ub j() throws IOException {
        writer.nullValue();
        return this;
    }

    /** endObject() */
    public Ub ɩ() throws IOException {
        writer.endObject();
        return this;
    }
}
