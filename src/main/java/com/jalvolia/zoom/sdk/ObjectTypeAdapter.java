/*
 * Gson TypeAdapter for SessionUploader.ConfigPayload that hands the field-level work to the
 * payload's own writeTo and readFrom. It passes the Gson instance along with separate key objects
 * for each direction: writeKeys for output and readKeys for input. A JSON null maps to a Java null
 * and back.
 */
package com.jalvolia.zoom.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.dc;

import java.io.IOException;

public final class ObjectTypeAdapter extends TypeAdapter<SessionUploader.ConfigPayload> {
    private Gson gson;
    private dc readKeys;
    private cc writeKeys;

    public ObjectTypeAdapter(Gson gson, dc readKeys, cc writeKeys) {
        this.gson = gson;
        this.readKeys = readKeys;
        this.writeKeys = writeKeys;
    }

    @Override
    public final void write(JsonWriter writer, SessionUploader.ConfigPayload configPayload) throws IOException {
        if (configPayload == null) {
            writer.nullValue();
            return;
        }
        configPayload.writeTo(this.gson, writer, this.writeKeys);
    }

    @Override
    public final SessionUploader.ConfigPayload read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // skipValue consumes the null token, so the reader is left past it for the caller's
            // next read.
            reader.skipValue();
            return null;
        }
        // A new payload is made for each read and filled in place by readFrom.
        SessionUploader.ConfigPayload configPayload = new SessionUploader.ConfigPayload();
        configPayload.readFrom(this.gson, reader, this.readKeys);
        return configPayload;
    }
}
