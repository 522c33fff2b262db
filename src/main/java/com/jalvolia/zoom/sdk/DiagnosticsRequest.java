package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Sends one diagnostic event as form fields. Response and failure callbacks arrive on this object.
 */
final class DiagnosticsRequest implements com.jalvolia.zoom.sdk.libs.kc, Runnable {
    private String eventName;
    private String diagnosticSessionId;
    private String diagnosticId;
    private Context context;
    private String apiKey;
    private com.jalvolia.zoom.sdk.libs.Hc responseHandler;
    private boolean reportOnFailure;
    private Context fallbackContext;
    private Runnable callback;

    DiagnosticsRequest(String eventName, String diagnosticSessionId, String diagnosticId, Context context,
                       String apiKey, com.jalvolia.zoom.sdk.libs.Hc responseHandler, Context fallbackContext,
                       Runnable callback) {
        this.eventName = eventName;
        this.diagnosticSessionId = diagnosticSessionId;
        this.diagnosticId = diagnosticId;
        this.context = context;
        this.apiKey = apiKey;
        this.responseHandler = responseHandler;
        // No shown code changes this field, so every failure callback reports to the fallback
        // context.
        reportOnFailure = true;
        this.fallbackContext = fallbackContext;
        this.callback = callback;
    }

    @Override
    public final void a(com.jalvolia.zoom.sdk.libs.Lc result) {
        // Flushes queued diagnostics after a response only when DiagnosticsReporter.access$6300()
        // returns true.
        if (DiagnosticsReporter.access$6300()) {
            DiagnosticsReporter.flush(fallbackContext);
        }
    }

    @Override
    public final void run() {
        com.jalvolia.zoom.sdk.libs.Bc.a_2 formBuilder = new com.jalvolia.zoom.sdk.libs.Bc.a_2();
        formBuilder.a("e", eventName);
        formBuilder.a("diagnosticSessionId", diagnosticSessionId);
        // diagnosticId is optional and is left out of the form when null.
        if (diagnosticId != null) {
            formBuilder.a("diagnosticId", diagnosticId);
        }
        try {
            com.jalvolia.zoom.sdk.libs.Mc.a_2 requestBuilder = ApiRequestFactory.buildRequest(context, apiKey);
            requestBuilder.a(formBuilder.a());
            com.jalvolia.zoom.sdk.libs.Mc request = requestBuilder.a();
            responseHandler.a(request).a(this);
        } catch (ApiRequestFactory.RequestException e) {
            DiagnosticsReporter.access$4200(fallbackContext);
        }
    }

    @Override
    public final void Ι() {
        // The callback runs after the report, and only on this failure path.
        if (reportOnFailure) {
            DiagnosticsReporter.access$4200(fallbackContext);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
