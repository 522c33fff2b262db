/*
 * Checked exception for reflection failures.
 */
package com.jalvolia.zoom.sdk;

final class ReflectionException extends Exception {
    ReflectionException(String message) {
        super(message);
    }

    ReflectionException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Takes the cause's message as its own, which may be null.
     */
    ReflectionException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }

    /**
     * True only when the direct cause is an IllegalAccessException or subclass.
     */
    final boolean isIllegalAccess() {
        return getCause() instanceof IllegalAccessException;
    }
}
