/*
 * Static lookup tables that turn an enum constant's ordinal into a small case number, starting at
 * 1, for five enums. Each array is sized from values().length and filled once during class
 * initialisation; a constant that is not listed keeps the default 0. Every assignment has its own
 * try block catching NoSuchFieldError, so if the enum at run time lacks a named constant, only
 * that entry is skipped and initialisation still completes.
 */
package com.jalvolia.zoom.sdk;

final class SwitchMaps {
    /**
     * Allocated in its own initializer, so it already exists when the static block writes to it;
     * the other four arrays are allocated inside the block before their first write.
     */
    static final int[] buttonLocationSwitchMap =
            new int[ButtonCustomization.Location.values().length];
    /**
     * The nine listed SessionStatus constants map to 1 through 9.
     */
    static final int[] sessionStatusSwitchMap;
    /**
     * TransitionType constants map to 1 through 4; for example, CIRCLE_FADE's slot holds 4.
     */
    static final int[] transitionTypeSwitchMap;
    /**
     * Three CaptureResolution constants map to 1 through 3, and any other constant reads 0.
     */
    static final int[] captureResolutionSwitchMap;
    /**
     * Seven SdkStatus constants map to 1 through 7.
     */
    static final int[] sdkStatusSwitchMap;

    static {
        // Indices come from ordinal() at run time, so each slot follows the position of its
        // constant in the enum's declaration.
        try {
            // Numbers are unique within one array but reused across arrays, so a value has meaning
            // only together with its table.
            buttonLocationSwitchMap[ButtonCustomization.Location.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            buttonLocationSwitchMap[ButtonCustomization.Location.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            buttonLocationSwitchMap[ButtonCustomization.Location.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            buttonLocationSwitchMap[ButtonCustomization.Location.DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // If SessionStatus gains a constant, this array grows with it, and the new slot stays 0
        // until a mapping is added here.
        sessionStatusSwitchMap = new int[SessionStatus.values().length];
        try {
            sessionStatusSwitchMap[SessionStatus.SESSION_COMPLETED_SUCCESSFULLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.CONTEXT_SWITCH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.NON_PRODUCTION_MODE_LICENSE_INVALID.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.USER_CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.SESSION_UNSUCCESSFUL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.CAMERA_PERMISSION_DENIED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.LANDSCAPE_MODE_NOT_ALLOWED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionStatusSwitchMap[SessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        transitionTypeSwitchMap = new int[TransitionType.values().length];
        try {
            transitionTypeSwitchMap[TransitionType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transitionTypeSwitchMap[TransitionType.RIPPLE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transitionTypeSwitchMap[TransitionType.RIPPLE_OUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transitionTypeSwitchMap[TransitionType.CIRCLE_FADE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        captureResolutionSwitchMap = new int[CaptureResolution.values().length];
        try {
            captureResolutionSwitchMap[CaptureResolution.FULL_RESOLUTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            captureResolutionSwitchMap[CaptureResolution.HEIGHT_640.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            captureResolutionSwitchMap[CaptureResolution.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        sdkStatusSwitchMap = new int[SdkStatus.values().length];
        try {
            sdkStatusSwitchMap[SdkStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkStatusSwitchMap[SdkStatus.NETWORK_ISSUES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkStatusSwitchMap[SdkStatus.GRACE_PERIOD_EXCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkStatusSwitchMap[SdkStatus.DEVICE_LOCKED_OUT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkStatusSwitchMap[SdkStatus.ENCRYPTION_KEY_INVALID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkStatusSwitchMap[SdkStatus.DEVICE_IN_LANDSCAPE_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sdkStatusSwitchMap[SdkStatus.DEVICE_IN_REVERSE_PORTRAIT_MODE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
