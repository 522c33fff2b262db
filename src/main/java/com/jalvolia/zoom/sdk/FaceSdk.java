/*
 * Static entry point that mostly hands work to ScreenUtils: startSession and initialize can clear
 * stored state through reset and then start a session, while setParams, setCaptureResolution,
 * getSession and encodeText pass values straight through. The class also holds shared static
 * state: active is the settings in effect, override is the settings stored by setOverride, and
 * ready and lightModeResolved are flags. applyOverrides edits a ZoomSettings object in place,
 * first against each entry of OverrideConfig.overrides and then with range checks, and then makes
 * it active. isReady reports true only after setOverride has stored a non-null value and ready is
 * true.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import org.json.JSONObject;

/// SDK entry point.
/// Contains static methods to initialize and configure the SDK.
public final class FaceSdk {
    /**
     * Starts as a default ZoomSettings; applyOverrides replaces it with the object it was given,
     * after editing that object.
     */
    static ZoomSettings active = new ZoomSettings();
    /**
     * Written only by setOverride here; isReady requires it to be non-null.
     */
    static ZoomSettings override = null;
    /**
     * Read together with override in isReady; both must hold for the SDK to count as ready.
     */
    static boolean ready = false;
    /**
     * Set by the session UI once the light mode for the session is settled.
     */
    static boolean lightModeResolved = false;

    /**
     * Returns the version of the SDK.<br>
     * <br>
     */
    public static String getVersion() {
        // Fixed string returned directly.
        return "8.10.0";
    }

    /**
     * Delegates to ScreenUtils.
     */
    public static SdkStatus getSession(Context context) {
        return ScreenUtils.getSession(context);
    }

    /**
     * Delegates to ScreenUtils.
     */
    public static String encodeText(String source) {
        return ScreenUtils.encodeText(source);
    }

    /**
     * Initializes the SDK after resetting its stored state.
     *
     * @param context              Application or Activity context.
     * @param deviceKeyIdentifier  Device key identifier.
     * @param publicFaceMapEncryptionKey Public encryption key.
     * @param callback             Receives whether initialization succeeded.
     */
    public static void startSession(final Context context, final String deviceKeyIdentifier,
                                    final String publicFaceMapEncryptionKey, final ResultCallback callback) {
        // Passes true, so stored state is always reset before the session starts.
        initialize(context, deviceKeyIdentifier, publicFaceMapEncryptionKey, true, callback);
    }

    /**
     * Initializes the SDK.
     *
     * @param context              Application or Activity context.
     * @param deviceKeyIdentifier  Device key identifier.
     * @param publicFaceMapEncryptionKey Public encryption key.
     * @param generateNewKeypair   Whether to reset the stored state first.
     * @param callback             Receives whether initialization succeeded.
     */
    public static void initialize(final Context context, final String deviceKeyIdentifier,
                                  final String publicFaceMapEncryptionKey, boolean generateNewKeypair,
                                  final ResultCallback callback) {
        // When true, reset runs before the start call, so the new session begins from cleared
        // stored state; when false, existing state is kept.
        if (generateNewKeypair) {
            reset(context);
        }
        ScreenUtils.startSession(context, deviceKeyIdentifier, publicFaceMapEncryptionKey, callback);
    }


    /**
     * Sets the camera capture resolution used by the next session.
     */
    public static void setCaptureResolution(CaptureResolution resolution) {
        // Kept in a ScreenUtils static field, so the value applies to every later session until it
        // is set again.
        ScreenUtils.resolutionMode = resolution;
    }

    /**
     * Sets the initial parameters required by the SDK.
     *
     * @param params The InitParams instance to be used.
     */
    public static void setParams(final InitParams params) {
        // Delegates to ScreenUtils.
        ScreenUtils.setParams(params);
    }

    /**
     * Applies the configured overrides to the given settings, resets out-of-range values to -1
     * and makes the settings active.<br>
     */
    public static void applyOverrides(ZoomSettings overrideSettings) {
        // A null argument changes nothing, and active keeps its previous value.
        if (overrideSettings != null) {
            // Each entry names an options key, a value to match and a ZoomConfigKey type, and the
            // result of the match picks one of two switch blocks.
            for (int i = 0; i < OverrideConfig.overrides.length(); i++) {
                // Any exception while handling one entry, such as a missing key or a type that is
                // not a ZoomConfigKey, is caught and ignored, so only that entry is skipped and
                // the loop goes on.
                try {
                    JSONObject override = OverrideConfig.overrides.getJSONObject(i);
                    String overrideKey = override.getString("overrideKey");
                    ZoomConfigKey type = (ZoomConfigKey) override.get("type");
                    boolean overrideConditionMet = false;
                    // An absent option counts as not matched, so the entry falls to the else
                    // branch and its layout value is reset.
                    if (overrideSettings.options.get(overrideKey) != null) {
                        if (overrideSettings.options.get(overrideKey).equals(override.getString("overrideValue"))) {
                            overrideConditionMet = true;
                        }
                    }
                    if (overrideConditionMet) {
                        // On a match, the named feature flag is switched off;
                        // CLICKABLE_READY_SCREEN_SUBTEXT instead sets hasFlash to true.
                        switch (type) {
                            case LOW_LIGHT_MODE:
                                overrideSettings.lowLightMode = false;
                                break;
                            case GET_READY_TO_ZOOM:
                                overrideSettings.getReadyToZoom = false;
                                break;
                            case RETRY_SIDE_BY_SIDE:
                                overrideSettings.retrySideBySide = false;
                                break;
                            case OPAQUE_BACKGROUNDS:
                                overrideSettings.opaqueBackgrounds = false;
                                break;
                            case OPAQUE_OVAL_STROKE:
                                overrideSettings.opaqueOvalStroke = false;
                                break;
                            case CLICKABLE_READY_SCREEN_SUBTEXT:
                                overrideSettings.hasFlash = true;
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Without a match, the named layout value goes back to its unset marker,
                        // -1 for numbers and null for the feedback bar size.
                        switch (type) {
                            case FRAME_SIZE:
                                // Float.compare does an exact comparison and also treats NaN as
                                // different from -1, so a NaN frame size is reset as well.
                                if (java.lang.Float.compare(overrideSettings.textStyle.frameSize, (float) -1) != 0) {
                                    overrideSettings.textStyle.frameSize = (float) -1;
                                }
                                break;
                            case FRAME_TOP_MARGIN:
                                if (overrideSettings.textStyle.frameTopMargin != -1) {
                                    overrideSettings.textStyle.frameTopMargin = -1;
                                }
                                break;
                            case FEEDBACK_BAR_SIZE:
                                if (overrideSettings.colorScheme.feedbackBarSize != null) {
                                    overrideSettings.colorScheme.feedbackBarSize = null;
                                }
                                break;
                            case FEEDBACK_BAR_TOP_MARGIN:
                                if (overrideSettings.colorScheme.feedbackBarTopMargin != -1) {
                                    overrideSettings.colorScheme.feedbackBarTopMargin = -1;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // Range checks follow: margins allow 0 to 20, sizes allow 0 to 40, and padding and
            // step allow 2 to 20, with -1 always accepted as unset. For example, a timeoutA of 25
            // fails and becomes -1, while 20 is kept.
            if (!isValidMargin(overrideSettings.theme.timeoutA)) {
                overrideSettings.theme.timeoutA = -1;
            }
            if (!isValidMargin(overrideSettings.logoSettings.logoA)) {
                overrideSettings.logoSettings.logoA = -1;
            }
            if (!isValidMargin(overrideSettings.textStyle.frameBottomMargin)) {
                overrideSettings.textStyle.frameBottomMargin = -1;
            }
            if (!isValidMargin(overrideSettings.logoSettings.logoB)) {
                overrideSettings.logoSettings.logoB = -1;
            }
            if (!isValidMargin(overrideSettings.logoSettings.logoC)) {
                overrideSettings.logoSettings.logoC = -1;
            }
            if (!isValidMargin(overrideSettings.theme.timeoutB)) {
                overrideSettings.theme.timeoutB = -1;
            }
            if (!isValidSize(overrideSettings.colorScheme.feedbackBarMargin)) {
                overrideSettings.colorScheme.feedbackBarMargin = -1;
            }
            if (!isValidSize(overrideSettings.textStyle.frameSideMargin)) {
                overrideSettings.textStyle.frameSideMargin = -1;
            }
            if (!isValidSize(overrideSettings.theme.timeoutC)) {
                overrideSettings.theme.timeoutC = -1;
            }
            if (!isValidSize(overrideSettings.logoSettings.logoD)) {
                overrideSettings.logoSettings.logoD = -1;
            }
            if (!isValidSize(overrideSettings.logoSettings.logoE)) {
                overrideSettings.logoSettings.logoE = -1;
            }
            if (!isValidSize(overrideSettings.logoSettings.logoF)) {
                overrideSettings.logoSettings.logoF = -1;
            }
            if (!isValidSize(overrideSettings.theme.timeoutD)) {
                overrideSettings.theme.timeoutD = -1;
            }
            if (!isValidSize(overrideSettings.theme.timeoutE)) {
                overrideSettings.theme.timeoutE = -1;
            }
            if (!isValidPadding(overrideSettings.animation.animA)) {
                overrideSettings.animation.animA = -1;
            }
            if (!isValidPadding(overrideSettings.animation.animB)) {
                overrideSettings.animation.animB = -1;
            }
            if (!isValidStep(overrideSettings.animation.animC)) {
                overrideSettings.animation.animC = -1;
            }

            // The caller's object itself, already edited above, becomes the active settings, so
            // later changes the caller makes to it also show up here.
            FaceSdk.active = overrideSettings;
        }
    }

    /**
     * Accepts 0 to 20 inclusive, or -1. For example, 21 is rejected and 0 is accepted.
     */
    private static boolean isValidMargin(int value) {
        return (value >= 0 && value <= 20) || (value == -1);
    }

    /**
     * Accepts 0 to 40 inclusive, or -1. For example, 41 is rejected.
     */
    private static boolean isValidSize(int value) {
        return (value >= 0 && value <= 40) || (value == -1);
    }

    /**
     * Accepts 2 to 20 inclusive, or -1, so 0 and 1 are rejected.
     */
    private static boolean isValidPadding(int value) {
        return (value >= 2 && value <= 20) || (value == -1);
    }

    /**
     * Same bounds as isValidPadding: 2 to 20 inclusive, or -1.
     */
    private static boolean isValidStep(int value) {
        return (value >= 2 && value <= 20) || (value == -1);
    }

    /**
     * Delegates to ScreenUtils; initialize calls this when asked to reset first.
     */
    public static void reset(final Context context) {
        ScreenUtils.reset(context);
    }

    /**
     * Stores the reference as given; a null argument makes isReady return false.
     */
    public static void setOverride(final ZoomSettings overrideSettings) {
        override = overrideSettings;
    }

    /**
     * Both conditions are needed: ready alone is not enough until setOverride has stored settings.
     */
    static boolean isReady() {
        return ready && override != null;
    }

    /**
     * Callers subclass this to learn whether initialization succeeded.
     */
    public static abstract class ResultCallback {
        public abstract void onResult(boolean initSuccessful);
    }
}
