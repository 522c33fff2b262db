/*
 * Gson type adapter for ResponseHeader that handles a JSON null itself and leaves every other
 * value to the header's own readFrom and writeTo methods. It keeps the Gson instance and two
 * further objects, passing the dc one to readFrom and the cc one to writeTo along with the Gson
 * instance.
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

public final class NestedObjectTypeAdapter extends TypeAdapter<SessionUploader.ConfigResponse.ResponseHeader> {
    private dc readKeys;
    private Gson gson;
    private cc writeKeys;

    public NestedObjectTypeAdapter(Gson gson, dc readKeys, cc writeKeys) {
        this.gson = gson;
        this.readKeys = readKeys;
        this.writeKeys = writeKeys;
    }

    /**
     * For a null object, only writer.nullValue() is called.
     */
    @Override
    public final void write(JsonWriter writer, SessionUploader.ConfigResponse.ResponseHeader header) throws IOException {
        if (header == null) {
            writer.nullValue();
            return;
        }
        header.writeTo(this.gson, writer, this.writeKeys);
    }

    @Override
    public final SessionUploader.ConfigResponse.ResponseHeader read(JsonReader reader) throws IOException {
        // A JSON null is consumed with skipValue so the reader moves past it, and null is returned
        // instead of a header.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // A fresh header is filled by readFrom. As with any Gson TypeAdapter read, the whole
        // object value must be consumed from the reader before returning.
        SessionUploader.ConfigResponse.ResponseHeader responseHeader = new SessionUploader.ConfigResponse.ResponseHeader();
        responseHeader.readFrom(this.gson, reader, this.readKeys);
        return responseHeader;
    }
}
