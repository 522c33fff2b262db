package com.jalvolia.zoom.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.dc;

import java.io.IOException;

/**
 * Adapter for ConfigResponse with two fields. header is written under id 27 and read under 26.
 * payload is written under 0 and read under 14. Write ids and read ids are separate sets.
 */
public final class ResultTypeAdapter extends TypeAdapter<SessionUploader.ConfigResponse> {
    private dc readKeys;
    private Gson gson;
    private cc writeKeys;

    public ResultTypeAdapter(Gson gson, dc readKeys, cc writeKeys) {
        this.gson = gson;
        this.readKeys = readKeys;
        this.writeKeys = writeKeys;
    }

    @Override
    public final void write(JsonWriter writer, SessionUploader.ConfigResponse configResponse) throws IOException {
        if (configResponse == null) {
            writer.nullValue();
            return;
        }
        // Both fields are written, null values included.
        writer.beginObject();
        // header goes first, then payload. Null values are handed to the field adapters rather than
        // skipped.
        this.writeKeys.a(writer, 27);
        this.gson.getAdapter(SessionUploader.ConfigResponse.ResponseHeader.class).write(writer, configResponse.header);
        this.writeKeys.a(writer, 0);
        this.gson.getAdapter(SessionUploader.ConfigPayload.class).write(writer, configResponse.payload);
        writer.endObject();
    }

    @Override
    public final SessionUploader.ConfigResponse read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        SessionUploader.ConfigResponse configResponse = new SessionUploader.ConfigResponse();
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = this.readKeys.a(reader);
            boolean present = reader.peek() != JsonToken.NULL;
            // Any id other than 14 or 26 has its value skipped. A NULL token sets the field to
            // null and is consumed by nextNull(). A repeated key keeps the later value.
            if (fieldIndex == 14) {
                if (present) {
                    configResponse.payload = this.gson.getAdapter(SessionUploader.ConfigPayload.class).read(reader);
                    continue;
                } else {
                    configResponse.payload = null;
                }
            } else if (fieldIndex != 26) {
                reader.skipValue();
                continue;
            } else if (present) {
                configResponse.header = this.gson.getAdapter(SessionUploader.ConfigResponse.ResponseHeader.class).read(reader);
                continue;
            } else {
                configResponse.header = null;
            }
            reader.nextNull();
        }
        reader.endObject();
        return configResponse;
    }
}
