package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.M;
import com.jalvolia.zoom.sdk.libs.Pb;
import com.jalvolia.zoom.sdk.libs.Rb;
import com.jalvolia.zoom.sdk.libs.Sb;
import com.jalvolia.zoom.sdk.libs.Ub;
import com.jalvolia.zoom.sdk.libs.W;
import com.jalvolia.zoom.sdk.libs.ac;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.dc;
import com.jalvolia.zoom.sdk.libs.gc;
import com.jalvolia.zoom.sdk.libs.v;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter for CipherPayload. Keys are written and read through numeric ids, and the write ids and
 * read ids are separate sets. Write: label 6, options 22, entries 2, source 8, region 19, version
 * 11, signature 18, checksum 16. Read: label 12, options 11, entries 28, source 20, region 3,
 * version 5, signature 24, checksum 21. A number shared between the sets does not mean the same
 * field.
 */
public final class SessionDataTypeAdapter extends W implements gc {
    private dc fieldNames;
    private v gson;
    private cc serializationContext;

    public SessionDataTypeAdapter(v vVar, dc dcVar, cc ccVar) {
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
        CipherPayload cipherPayload = (CipherPayload) obj;
        // Every field is written, null values included.
        ub.b();
        // Keys go out in the order label, options, entries, source, region, version, signature,
        // checksum.
        this.serializationContext.a(ub, 6);
        ub.d(cipherPayload.label);
        this.serializationContext.a(ub, 22);
        // options and entries are written by adapters looked up for their declared types, and each
        // adapter receives the value even when it is null.
        ac.a(this.gson, M.class, cipherPayload.options).a(ub, cipherPayload.options);
        this.serializationContext.a(ub, 2);
        ac.a(this.gson, new StringListHolder(), cipherPayload.entries).a(ub, cipherPayload.entries);
        this.serializationContext.a(ub, 8);
        ub.d(cipherPayload.source);
        this.serializationContext.a(ub, 19);
        ub.d(cipherPayload.region);
        this.serializationContext.a(ub, 11);
        ub.d(cipherPayload.version);
        this.serializationContext.a(ub, 18);
        ub.d(cipherPayload.signature);
        this.serializationContext.a(ub, 16);
        ub.d(cipherPayload.checksum);
        ub.ɩ();
    }

    @Override
    public final Object a(Rb rb) throws IOException {
        if (rb.i() == Pb.NULL) {
            rb.t();
            return null;
        }
        CipherPayload cipherPayload = new CipherPayload();
        v vVar = this.gson;
        dc dcVar = this.fieldNames;
        rb.v();
        // An unknown id skips its value with rb.t(). A NULL token sets the field to null and is
        // consumed by rb.n(). A key seen twice keeps the later value. A key never seen leaves the
        // field as new CipherPayload() set it.
        while (rb.a()) {
            int a = dcVar.a(rb);
            boolean z = rb.i() != Pb.NULL;
            if (a != 21) {
                if (a != 24) {
                    if (a != 28) {
                        if (a != 3) {
                            if (a != 5) {
                                switch (a) {
                                    case 11:
                                        if (z) {
                                            // options and entries are read by adapters fetched
                                            // from vVar for their types; those adapters consume
                                            // the value themselves.
                                            cipherPayload.options = (M) vVar.a(Sb.a(M.class)).a(rb);
                                            continue;
                                        } else {
                                            cipherPayload.options = null;
                                            break;
                                        }
                                    case 12:
                                        if (z) {
                                            // String fields also accept a boolean token, stored as
                                            // "true" or "false".
                                            cipherPayload.label = rb.i() != Pb.BOOLEAN ? rb.j() : Boolean.toString(rb.e());
                                            continue;
                                        } else {
                                            cipherPayload.label = null;
                                            break;
                                        }
                                    default:
                                        switch (a) {
                                            case 20:
                                                if (z) {
                                                    cipherPayload.source = rb.i() != Pb.BOOLEAN ? rb.j() : Boolean.toString(rb.e());
                                                    continue;
                                                } else {
                                                    cipherPayload.source = null;
                                                    break;
                                                }
                                            default:
                                                rb.t();
                                                continue;
                                        }
                                }
                            } else if (z) {
                                cipherPayload.version = rb.i() != Pb.BOOLEAN ? rb.j() : Boolean.toString(rb.e());
                                continue;
                            } else {
                                cipherPayload.version = null;
                            }
                        } else if (z) {
                            cipherPayload.region = rb.i() != Pb.BOOLEAN ? rb.j() : Boolean.toString(rb.e());
                            continue;
                        } else {
                            cipherPayload.region = null;
                        }
                    } else if (z) {
                        cipherPayload.entries = (ArrayList) vVar.a(new StringListHolder()).a(rb);
                        continue;
                    } else {
                        cipherPayload.entries = null;
                    }
                } else if (z) {
                    cipherPayload.signature = rb.i() != Pb.BOOLEAN ? rb.j() : Boolean.toString(rb.e());
                    continue;
                } else {
                    cipherPayload.signature = null;
                }
            } else if (z) {
                cipherPayload.checksum = rb.i() != Pb.BOOLEAN ? rb.j() : Boolean.toString(rb.e());
                continue;
            } else {
                cipherPayload.checksum = null;
            }
            rb.n();
        }
        rb.ɩ();
        return cipherPayload;
    }
}
