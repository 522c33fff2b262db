package com.jalvolia.zoom.sdk;

/**
 * Both callbacks do nothing. This serves wherever a listener is required but no reaction is
 * wanted.
 */
final class NoOpListener implements com.jalvolia.zoom.sdk.libs.kc {
    NoOpListener() {
    }

    @Override
    public final void Ι() {
    }

    @Override
    public final void a(com.jalvolia.zoom.sdk.libs.Lc result) {
    }
}
