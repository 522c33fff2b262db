package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.Pb;
import com.jalvolia.zoom.sdk.libs.Rb;
import com.jalvolia.zoom.sdk.libs.Sb;
import com.jalvolia.zoom.sdk.libs.Ub;
import com.jalvolia.zoom.sdk.libs.W;
import com.jalvolia.zoom.sdk.libs.ac;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.gc;
import com.jalvolia.zoom.sdk.libs.v;

import java.io.IOException;

/**
 * Adapter for ConfigResponse with two fields. header is written under id 27 and read under 26.
 * config is written under 0 and read under 14. Write ids and read ids are separate sets.
 */
public final class ResultTypeAdapter extends W implements gc {
    private com.jalvolia.zoom.sdk.libs.dc fieldNames;
    private v gson;
    private cc serializationContext;

    public ResultTypeAdapter(v vVar, com.jalvolia.zoom.sdk.libs.dc dcVar, cc ccVar) {
        this.gson = vVar;
        this.fieldNames = dcVar;
        this.serializationContext = ccVar;
    }

    @Override
    public final void a(Ub ub, Object obj) throws IOException {
        if (obj == null) {
            ub.j();
            return;
        }
        SessionUploader.ConfigResponse configResponse = (SessionUploader.ConfigResponse) obj;
        // Both fields are written, null values included.
        ub.b();
        // header goes first, then config. Null values are handed to the field adapters rather than
        // skipped.
        this.serializationContext.a(ub, 27);
        ac.a(this.gson, SessionUploader.ConfigResponse.ResponseHeader.class, configResponse.header).a(ub, configResponse.header);
        this.serializationContext.a(ub, 0);
        ac.a(this.gson, SessionUploader.ConfigPayload.class, configResponse.payload).a(ub, configResponse.payload);
        ub.ɩ();
    }

    @Override
    public final Object a(Rb rb) throws IOException {
        if (rb.i() == Pb.NULL) {
            rb.t();
            return null;
        }
        SessionUploader.ConfigResponse configResponse = new SessionUploader.ConfigResponse();
        v vVar = this.gson;
        com.jalvolia.zoom.sdk.libs.dc dcVar = this.fieldNames;
        rb.v();
        while (rb.a()) {
            int a = dcVar.a(rb);
            boolean z = rb.i() != Pb.NULL;
            // Any id other than 14 or 26 has its value skipped with rb.t(). A NULL token sets the
            // field to null and is consumed by rb.n(). A repeated key keeps the later value.
            if (a == 14) {
                if (z) {
                    configResponse.payload = (SessionUploader.ConfigPayload) vVar.a(Sb.a(SessionUploader.ConfigPayload.class)).a(rb);
                    continue;
                } else {
                    configResponse.payload = null;
                }
            } else if (a != 26) {
                rb.t();
                continue;
            } else if (z) {
                configResponse.header = (SessionUploader.ConfigResponse.ResponseHeader) vVar.a(Sb.a(SessionUploader.ConfigResponse.ResponseHeader.class)).a(rb);
                continue;
            } else {
                configResponse.header = null;
            }
            rb.n();
        }
        rb.ɩ();
        return configResponse;
    }
}
