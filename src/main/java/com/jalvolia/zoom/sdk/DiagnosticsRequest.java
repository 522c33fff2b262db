/*
 * Sends one diagnostics event as a form POST on OkHttp's asynchronous queue and serves as that
 * call's own callback. run builds the body and the request, then enqueues the call, and OkHttp
 * later calls onResponse or onFailure. If the request cannot be built, or the call fails,
 * DiagnosticsReporter is told through fallbackContext that events are pending. A successful
 * response instead flushes anything still pending.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class DiagnosticsRequest implements Callback, Runnable {
    private String eventName;
    private String diagnosticSessionId;
    private String diagnosticId;
    private Context context;
    private String apiKey;
    private OkHttpClient httpClient;
    /**
     * Set to true in the constructor and not changed within this class, so every failed call marks
     * diagnostics as pending.
     */
    private boolean reportOnFailure;
    private Context fallbackContext;
    /**
     * Runs only from onFailure; neither a response nor a request-build error invokes it.
     */
    private Runnable callback;

    DiagnosticsRequest(String eventName, String diagnosticSessionId, String diagnosticId, Context context,
                       String apiKey, OkHttpClient httpClient, Context fallbackContext,
                       Runnable callback) {
        this.eventName = eventName;
        this.diagnosticSessionId = diagnosticSessionId;
        this.diagnosticId = diagnosticId;
        this.context = context;
        this.apiKey = apiKey;
        this.httpClient = httpClient;
        reportOnFailure = true;
        this.fallbackContext = fallbackContext;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Closing the response releases its connection back to OkHttp without reading the body.
        response.close();
        // Flushes queued diagnostics after a response only when DiagnosticsReporter.isPending()
        // returns true.
        if (DiagnosticsReporter.isPending()) {
            DiagnosticsReporter.flush(fallbackContext);
        }
    }

    @Override
    public final void run() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("e", eventName);
        formBuilder.add("diagnosticSessionId", diagnosticSessionId);
        // When diagnosticId is null, the field is left out of the form.
        if (diagnosticId != null) {
            formBuilder.add("diagnosticId", diagnosticId);
        }
        try {
            Request.Builder requestBuilder = ApiRequestFactory.buildRequest(context, apiKey);
            requestBuilder.post(formBuilder.build());
            httpClient.newCall(requestBuilder.build()).enqueue(this);
        } catch (ApiRequestFactory.RequestException e) {
            DiagnosticsReporter.markPending(fallbackContext);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (reportOnFailure) {
            DiagnosticsReporter.markPending(fallbackContext);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
