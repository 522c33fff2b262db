package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.Pb;
import com.jalvolia.zoom.sdk.libs.Rb;
import com.jalvolia.zoom.sdk.libs.Ub;
import com.jalvolia.zoom.sdk.libs.W;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.dc;
import com.jalvolia.zoom.sdk.libs.gc;
import com.jalvolia.zoom.sdk.libs.v;

import java.io.IOException;

public final class ObjectTypeAdapter extends W implements gc {
    private v gson;
    private dc readFactory;
    private cc writeFactory;

    public ObjectTypeAdapter(v gson, dc readFactory, cc writeFactory) {
        this.gson = gson;
        this.readFactory = readFactory;
        this.writeFactory = writeFactory;
    }

    @Override
    public final void a(Ub writer, Object obj) throws IOException {
        if (obj == null) {
            writer.j();
            return;
        }
        SessionUploader.ConfigPayload configPayload = (SessionUploader.ConfigPayload) obj;
        configPayload.writeTo(this.gson, writer, this.writeFactory);
    }

    @Override
    public final Object a(Rb reader) throws IOException {
        if (reader.i() == Pb.NULL) {
            reader.t();
            return null;
        }
        SessionUploader.ConfigPayload configPayload = new SessionUploader.ConfigPayload();
        configPayload.readFrom(this.gson, reader, this.readFactory);
        return configPayload;
    }
}
