/*
 * Holds a callback and its result so that onResult can be invoked later, on whatever thread runs
 * this Runnable.
 */
package com.jalvolia.zoom.sdk;

/**
 * Runnable that delivers a result to its callback.
 */
final class ResultDeliveryRunnable implements Runnable {
    private SessionUploader.ResultCallback callback;
    private SessionUploader.CallbackResult result;

    ResultDeliveryRunnable(SessionUploader.ResultCallback callback, SessionUploader.CallbackResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.onResult(this.result);
    }
}
