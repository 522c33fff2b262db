package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.Pb;
import com.jalvolia.zoom.sdk.libs.Rb;
import com.jalvolia.zoom.sdk.libs.Ub;
import com.jalvolia.zoom.sdk.libs.W;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.gc;
import com.jalvolia.zoom.sdk.libs.v;

import java.io.IOException;

/**
 * Adapter for ResponseHeader. Both directions hand the body to the header's own writeTo and
 * readFrom, so field order and keys live there.
 */
public final class NestedObjectTypeAdapter extends W implements gc {
    private com.jalvolia.zoom.sdk.libs.dc fieldNames;
    private v gson;
    private cc serializationContext;

    public NestedObjectTypeAdapter(v vVar, com.jalvolia.zoom.sdk.libs.dc dcVar, cc ccVar) {
        this.gson = vVar;
        this.fieldNames = dcVar;
        this.serializationContext = ccVar;
    }

    /**
     * For a null object, only ub.j() is called. Any other object must be a ResponseHeader, or the
     * cast throws.
     */
    @Override
    public final void a(Ub ub, Object obj) throws IOException {
        if (obj == null) {
            ub.j();
            return;
        }
        ((SessionUploader.ConfigResponse.ResponseHeader) obj).writeTo(this.gson, ub, this.serializationContext);
    }

    /**
     * A NULL token is consumed and yields null, so a null header reads back as null.
     */
    @Override
    public final Object a(Rb rb) throws IOException {
        if (rb.i() == Pb.NULL) {
            rb.t();
            return null;
        }
        SessionUploader.ConfigResponse.ResponseHeader responseHeader = new SessionUploader.ConfigResponse.ResponseHeader();
        responseHeader.readFrom(this.gson, rb, this.fieldNames);
        return responseHeader;
    }
}
