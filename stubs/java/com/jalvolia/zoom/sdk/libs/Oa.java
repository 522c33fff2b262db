/*
 * Stands for Gson's com.google.gson.internal.bind.JsonTreeWriter, carried by the SDK under this
 * short name; q() is get().
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.internal.bind.JsonTreeWriter;

public final class Oa {
    final JsonTreeWriter writer = new JsonTreeWriter();

    /** get() */
    public H q() {
        return H.wrap(writer.get());
    }
}
