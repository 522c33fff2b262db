package com.galtador.idv.sdk.doc.internal;

import java.util.Objects;

/**
 * ViewContextHolder is a companion class wrapping a ViewContext
 */
public final class ViewContextHolder {
    public ViewContext viewContext;

    /**
     * Null is rejected here, so a new holder always carries a ViewContext.
     */
    public ViewContextHolder(ViewContext viewContext) {
        Objects.requireNonNull(viewContext, "Context parameter must be set");
        this.viewContext = viewContext;
    }
}
