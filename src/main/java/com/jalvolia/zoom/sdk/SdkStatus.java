/*
 * ScreenUtils.getSession returns every constant except GRACE_PERIOD_EXCEEDED. It checks lock-out,
 * the key and orientation before it maps the validation outcome onto the rest.
 */
package com.jalvolia.zoom.sdk;

/**
 * State of the SDK as FaceSdk.getSession reports it. SwitchMaps numbers the constants the session
 * screens tell apart; the others fall to their default branch.
 */
public enum SdkStatus {
    NEVER_INITIALIZED,
    INITIALIZED,
    INVALID_DEVICE_LICENSE_KEY_IDENTIFIER,
    NETWORK_ISSUES,
    GRACE_PERIOD_EXCEEDED,
    DEVICE_LOCKED_OUT,
    ENCRYPTION_KEY_INVALID,
    DEVICE_IN_LANDSCAPE_MODE,
    DEVICE_IN_REVERSE_PORTRAIT_MODE,
    VERSION_DEPRECATED
}
