/*
 * Stands for Gson's com.google.gson.reflect.TypeToken, carried by the SDK under this short name.
 * A subclass (new X() where X extends Sb<T>) captures T as TypeToken does; a(Class) is get(Class).
 * The served TypeToken is made from the captured type where an adapter is looked up (v.a(Sb)).
 */
package com.jalvolia.zoom.sdk.libs;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Sb<T> {
    final Type type;

    protected Sb() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("type parameter missing");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    private Sb(Type type) {
        this.type = type;
    }

    public static <T> Sb<T> a(Class<T> type) {
        return new Sb<T>(type);
    }

    static Sb<?> of(Type type) {
        return new Sb<Object>(type);
    }
}
