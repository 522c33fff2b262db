/*
 * Stands for Gson's com.google.gson.stream.JsonReader, carried by the SDK under this short name;
 * hands each short-named call on to the served reader it holds.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class Rb {
    final JsonReader reader;

    Rb(JsonReader reader) {
        this.reader = reader;
    }

    /** beginObject() */
    public void v() throws IOException {
        reader.beginObject();
    }

    /** hasNext() */
    public boolean a() throws IOException {
        return reader.hasNext();
    }

    /** peek() */
    public JsonToken i() throws IOException {
        return reader.peek();
    }

    /** nextNull() */
    public void n() throws IOException {
        reader.nextNull();
    }

    /** nextString() */
    public String j() throws IOException {
        return reader.nextString();
    }

    /** nextBoolean() */
    public boolean e() throws IOException {
        return reader.nextBoolean();
    }

    /** skipValue() */
    public void t() throws IOException {
        reader.skipValue();
    }

    /** endObject() */
    public void ɩ() throws IOException {
        reader.endObject();
    }
}
