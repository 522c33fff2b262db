/*
 * Stands for OkHttp 3's okhttp3.Callback as the SDK carries it under this short name, with the
 * Call and the exception left out: a(Lc) is onResponse, Ι() (Greek capital iota) is onFailure.
 * Hc hands the served callback's calls on to it.
 */
package com.jalvolia.zoom.sdk.libs;

public interface kc {
    void a(Lc response);

    void Ι();
}
