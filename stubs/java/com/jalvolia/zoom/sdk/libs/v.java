/*
 * Stands for Gson's com.google.gson.Gson, which the SDK carries under this short name. Hands on to
 * the served Gson; the SDK's JSON tree types (H, M, F, J) are written and read as JSON elements.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class v {
    final Gson gson;

    public v() {
        this(new GsonBuilder());
    }

    v(GsonBuilder builder) {
        this.gson = builder.registerTypeHierarchyAdapter(H.class, new TreeAdapter()).create();
    }

    /** fromJson(String, Class) */
    public Object a(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    /** toJson(Object, Type) */
    public String a(Object src, Type type) {
        return gson.toJson(src, type);
    }

    /** toJson(JsonElement) */
    public String a(H element) {
        return gson.toJson(element.element);
    }

    /** toJson(Object, Type, JsonWriter) into a tree writer */
    public void a(Object src, Type type, Oa writer) {
        gson.toJson(src, type, writer.writer);
    }

    /** getAdapter(TypeToken) */
    public W a(Sb<?> type) {
        return W.of(gson.getAdapter(TypeToken.get(type.type)));
    }

    /** Writes and reads the SDK's tree wrappers as the JSON elements they hold. */
    private static final class TreeAdapter extends TypeAdapter<H> {
        private final TypeAdapter<JsonElement> elements = new Gson().getAdapter(JsonElement.class);

        @Override
        public void write(JsonWriter out, H value) throws IOException {
            elements.write(out, value != null ? value.element : null);
        }

        @Override
        public H read(JsonReader in) throws IOException {
            return H.wrap(elements.read(in));
        }
    }
}
