/*
 * Finds the platform's X509 trust manager. It builds a TrustManagerFactory of the default
 * algorithm and returns the first X509 manager that factory offers.
 */
package com.jalvolia.zoom.sdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The platform's trust manager, for the SDK's HTTPS client.
 */
final class TrustUtil {
    private TrustUtil() {
    }

    /**
     * The X509 trust manager of the default algorithm over the system's trusted certificates.
     */
    static X509TrustManager getTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast chooses the init(KeyStore) overload; a null key store selects the system's
        // trusted certificates.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when no X509 manager was offered; callers get a checked exception, never
        // null.
        throw new KeyStoreException("no X509TrustManager");
    }
}
