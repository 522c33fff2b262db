/*
 * Stands for Gson's com.google.gson.TypeAdapter, carried by the SDK under this short name:
 * a(Ub, Object) is write, a(Rb) is read. It is a served TypeAdapter, so Gson can use it directly;
 * of(TypeAdapter) gives a served adapter the short names.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class W extends TypeAdapter<Object> {
    public abstract void a(Ub writer, Object value) throws IOException;

    public abstract Object a(Rb reader) throws IOException;

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        a(new Ub(out), value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        return a(new Rb(in));
    }

    @SuppressWarnings("unchecked")
    static W of(final TypeAdapter<?> adapter) {
        if (adapter instanceof W) {
            return (W) adapter;
        }
        final TypeAdapter<Object> served = (TypeAdapter<Object>) adapter;
        return new W() {
            @Override
            public void a(Ub writer, Object value) throws IOException {
                served.write(writer.writer, value);
            }

            @Override
            public Object a(Rb reader) throws IOException {
                return served.read(reader.reader);
            }
        };
    }
}
