package com.galtador.idv.sdk.doc.internal;

import android.content.Context;
import android.view.TextureView;

/**
 * ViewContext holds the texture view used by our SDK together with its Android context
 */
public final class ViewContext<T extends TextureView> {

    public T view;
    public Context context;

    /**
     * The context is read once, here. view must be non-null.
     */
    public ViewContext(T view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    /**
     * Getter proxy to context
     */
    public final Object getSystemService(String name) {
        return context.getSystemService(name);
    }
}
