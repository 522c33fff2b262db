package com.jalvolia.zoom.sdk;

/**
 * Runnable that delivers a result to its callback.
 */
final class ResultDeliveryRunnable implements Runnable {
    private ServerRequests.ResultCallback callback;
    private ServerRequests.CallbackResult result;

    ResultDeliveryRunnable(ServerRequests.ResultCallback callback, ServerRequests.CallbackResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // Delivers the result exactly as given, including null from failed requests.
        this.callback.onResult(this.result);
    }
}
