/*
 * Checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception.
 */
package com.jalvolia.zoom.sdk;

/**
 * The camera could not be opened or configured.
 */
final class CameraException extends Exception {
    CameraException(String message) {
        super(message);
    }

    CameraException(String message, Throwable cause) {
        super(message, cause);
    }

    CameraException(Throwable cause) {
        super(cause);
    }
}
