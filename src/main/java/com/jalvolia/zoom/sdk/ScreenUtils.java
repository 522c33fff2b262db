/*
 * Keeps SDK state in static fields that every thread shares. startSession fills in the keys and
 * the context and queues ContextUpdateRunnable on AsyncTask's executor. setupSession and sync send
 * the config request whose callback feeds the validation state, and getSession turns that state
 * into an SdkStatus after the device checks. reset and clearCache undo a start in two steps; no
 * method takes a lock, and only validationState is volatile.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.nio.charset.StandardCharsets;

/**
 * SDK-wide state: the keys given at start, the outcome of the licence validation, the capture
 * settings the engine reads, and the screen helpers of the session screens.
 * <p>
 * The licence is validated by the vendor's server: setupSession sends the config request through
 * SessionUploader, and ValidationCallback decides the outcome, which notifyValidation hands to the
 * caller's FaceSdk.ResultCallback.
 */
final class ScreenUtils {

    /**
     * Outcome of the licence validation. ValidationStatusMapper numbers the constants 1 to 6 in
     * this order.
     */
    enum ValidationStatus {
        VALIDATED,
        IN_GRACE_PERIOD,
        REJECTED,
        NETWORK_ERROR,
        VERSION_DEPRECATED,
        NEVER_VALIDATED
    }

    /**
     * Volatile because it is written after background config requests and read by getSession on
     * other threads. It starts as NEVER_VALIDATED, which getSession reports as NEVER_INITIALIZED.
     */
    static volatile ValidationStatus validationState = ValidationStatus.NEVER_VALIDATED;

    /**
     * The device key identifier given to startSession. It goes to the server in the request
     * headers and to the engine as its client token.
     */
    static String appToken;

    /**
     * Application context of the started SDK; null until startSession. The engine gets the SDK
     * information only when it is set.
     */
    static Context instance;

    /**
     * Name and version of the client layer that embeds the SDK, sent with the session reports and
     * in the user agent; empty when nothing sets them.
     */
    static String clientId = "";
    static String clientVersion = "";

    // Values from the last config response (SessionUploader.applyConfigResponse).
    static int maxWidth;
    /**
     * PostConfigTask flushes held diagnostics only when tag is non-null, and clearCache sets it
     * back to null.
     */
    static String tag;

    /**
     * Display size sent with the low-quality event report, "widthxheight" in pixels.
     */
    static String screenInfo;

    // Capture settings pushed to the engine by CameraConfigRunnable.
    static CaptureResolution resolutionMode = CaptureResolution.DISABLED;
    static int rotation = 0;
    static boolean lightingMode = false;

    static InitParams params;

    /**
     * Set when the encryption key given to the last startSession did not parse.
     */
    static boolean encryptionKeyInvalid;

    private ScreenUtils() {
    }

    /**
     * Keeps the keys, sets the public encryption key (the bundled one when none is given) and
     * starts setup on a background thread. An encryption key that does not parse fails the start
     * at once; no request is made then.
     */
    static void startSession(Context context, String deviceKeyIdentifier, String publicKey,
                             FaceSdk.ResultCallback callback) {
        // Only the application context is kept, so the static field holds no Activity.
        Context appContext = context.getApplicationContext();
        instance = appContext;
        appToken = deviceKeyIdentifier;
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        // For example, a portrait phone gives 1080x2340: always width first, then height, as the
        // metrics report them.
        screenInfo = metrics.widthPixels + "x" + metrics.heightPixels;

        boolean keySet;
        try {
            // A key that is given replaces the bundled one. With null, the bundled key is loaded
            // and isReady decides the result.
            if (publicKey != null) {
                keySet = SecureKeyCipher.setPublicKey(publicKey);
            } else {
                SecureKeyCipher.loadPublicKey(appContext);
                keySet = SecureKeyCipher.isReady();
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
            keySet = false;
        }
        encryptionKeyInvalid = !keySet;
        if (!keySet) {
            // The callback hears false on the main thread and no background work starts. instance
            // and appToken are already set at this point.
            notifyValidation(callback, false);
            return;
        }

        AsyncTask.execute(new ContextUpdateRunnable(appContext, callback));
    }

    /**
     * Drops what the last config response left behind, so that the validation that follows
     * starts from nothing.
     */
    static void clearCache(Context context) {
        validationState = ValidationStatus.NEVER_VALIDATED;
        tag = null;
        maxWidth = 0;
    }

    /**
     * Prepares the stored config and the engine, then asks the server to validate the licence;
     * ValidationCallback reports the outcome. A failure before the request is sent fails the
     * validation.
     */
    static void setupSession(Context context, FaceSdk.ResultCallback callback) {
        Context appContext = context.getApplicationContext();
        try {
            // The first two steps only log their failures, so a problem with the store or the
            // engine still lets the validation request go out. Only a failure to send that request
            // reports false.
            SecureConfig.initialize(appContext);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        try {
            NativeLoader.startInitAsync(appContext);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        try {
            SessionUploader.getInstance(appContext).sendConfigRequest(appContext, new ValidationCallback(appContext, callback));
        } catch (Throwable t) {
            ErrorLogger.log(t);
            notifyValidation(callback, false);
        }
    }

    /**
     * Hands the validation outcome to the caller's callback on the main thread.
     */
    static void notifyValidation(final FaceSdk.ResultCallback callback, final boolean success) {
        if (callback == null) {
            return;
        }
        // Posted even when the caller is already on the main thread, so the callback never runs
        // inside the caller's own stack frame.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(success);
            }
        });
    }

