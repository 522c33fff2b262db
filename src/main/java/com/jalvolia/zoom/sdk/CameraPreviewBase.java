/*
 * Chooses and builds the camera preview for a session. create first caches the device's preview
 * size and aspect ratio in static fields, then builds either Camera1Preview or, where
 * supportsCamera2 allows, CameraController, and mounts its view full-size and centered in the
 * parent. attach links an instance to a ZoomController by registering this instance's listeners.
 * The cached size, the aspect ratio and the fallback flag are static, so all instances share them;
 * initPreviewSize and getSelectedPreviewSize synchronize on the class around that state.
 */
package com.jalvolia.zoom.sdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

abstract class CameraPreviewBase implements ZoomCallbackMarker {
    // Counters that drive parity checks; decodeStateA stays even and decodeStateB odd,
    // so the odd-parity branches below never run.
    private static int decodeStateA = 0;
    private static int decodeStateB = 1;
    private static char[] decodeTable;
    private static int decodeOffset;
    private static boolean useDirectDecode;
    private static boolean useXorDecode;
    /**
     * Starts as a reference to null, so get() yields null until attach runs; being weak, it does
     * not keep the controller alive by itself.
     */
    protected WeakReference<ZoomController> presenterRef = new WeakReference<>(null);
    static float previewScale = 0.0f;
    static String maxSizeText = "";
    private static FileUtil previewSize;
    /**
     * Set by create before initPreviewSize reads it; when true, the size comes from Camera1Preview
     * regardless of API level.
     */
    static boolean forceFallback = false;
    /**
     * Width divided by height of the cached preview size; stays 1.7 until initPreviewSize
     * succeeds.
     */
    static float aspectRatio = 1.7f;
    /**
     * Both listeners are created once per instance, so repeated attach calls register the same
     * objects.
     */
    private final ZoomController.ZoomListener faceFoundListener = new FaceFoundListener(this);
    private final ZoomController.Callback feedbackListener = new PhoenixMessageListener(this);

    static float computeScaleFactor(Activity activity) {
        decodeStateA = (decodeStateB + 77) % 128;
        // The ternary yields 97 exactly when SDK_INT is 23 or higher; on API 22 it yields 51 and
        // control falls through to Camera1Preview.getScaleFactor.
        if ((Build.VERSION.SDK_INT >= 23 ? 97 : 51) != 51) {
            int state = decodeStateA + 87;
            decodeStateB = state % 128;
            float scale = CameraController.getAspectRatio(activity);
            if (state % 2 == 0) {
                int trap = 44 / 0;
            }
            return scale;
        }
        return Camera1Preview.getScaleFactor();
    }

