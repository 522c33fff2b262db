/*
 * Single place where caught throwables are written out, as a warning with their stack trace under
 * a fixed tag.
 */
package com.jalvolia.zoom.sdk;

import android.util.Log;

/**
 * The SDK's sink for caught errors. It logs and never throws.
 */
final class ErrorLogger {
    private ErrorLogger() {
    }

    static void log(Throwable throwable) {
        Log.w("ZoomSdk", throwable);
    }
}
