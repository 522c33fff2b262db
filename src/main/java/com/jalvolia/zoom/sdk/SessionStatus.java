/*
 * The parcel and Flutter both use each constant's name, so renaming one breaks values parcelled
 * under the old name and changes the string Flutter receives.
 */
package com.jalvolia.zoom.sdk;

/**
 * How a face session ended. Callers also know it as ErrorCode (the session code) and eb (the
 * plugin); those callers now name this enum. It travels in a parcel by name(), and its toString()
 * is handed to Flutter. Constants are in the order their callers show them.
 */
public enum SessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    TIMEOUT,
    CONTEXT_SWITCH,
    NON_PRODUCTION_MODE_LICENSE_INVALID,
    USER_CANCELLED,
    SESSION_UNSUCCESSFUL,
    CAMERA_PERMISSION_DENIED,
    LANDSCAPE_MODE_NOT_ALLOWED,
    REVERSE_PORTRAIT_NOT_ALLOWED,
    LOCKED_OUT,
    NON_PRODUCTION_MODE_NETWORK_REQUIRED
}