    /**
     * Validates again in the background; a success sets VALIDATED, anything else leaves the
     * state as it is. Does nothing before startSession.
     */
    static void sync() {
        // Read once into a local, so a reset that clears instance in the meantime cannot hand null
        // to the background task.
        final Context context = instance;
        if (context == null) {
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SessionUploader.getInstance(context).sendConfigRequest(context, new ValidatedCallback());
                } catch (Throwable t) {
                    // Failures are only logged; sync has no callback, so the caller learns nothing
                    // of them.
                    ErrorLogger.log(t);
                }
            }
        });
    }

    static boolean hasNetwork(Context context) {
        return SessionUploader.isNetworkAvailable(context);
    }

    /**
     * Back to the state before startSession: keys, validation and config values are dropped.
     * The stored config, the lock-out record and the capture settings stay.
     */
    static void reset(Context context) {
        // clearCache runs first, so the validation and config values return to their empty state
        // before the keys are dropped.
        clearCache(context);
        appToken = null;
        instance = null;
        encryptionKeyInvalid = false;
        screenInfo = null;
    }

    /**
     * The state of the SDK for this context: a lock-out, an encryption key that did not parse or
     * a device held in landscape or upside down comes first; otherwise the validation outcome.
     */
    static SdkStatus getSession(Context context) {
        // The order decides the answer. A locked-out device held in landscape reports
        // DEVICE_LOCKED_OUT, and a device in landscape never reaches the validation outcome.
        if (Heartbeat.isLockedOut(context)) {
            return SdkStatus.DEVICE_LOCKED_OUT;
        }
        if (encryptionKeyInvalid) {
            return SdkStatus.ENCRYPTION_KEY_INVALID;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return SdkStatus.DEVICE_IN_LANDSCAPE_MODE;
        }
        if (getDisplayRotation(context) == Surface.ROTATION_180) {
            return SdkStatus.DEVICE_IN_REVERSE_PORTRAIT_MODE;
        }
        // VALIDATED (1) and IN_GRACE_PERIOD (2) both count as INITIALIZED. NEVER_VALIDATED (6) and
        // any value the map does not number fall to NEVER_INITIALIZED, and GRACE_PERIOD_EXCEEDED
        // is never returned here.
        switch (ValidationStatusMapper.validationStatusSwitchMap[validationState.ordinal()]) {
            case 1:
            case 2:
                return SdkStatus.INITIALIZED;
            case 3:
                return SdkStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER;
            case 4:
                return SdkStatus.NETWORK_ISSUES;
            case 5:
                return SdkStatus.VERSION_DEPRECATED;
            case 6:
            default:
                return SdkStatus.NEVER_INITIALIZED;
        }
    }

    private static int getDisplayRotation(Context context) {
        try {
            return DensityUtils.getWindowManager(context).getDefaultDisplay().getRotation();
        } catch (Throwable t) {
            // Any failure reads as upright, so getSession goes on to the validation outcome.
            return Surface.ROTATION_0;
        }
    }

    /**
     * Encrypts the text for the server with the public encryption key and returns it as Base64
     * without line breaks; null when there is no usable key.
     */
    static String encodeText(String source) {
        // Returns null for null input, for an encryption failure and for a null result, so callers
        // must handle null in each of these cases.
        if (source == null) {
            return null;
        }
        byte[] encrypted;
        try {
            encrypted = SecureKeyCipher.encrypt(source.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            ErrorLogger.log(t);
            encrypted = null;
        }
        if (encrypted == null) {
            return null;
        }
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    static void setParams(InitParams initParams) {
        params = initParams;
    }

    /**
     * Aspect ratio of the screen, long side over short side (16:9 gives 1.7777778). The session
     * screens scale their sizes by it relative to 16:9.
     */
    static float getScreenRatio() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // A zero size falls back to 16:9, which makes the screens' scale factor 1.
        if (shortSide <= 0) {
            return 1.7777778f;
        }
        // For example, 1080x2340 gives 2340 / 1080 = 2.1666667, whichever way the device is held.
        return (float) longSide / shortSide;
    }
}
