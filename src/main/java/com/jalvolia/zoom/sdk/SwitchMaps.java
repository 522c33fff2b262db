package com.jalvolia.zoom.sdk;

/**
 * Each table maps an enum ordinal to a small case number. Reordering or adding enum constants
 * therefore leaves the numbers read here unchanged.
 */
final class SwitchMaps {
    /**
     * Sized from values().length so every ordinal indexes in range. Constants that are not listed
     * read 0.
     */
    static final int[] $SwitchMap$com$jalvolia$zoom$sdk$ButtonCustomization$Location =
            new int[ButtonCustomization.Location.values().length];
    static final int[] $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus;
    static final int[] $SwitchMap$com$jalvolia$zoom$sdk$TransitionAnimation;
    static final int[] $SwitchMap$com$jalvolia$zoom$sdk$CaptureResolution;
    static final int[] $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus;

    static {
        // Each entry is guarded on its own. A constant missing at runtime leaves its slot at 0 and
        // does not fail class initialisation.
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$ButtonCustomization$Location[ButtonCustomization.Location.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$ButtonCustomization$Location[ButtonCustomization.Location.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$ButtonCustomization$Location[ButtonCustomization.Location.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$ButtonCustomization$Location[ButtonCustomization.Location.DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Each later table must be allocated before its entries are written. A write into a null
        // array would abort the whole static initialiser.
        $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus = new int[SessionStatus.values().length];
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.SESSION_COMPLETED_SUCCESSFULLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.CONTEXT_SWITCH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.NON_PRODUCTION_MODE_LICENSE_INVALID.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.USER_CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.SESSION_UNSUCCESSFUL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.CAMERA_PERMISSION_DENIED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.LANDSCAPE_MODE_NOT_ALLOWED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SessionStatus[SessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // Transition styles are numbered 1 to 4 in the order listed.
        $SwitchMap$com$jalvolia$zoom$sdk$TransitionAnimation = new int[TransitionType.values().length];
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$TransitionAnimation[TransitionType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$TransitionAnimation[TransitionType.RIPPLE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$TransitionAnimation[TransitionType.RIPPLE_OUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$TransitionAnimation[TransitionType.CIRCLE_FADE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Capture resolutions are numbered 1 to 3. DISABLED maps to 3, not 0.
        $SwitchMap$com$jalvolia$zoom$sdk$CaptureResolution = new int[CaptureResolution.values().length];
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$CaptureResolution[CaptureResolution.FULL_RESOLUTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$CaptureResolution[CaptureResolution.HEIGHT_640.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$CaptureResolution[CaptureResolution.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // SdkStatus constants that are not listed stay at 0 and fall to the default branch.
        $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus = new int[SdkStatus.values().length];
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus[SdkStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus[SdkStatus.NETWORK_ISSUES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus[SdkStatus.GRACE_PERIOD_EXCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus[SdkStatus.DEVICE_LOCKED_OUT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus[SdkStatus.ENCRYPTION_KEY_INVALID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus[SdkStatus.DEVICE_IN_LANDSCAPE_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$jalvolia$zoom$sdk$SdkStatus[SdkStatus.DEVICE_IN_REVERSE_PORTRAIT_MODE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