    /**
     * Returns whatever initPreviewSize cached, which is null if no query has succeeded since
     * create cleared it.
     */
    static synchronized FileUtil getSelectedPreviewSize() {
        FileUtil size;
        int state = decodeStateB + 95;
        decodeStateA = state % 128;
        size = previewSize;
        if (state % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        decodeStateB = (decodeStateA + 121) % 128;
        return size;
    }

    abstract void startPreview();

    abstract void takePicture(Camera.PictureCallback callback);

    abstract void handleTouch(MotionEvent event, ViewGroup parent);

    final void attach(ZoomController presenter) {
        // Replaces any earlier presenter; this listener is added only when
        // FaceSdk.active.statusCallbackEnabled is set, while the face-found listener is always
        // set.
        this.presenterRef = new WeakReference<>(presenter);
        if (FaceSdk.active.statusCallbackEnabled) {
            int state = decodeStateB + 85;
            decodeStateA = state % 128;
            presenter.setCallback(this.feedbackListener);
            if (state % 2 != 0) {
                int trap = 66 / 0;
            }
        }
        presenter.setZoomListener(this.faceFoundListener);
        decodeStateA = (decodeStateB + 67) % 128;
    }

    abstract void setTorch(boolean enabled);

    public abstract void stopPreview();

    protected abstract void release();

    public abstract View getView();

    protected abstract void resumeCamera();

    public static CameraPreviewBase create(ViewGroup parent, Activity activity, boolean fallback) {
        CameraPreviewBase preview;
        // forceFallback must be stored before initPreviewSize runs, because that method reads it
        // to pick the size source.
        forceFallback = fallback;
        // Clearing the cache makes initPreviewSize query the camera again instead of returning
        // early with a size from an earlier session.
        previewSize = null;
        initPreviewSize(activity);
        if (isDeviceSupported()) {
            new PreviewStub();
            throw null;
        }
        // A fallback request always yields Camera1Preview; otherwise supportsCamera2 decides
        // between the two implementations.
        if (fallback) {
            preview = new Camera1Preview(activity);
            decodeStateA = (decodeStateB + 33) % 128;
        } else {
            preview = supportsCamera2(activity) ?
                    new CameraController(activity) : new Camera1Preview(activity);
        }

        View view = preview.getView();
        // The view is added first and then given MATCH_PARENT params; the CENTER_IN_PARENT rule
        // only takes effect when parent is a RelativeLayout.
        parent.addView(view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);
        // The ternary yields 69 only when SDK_INT is below 24, so only those devices get a
        // transparent background here.
        if ((Build.VERSION.SDK_INT < 24 ? 69 : 47) == 69) {
            decodeStateB = (decodeStateA + 107) % 128;
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return preview;
    }

    // Models matched by name never use CameraController; otherwise it needs API 23 and device support.
    static Boolean supportsCamera2(Context context) {
        if (Build.MODEL.contains(decodeString(null, 127, null, "").intern())) {
            return Boolean.FALSE;
        }
        decodeStateA = (decodeStateB + 125) % 128;
        if (Build.MODEL.contains(decodeString(null, 127, null, "").intern())) {
            return Boolean.FALSE;
        }
        decodeStateA = (decodeStateB + 17) % 128;
        if (Build.MODEL.contains(decodeString(null, 127, null, "").intern()) ||
                Build.MODEL.contains(decodeString(null, 127, null, "").intern())) {
            return Boolean.FALSE;
        }
        decodeStateB = (decodeStateA + 75) % 128;
        if (Build.MODEL.contains(decodeString(null, 127, null, "").intern()) ||
                Build.MODEL.contains(decodeString(null, 127, null, "").intern())) {
            return Boolean.FALSE;
        }
        decodeStateB = (decodeStateA + 79) % 128;
        if (Build.MODEL.contains(decodeString(null, 127, null, "").intern())) {
            return Boolean.FALSE;
        }
        int state = decodeStateB + 87;
        decodeStateA = state % 128;
        boolean matched = state % 2 != 0 ?
                Build.MODEL.contains(decodeString(null, 104, null, "").intern()) :
                Build.MODEL.contains(decodeString(null, 127, null, "").intern());
        if (matched || Build.MODEL.contains(decodeString(null, 127, null, "").intern())) {
            return Boolean.FALSE;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return CameraController.isSupported(context);
        }
        return Boolean.FALSE;
    }

    /**
     * Builds a string by mapping each source value through decodeTable and subtracting
     * decodeOffset, reading the source from its last element backwards. The source is the bytes of
     * dataInput when useXorDecode is set, codes when useDirectDecode is clear, and input's
     * characters otherwise. Any checked exception is passed on unchanged through rethrowUnchecked.
     */
    private static String decodeString(int[] codes, int n, String input, String dataInput) {
        try {
            byte[] bytes = null;
            if (dataInput != null) {
                decodeStateB = (decodeStateA + 101) % 128;
                bytes = dataInput.getBytes("");
            }
            char[] inputChars = input != null ?
                    input.toCharArray() : null;

            char[] table = decodeTable;
            int offset = decodeOffset;

            if (useXorDecode) {
                int length = bytes.length;
                char[] result = new char[length];
                int i = 0;
                while (i < length) {
                    int state = decodeStateB + 9;
                    decodeStateA = state % 128;
                    if (state % 2 != 0) {
                        result[i] = (char) (table[bytes[length % 1 - i] / n] - offset);
                        i += 124;
                        continue;
                    }
                    result[i] = (char) (table[bytes[length - 1 - i] + n] - offset);
                    i++;
                }
                return new String(result);
            }
            if (!useDirectDecode) {
                int length = codes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[codes[length - 1 - i] - n] - offset);
                }
                return new String(result);
            }
            int length = inputChars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                decodeStateB = (decodeStateA + 111) % 128;
                result[i] = (char) (table[inputChars[length - 1 - i] - n] - offset);
            }
            return new String(result);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    static synchronized void initPreviewSize(Context context) {
        FileUtil size;

        // Returns at once while a size is cached; only create clears it.
        if (previewSize != null) {
            return;
        }
        int state = decodeStateB + 117;
        decodeStateA = state % 128;
        try {
            boolean isOldApi = state % 2 != 0 ?
                    Build.VERSION.SDK_INT < 19 : Build.VERSION.SDK_INT < 23;
            // On the path that runs, devices below API 23 or a forced fallback read the size from
            // Camera1Preview, and the others from CameraController.
            if (isOldApi || forceFallback) {
                size = Camera1Preview.getPreviewSize();
            } else {
                int cameraState = decodeStateB + 65;
                decodeStateA = cameraState % 128;
                size = CameraController.getPreviewSize(context);
                if (cameraState % 2 != 0) {
                    int trap = 42 / 0;
                }
            }
            previewSize = size;
            // For example, a 1920x1080 size gives 1920f / 1080 ≈ 1.778; the float cast keeps the
            // fraction that int division would drop.
            aspectRatio = (float) size.width / previewSize.height;
        } catch (Exception e) {
            // A failed camera query leaves the preview size unset.
            return;
        }
        int endState = decodeStateA + 81;
        decodeStateB = endState % 128;
        if (endState % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Sets the flags and the table that decodeString reads; the static initializer calls this once
     * when the class loads, before supportsCamera2 can run.
     */
    static void initDecodeTables() {
        useDirectDecode = true;
        decodeTable = new char[]{};
        decodeOffset = 218;
        useXorDecode = true;
    }

    static {
        initDecodeTables();
        decodeStateB = (decodeStateA + 119) % 128;
    }

    /**
     * Any Throwable from the PreviewStub query, errors included, is reported as false.
     */
    private static Boolean isDeviceSupported() {
        decodeStateA = (decodeStateB + 67) % 128;
        Boolean supported;
        try {
            supported = PreviewStub.isDeviceSupported();
        } catch (Throwable th) {
            return false;
        }
        int state = decodeStateB + 121;
        decodeStateA = state % 128;
        if (state % 2 != 0) {
            ((CameraPreviewBase) null).hashCode();
        }
        return supported;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
