/*
 * Gson type adapter that turns a CipherPayload into a JSON object and back. write calls
 * writeKeys.a with the writer and a numeric id before each value. read gets each member's id from
 * readKeys.a(reader) and uses it to choose the field to fill. All eight fields go out in a fixed
 * order, while on read the keys may come in any order. Plain strings use the JsonWriter and
 * JsonReader calls directly, and options and entries go through adapters Gson supplies for
 * JsonObject and for the type given by StringListHolder.
 */
package com.jalvolia.zoom.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.dc;

import java.io.IOException;

public final class SessionDataTypeAdapter extends TypeAdapter<CipherPayload> {
    private dc readKeys;
    private Gson gson;
    private cc writeKeys;

    public SessionDataTypeAdapter(Gson gson, dc readKeys, cc writeKeys) {
        this.gson = gson;
        this.readKeys = readKeys;
        this.writeKeys = writeKeys;
    }

    @Override
    public final void write(JsonWriter writer, CipherPayload cipherPayload) throws IOException {
        if (cipherPayload == null) {
            writer.nullValue();
            return;
        }
        // Every field is written, null values included.
        writer.beginObject();
        // Write ids in order: 6 label, 22 options, 2 entries, 8 source, 19 region, 11 version, 18
        // signature, 16 checksum. Every field has a different id on read, so 11, for example,
        // writes version but reads options.
        this.writeKeys.a(writer, 6);
        // JsonWriter.value with a null String writes a JSON null.
        writer.value(cipherPayload.label);
        this.writeKeys.a(writer, 22);
        // A null options or entries value is handed to the Gson adapter rather than checked here.
        this.gson.getAdapter(JsonObject.class).write(writer, cipherPayload.options);
        this.writeKeys.a(writer, 2);
        this.gson.getAdapter(new StringListHolder()).write(writer, cipherPayload.entries);
        this.writeKeys.a(writer, 8);
        writer.value(cipherPayload.source);
        this.writeKeys.a(writer, 19);
        writer.value(cipherPayload.region);
        this.writeKeys.a(writer, 11);
        writer.value(cipherPayload.version);
        this.writeKeys.a(writer, 18);
        writer.value(cipherPayload.signature);
        this.writeKeys.a(writer, 16);
        writer.value(cipherPayload.checksum);
        writer.endObject();
    }

    @Override
    public final CipherPayload read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        CipherPayload cipherPayload = new CipherPayload();
        reader.beginObject();
        // An unknown id skips its value. A NULL token sets the field to null and is consumed by
        // nextNull(). A key seen twice keeps the later value. A key never seen leaves the
        // field as new CipherPayload() set it.
        while (reader.hasNext()) {
            // Read ids: 21 checksum, 24 signature, 28 entries, 3 region, 5 version, 11 options, 12
            // label, 20 source.
            int fieldIndex = this.readKeys.a(reader);
            // present is checked before the value is consumed. Every non-null branch ends with
            // continue, while a null branch falls out of the if chain to the nextNull at the
            // bottom of the loop.
            boolean present = reader.peek() != JsonToken.NULL;
            if (fieldIndex != 21) {
                if (fieldIndex != 24) {
                    if (fieldIndex != 28) {
                        if (fieldIndex != 3) {
                            if (fieldIndex != 5) {
                                // This switch takes ids 11 and 12. Any other id goes to the inner
                                // switch, which takes 20 and skips everything else.
                                switch (fieldIndex) {
                                    case 11:
                                        if (present) {
                                            // options and entries are read by adapters fetched
                                            // from gson for their types; those adapters consume
                                            // the value themselves.
                                            cipherPayload.options = this.gson.getAdapter(JsonObject.class).read(reader);
                                            continue;
                                        } else {
                                            cipherPayload.options = null;
                                            // break leaves the switch, so control reaches the
                                            // nextNull after the if chain.
                                            break;
                                        }
                                    case 12:
                                        if (present) {
                                            // A boolean is stored as its text, so true becomes
                                            // "true". JsonReader.nextString also returns a number
                                            // as its text, and an object or array here throws.
                                            // Every string field follows the same rule.
                                            cipherPayload.label = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                                            continue;
                                        } else {
                                            cipherPayload.label = null;
                                            break;
                                        }
                                    default:
                                        switch (fieldIndex) {
                                            case 20:
                                                if (present) {
                                                    cipherPayload.source = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                                                    continue;
                                                } else {
                                                    cipherPayload.source = null;
                                                    break;
                                                }
                                            default:
                                                // An id outside the eight read ids has its value
                                                // skipped. One example is 6, which write uses for
                                                // label.
                                                reader.skipValue();
                                                continue;
                                        }
                                }
                            } else if (present) {
                                cipherPayload.version = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                                continue;
                            } else {
                                cipherPayload.version = null;
                            }
                        } else if (present) {
                            cipherPayload.region = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                            continue;
                        } else {
                            cipherPayload.region = null;
                        }
                    } else if (present) {
                        // entries is read with the same Gson adapter that write uses for it.
                        cipherPayload.entries = this.gson.getAdapter(new StringListHolder()).read(reader);
                        continue;
                    } else {
                        cipherPayload.entries = null;
                    }
                } else if (present) {
                    cipherPayload.signature = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                } else {
                    cipherPayload.signature = null;
                }
            } else if (present) {
                cipherPayload.checksum = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                continue;
            } else {
                cipherPayload.checksum = null;
            }
            // Reached only for a NULL value under a known id. It consumes that token, so the next
            // hasNext sees the following key.
            reader.nextNull();
        }
        reader.endObject();
        return cipherPayload;
    }
}
