/*
 * Stands for Gson's com.google.gson.GsonBuilder, carried by the SDK under this short name; hands
 * on to the served Gson.
 */
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.GsonBuilder;

public final class D {
    private final GsonBuilder builder = new GsonBuilder();

    /**
     * One builder option the callers set before create(). Which option it is does not show in
     * the callers, so none is set here.
     */
    public D a() {
        return this;
    }

    /** create() */
    public v b() {
        return new v(builder);
    }
}
