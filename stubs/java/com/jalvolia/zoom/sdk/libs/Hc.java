/*
 * Stands for OkHttp 3's okhttp3.OkHttpClient and its Builder (Hc.a_2: a(SSLSocketFactory,
 * X509TrustManager) is sslSocketFactory, a() is build), carried by the SDK under these short
 * names. a(Mc) is newCall; the call's a(kc) is enqueue.
 */
package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class Hc {
    final OkHttpClient client;

    Hc(OkHttpClient client) {
        this.client = client;
    }

    public Ec a(Mc request) {
        return new Ec(client.newCall(request.request));
    }

    /**
     * The client component the SDK calls one no-arg method on right after building the client.
     * Which component and method the callers mean does not show; this is the connection pool and
     * a() evicts its idle connections, which on a fresh client changes nothing.
     */
    public Pool e() {
        return new Pool();
    }

    public final class Pool {
        public void a() {
            client.connectionPool().evictAll();
        }
    }

    /** One prepared call (okhttp3.Call). */
    public static final class Ec {
        private final Call call;

        Ec(Call call) {
            this.call = call;
        }

        /** enqueue: the response is closed once the callback returns. */
        public void a(final kc callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.Ι();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        callback.a(new Lc(response));
                    } catch (UncheckedIOException e) {
                        callback.Ι();
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    public static final class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a_2 a(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(socketFactory, trustManager);
            return this;
        }

        public Hc a() {
            return new Hc(builder.build());
        }
    }
}
