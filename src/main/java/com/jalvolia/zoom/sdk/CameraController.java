/*
 * Runs a Camera2 preview from one selected camera into an AspectRatioTextureView and, at the same
 * time, into a YuvToRgbConverter whose frames are posted to a presenter on a private
 * HandlerThread. The constructor starts that thread, then opens the camera at once if the view's
 * surface exists; otherwise it leaves opening to surfaceListener. openCamera stops early after
 * stopPreview, checks a permission, runs configureCamera (findCamera, aspect ratio,
 * createConverter) and updateTransform, then takes the one-permit cameraLock and opens the device
 * with stateCallback. With a device open, startCaptureSession builds a preview request for both
 * surfaces, and CaptureSessionCallback stores the session and starts the repeating request.
 * closeCamera waits on the same lock, and stopPreview ends the thread, closes the camera and drops
 * the converter for good.
 */
package com.jalvolia.zoom.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.renderscript.Allocation;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class CameraController extends CameraPreviewBase {
    private static char[] stringTable;
    private static long stringKey;
    static int seqLow;
    static int seqHigh;
    /**
     * True when assertions are disabled for this class; startCaptureSession checks its
     * null-surface assertion only when this is false.
     */
    static boolean assertionsDisabled;
    /**
     * Maps a Surface.ROTATION_* display rotation to degrees for frameRotation: 0 gives 90, 90
     * gives 0, 180 gives 270, 270 gives 180.
     */
    private static final SparseIntArray ORIENTATIONS;

    /**
     * Degrees read from SENSOR_ORIENTATION in configureCamera; it stays 0 until configuration
     * runs, and frameRotation adds it to the display's angle.
     */
    int sensorOrientation;
    private String cameraId;
    /**
     * Set together with cameraId only at the end of a successful configureCamera; supportsValue
     * dereferences it, so configuration must come first.
     */
    private CameraCharacteristics characteristics;
    CameraDevice cameraDevice;
    CameraCaptureSession captureSession;
    /**
     * One permit guards opening and closing. openCamera takes it before opening the device and
     * gives it back itself only when the open call throws; closeCamera takes it before closing and
     * returns it afterwards.
     */
    Semaphore cameraLock = new Semaphore(1);
    private HandlerThread backgroundThread;
    /**
     * Created in the constructor on the new thread's looper and nulled by stopPreview; release,
     * resumeCamera and FrameListenerImpl check it for null, so after stopPreview they post
     * nothing.
     */
    private Handler backgroundHandler;

    /**
     * Set by startPreview and never cleared here; createConverter reads it to attach frameListener
     * when the converter is built after startPreview was called.
     */
    private boolean running = false;
    /**
     * Set at the end of stopPreview; openCamera returns without doing anything once it is true, so
     * a stopped controller cannot reopen the device.
     */
    private boolean released = false;
    private final YuvToRgbConverter.FrameCallback frameListener = new FrameListenerImpl(this);
    private final CameraDevice.StateCallback stateCallback = new CameraStateCallback(this);
    private final TextureView.SurfaceTextureListener surfaceListener = new CameraTextureListener(this);
    /**
     * Built in startCaptureSession; refreshPreview rebuilds the request from it, so settings
     * changed on this builder take effect at the next refresh.
     */
    CaptureRequest.Builder previewRequestBuilder;
    /**
     * Held weakly so the controller does not keep the activity alive; get() may return null, which
     * updateTransform, frameRotation and onConfigureFailed each check.
     */
    WeakReference<BaseSessionActivity> activityRef;
    AspectRatioTextureView textureView;
    /**
     * Null until createConverter succeeds and again after stopPreview; startPreview and
     * startCaptureSession do nothing useful while it is null.
     */
    YuvToRgbConverter converter;

    static {
        seqHigh = 1;
        initStringTable();
        boolean disabled;
        if ((!CameraController.class.desiredAssertionStatus() ? 0 : 1) != 1) {
            seqLow = (seqHigh + 59) % 128;
            disabled = true;
        } else {
            seqHigh = (seqLow + 97) % 128;
            disabled = false;
        }
        assertionsDisabled = disabled;
        ORIENTATIONS = new SparseIntArray();
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * The activity must be a BaseSessionActivity, or the cast throws ClassCastException. The
     * worker thread is started before any camera work so that backgroundHandler exists for every
     * later post.
     */
    CameraController(Activity activity) {
        activityRef = new WeakReference((BaseSessionActivity) activity);
        textureView = new AspectRatioTextureView(activity);
        backgroundThread = new HandlerThread(decodeString(373, '\u3b2f', 16).intern());
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // isAvailable is true only once the view's SurfaceTexture exists; the view's current width
        // and height are then used as the preview size for the transform.
        if (textureView.isAvailable()) {
            openCamera(activity, textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    static void initStringTable() {
        stringKey = -5929965330549276497L;
        stringTable = new char[]{};
    }

    // Decodes an entry of the string table.
    private static String decodeString(int i, char c, int i2) {
        char[] cArr = new char[i2];
        seqLow = (seqHigh + 1) % 128;
        int i4 = 0;
        while (i4 < i2) {
            seqLow = (seqHigh + 49) % 128;
            cArr[i4] = (char) ((int) ((((long) i4) * stringKey) ^ stringTable[i + i4] ^ c));
            i4++;
        }
        String str = new String(cArr);
        seqHigh = (seqLow + 55) % 128;
        if (seqHigh % 2 != 0) {
            return str;
        }
        Object[] objArr = null;
        try {
            int length = objArr.length;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    final void startPreview() {
        seqLow = (seqHigh + 87) % 128;
        if (!running) {
            seqLow = (seqHigh + 63) % 128;
            if (seqLow % 2 != 0) {
                running = true;
                if (converter == null) {
                    return;
                }
            } else {
                running = true;
                if (converter == null) {
                    return;
                }
            }
            converter.setFrameCallback(frameListener);
        }
    }

    @Override
    public final void stopPreview() {
        if (backgroundThread != null) {
            // quitSafely lets messages already due run before the looper ends, and join blocks
            // until the thread has finished them.
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler.removeCallbacksAndMessages(null);
                backgroundHandler = null;
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
            }
        }
        try {
            closeCamera();
            seqLow = (seqHigh + 39) % 128;
        } catch (Exception unused) {
            // failures while closing are ignored on shutdown
        }
        // Clearing the callback first stops frames reaching frameListener before the reference is
        // dropped.
        if (converter != null) {
            seqHigh = (seqLow + 77) % 128;
            if (seqHigh % 2 != 0) {
                converter.clearCallback();
                converter = null;
            } else {
                converter.clearCallback();
                converter = null;
                Object[] objArr = null;
                try {
                    int length = objArr.length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        released = true;
    }

    @Override
    protected final void release() {
        seqLow = (seqHigh + 15) % 128;
        Handler handler = backgroundHandler;
        if (handler != null) {
            handler.post(new StartPreviewTask(this));
            seqLow = (seqHigh + 51) % 128;
        }
    }

    @Override
    final void takePicture(Camera.PictureCallback pictureCallback) {
        seqHigh = (seqLow + 125) % 128;
    }

    @Override
    final void setTorch(boolean enabled) {
        seqLow = (seqHigh + 31) % 128;
        if (seqLow % 2 != 0) {
            try {
                ((CameraController) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    final void handleTouch(MotionEvent motionEvent, ViewGroup viewGroup) {
        seqLow = (seqHigh + 37) % 128;
        if (seqLow % 2 == 0) {
            return;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final View getView() {
        AspectRatioTextureView aspectRatioTextureView;
        seqLow = (seqHigh + 109) % 128;
        if (seqLow % 2 != 0) {
            aspectRatioTextureView = textureView;
            try {
                int i = 20 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            aspectRatioTextureView = textureView;
        }
        return aspectRatioTextureView;
    }

    /**
     * Closes the session and then the device, nulling each so a repeated call does nothing. It
     * waits at most 10 s for cameraLock and closes even if the wait fails. Close errors come back
     * as CameraException, and the permit is always returned if it was taken.
     */
    final void closeCamera() {
        try {
            boolean locked;
            try {
                // An interrupt counts as not acquired, so the permit is not released later.
                locked = cameraLock.tryAcquire(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
                locked = false;
            }
            try {
                try {
                    // The session is closed before the device that owns it.
                    if (captureSession != null) {
                        captureSession.close();
                        captureSession = null;
                    }
                    if (cameraDevice != null) {
                        cameraDevice.close();
                        cameraDevice = null;
                    }
                } catch (Exception e) {
                    throw new CameraException(decodeString(325, '\u1b41', 48).intern(), e);
                }
            } catch (Throwable failure) {
                if (locked) {
                    cameraLock.release();
                    seqLow = (seqHigh + 35) % 128;
                }
                throw failure;
            }
            // Releasing only when acquired keeps the semaphore at one permit; releasing an unheld
            // permit would raise the count to two and let two opens run at once.
            if (locked) {
                seqHigh = (seqLow + 27) % 128;
                if (seqHigh % 2 == 0) {
                    cameraLock.release();
                    try {
                        ((CameraController) null).superHashCode();
                        return;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                cameraLock.release();
                return;
            }
            seqLow = (seqHigh + 67) % 128;
        } catch (Throwable undeclared) {
            // Checked exceptions from the body pass through unchanged without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected final void resumeCamera() {
        seqHigh = (seqLow + 53) % 128;
        if (seqHigh % 2 == 0) {
            Handler handler = backgroundHandler;
            try {
                int i = 15 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (handler != null) {
                backgroundHandler.post(new PreviewRequestRunnable(this));
            }
        } else if (backgroundHandler != null) {
            backgroundHandler.post(new PreviewRequestRunnable(this));
        }
        seqLow = (seqHigh + 33) % 128;
        if (seqLow % 2 != 0) {
            try {
                ((CameraController) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Sets the texture view's matrix so the camera buffer fills the view in the current display
     * rotation. It does nothing when there is no view, no selected preview size or no activity.
     * For ROTATION_0 the matrix stays the identity.
     */
    void updateTransform(int previewWidth, int previewHeight) {
        Activity activity = activityRef.get();
        FileUtil previewSize = getSelectedPreviewSize();
        if (textureView != null) {
            seqLow = (seqHigh + 29) % 128;
            if (seqLow % 2 != 0) {
                Object[] objArr = null;
                try {
                    int length = objArr.length;
                    if (previewSize == null) {
                        return;
                    }
                } catch (Throwable th) {
                    throw th;
                }
            } else if (previewSize == null) {
                return;
            }
            if (activity != null) {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                Matrix matrix = new Matrix();
                float width = previewWidth;
                float height = previewHeight;
                RectF viewRect = new RectF(0.0f, 0.0f, width, height);
                // Width and height are swapped because in the 90 and 270 cases the buffer lies
                // across the view; for example, a 1280x720 preview becomes a 720x1280 rectangle.
                RectF bufferRect = new RectF(0.0f, 0.0f, (float) previewSize.height, (float) previewSize.width);
                float centerX = viewRect.centerX();
                float centerY = viewRect.centerY();
                // True for ROTATION_90 and ROTATION_270, false for ROTATION_0 and ROTATION_180.
                boolean landscape = true;
                if (Surface.ROTATION_90 != rotation) {
                    seqLow = (seqHigh + 67) % 128;
                    landscape = Surface.ROTATION_270 == rotation;
                }
                if (landscape) {
                    // Centring the buffer rectangle on the view makes setRectToRect and the later
                    // scale and rotation all pivot on the same point.
                    bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                    matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                    // The larger ratio is taken so the preview covers the whole view and the
                    // overflow is cropped; a 1920x1080 view with a 1280x720 preview gives
                    // max(1080/720, 1920/1280) = 1.5.
                    float scale = Math.max(height / ((float) previewSize.height), width / ((float) previewSize.width));
                    matrix.postScale(scale, scale, centerX, centerY);
                    // Rotation constants are 0 to 3, so ROTATION_90 gives 90*(1-2) = -90 degrees
                    // and ROTATION_270 gives 90*(3-2) = 90 degrees.
                    float degrees = 90.0f * ((float) (rotation - 2));
                    seqHigh = (seqLow + 5) % 128;
                    matrix.postRotate(degrees, centerX, centerY);
                } else {
                    if (Surface.ROTATION_180 == rotation) {
                        seqHigh = (seqLow + 121) % 128;
                        matrix.postRotate(180.0f, centerX, centerY);
                    }
                }
                textureView.setTransform(matrix);
            }
        }
    }

    /**
     * Width over height of the size getPreviewSize chooses, for example 1280/720 ≈ 1.78; the
     * camera is queried again on every call, and any failure there propagates.
     */
    static float getAspectRatio(Activity activity) {
        seqLow = (seqHigh + 5) % 128;
        FileUtil previewSize = getPreviewSize(activity);
        float ratio = ((float) previewSize.width) / ((float) previewSize.height);
        seqHigh = (seqLow + 119) % 128;
        return ratio;
    }

    /**
     * Checked failures come back as CameraException, thrown unchecked through sneakyThrow. The
     * device opens asynchronously: the result is delivered to stateCallback, not returned here.
     */
    void openCamera(Activity activity, int width, int height) {
        try {
            seqLow = (seqHigh + 117) % 128;
            if (seqLow % 2 != 0) {
                boolean wasReleased = released;
                try {
                    ((CameraController) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
                if (wasReleased) {
                    seqLow = (seqHigh + 103) % 128;
                    return;
                }
            } else if (released) {
                seqLow = (seqHigh + 103) % 128;
                return;
            }
            // checkSelfPermission returns 0 when the permission is granted, so any other value
            // stops the method before the camera is touched.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, decodeString(154, '\0', 25).intern()) != 0) {
                throw new CameraException(decodeString(179, '\u8cfb', 25).intern());
            }
            try {
                configureCamera(activity);
            } catch (CameraAccessException e) {
                throw new CameraException(e.getMessage());
            }
            // Applied before the device opens, using the size passed in by the caller (the view's
            // width and height from the constructor).
            updateTransform(width, height);
            CameraManager cameraManager = (CameraManager) activity.getSystemService(decodeString(71, '\0', 6).intern());
            if (cameraManager == null) {
                throw new CameraException(decodeString(204, '\0', 33).intern());
            }
            try {
                // Waits up to 2.5 s for the permit, so an open cannot start while a close, or an
                // earlier open, still holds it.
                if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                    throw new CameraException(decodeString(237, '\0', 40).intern());
                }
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
                throw new CameraException(decodeString(277, '\0', 48).intern(), e);
            }
            seqHigh = (seqLow + 97) % 128;
            try {
                if (seqHigh % 2 != 0) {
                    // With a null handler, Camera2 delivers the device callbacks on the calling
                    // thread's looper, not on the worker thread. The permit stays held after this
                    // call returns.
                    cameraManager.openCamera(cameraId, stateCallback, null);
                    return;
                }
                cameraManager.openCamera(cameraId, stateCallback, null);
                int i7 = 9 / 0;
            } catch (Exception e) {
                // The permit is handed back when the open call throws, so a later attempt can take
                // it.
                cameraLock.release();
                throw new CameraException(e.getMessage());
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Throws CameraException when findCamera finds nothing. cameraId and characteristics are
     * stored only after createConverter returns, so a converter failure leaves them as they were.
     */
    private void configureCamera(Activity activity) throws CameraException, CameraAccessException {
        CameraInfo camera = findCamera(activity);
        if (camera != null) {
            String id = camera.cameraId;
            CameraCharacteristics cameraCharacteristics = camera.characteristics;
            StreamConfigurationMap streamConfigurationMap = camera.streamMap;
            activity.getWindowManager().getDefaultDisplay().getRotation();
            // The stream map's sizes are in sensor orientation, so this angle is kept for
            // frameRotation.
            sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).intValue();
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            Point realDisplaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(realDisplaySize);
            FileUtil previewSize = getSelectedPreviewSize();
            // In portrait, the view ratio is set to height:width and previewScale to width/height;
            // for a 1280x720 preview that is 720:1280 and about 1.78. Landscape keeps 1280:720 and
            // about 0.5625.
            if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                textureView.setAspectRatio(previewSize.height, previewSize.width);
                previewScale = ((float) previewSize.width) / ((float) previewSize.height);
                seqLow = (seqHigh + 27) % 128;
            } else {
                seqHigh = (seqLow + 105) % 128;
                textureView.setAspectRatio(previewSize.width, previewSize.height);
                previewScale = ((float) previewSize.height) / ((float) previewSize.width);
            }
            createConverter(activity, streamConfigurationMap);
            cameraId = id;
            characteristics = cameraCharacteristics;
            return;
        }
        throw new CameraException(decodeString(41, '\0', 30).intern());
    }

    /**
     * Picks a converter buffer size from the sizes the camera offers for Allocation output. Only
     * sizes between 640x360 and four times that area, with width/height at most 3, are kept. If
     * none qualifies, 640x360 itself is used.
     */
    private void createConverter(Context context, StreamConfigurationMap streamConfigurationMap) {
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(Allocation.class);
        Arrays.sort(outputSizes, new SizeAreaComparator());
        Size fallbackSize = new Size(640, 360);
        float previewRatio = ((float) getSelectedPreviewSize().width) / ((float) getSelectedPreviewSize().height);
        int minArea = fallbackSize.getWidth() * fallbackSize.getHeight();
        // Four times 230400 is 921600, so 1280x720 (exactly 921600) is still in range, while
        // 1920x1080 is not.
        int maxArea = minArea << 2;
        int length = outputSizes.length;
        seqHigh = (seqLow + 29) % 128;
        Size chosen = null;
        int index = 0;
        // keeps the last size in range, or stops at one matching the preview aspect ratio
        while (index < length) {
            seqHigh = (seqLow + 19) % 128;
            Size candidate = outputSizes[index];
            int area = seqHigh % 2 == 0 ? candidate.getHeight() >>> candidate.getWidth() : candidate.getHeight() * candidate.getWidth();
            if (area >= minArea && area <= maxArea) {
                float ratio = ((float) candidate.getWidth()) / ((float) candidate.getHeight());
                if (!(ratio > 3.0f)) {
                    chosen = candidate;
                    // This is an exact float comparison; 960x540 and a 1280x720 preview both give
                    // 1.7777778f and match, while a size a rounding step away does not.
                    if (ratio == previewRatio) {
                        break;
                    }
                }
            }
            index++;
            seqLow = (seqHigh + 117) % 128;
        }
        try {
            if (chosen == null) {
                chosen = fallbackSize;
            }
            converter = new YuvToRgbConverter(context, chosen);
            // If startPreview ran before the converter existed, it could not attach the callback,
            // so it is attached here.
            if (running) {
                converter.setFrameCallback(frameListener);
            }
        } catch (Throwable th) {
            // The error is logged and rethrown, so openCamera fails and never reaches the lock.
            ErrorLogger.log(th);
            decodeString(0, '\u1ce1', 11).intern();
            decodeString(11, '\uc97b', 30).intern();
            DensityUtils.logMessage(th.getMessage());
            throw th;
        }
    }

    /**
     * Needs an opened cameraDevice and a converter; with no converter it returns without doing
     * anything. The request and session both use the texture surface and the converter's surface,
     * and CaptureSessionCallback receives the result. A CameraAccessException is logged and no
     * session is made.
     */
    static void startCaptureSession(CameraController controller) {
        seqHigh = (seqLow + 55) % 128;
        try {
            if (controller.converter != null) {
                SurfaceTexture surfaceTexture = controller.textureView.getSurfaceTexture();
                if (!assertionsDisabled && surfaceTexture == null) {
                    throw new AssertionError();
                }
                FileUtil previewSize = getSelectedPreviewSize();
                // Setting the default buffer size makes the camera fill the texture at the chosen
                // preview size, not at whatever size the view has.
                surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height);
                Surface surface = new Surface(surfaceTexture);
                Surface converterSurface = controller.converter.getSurface();
                controller.previewRequestBuilder = controller.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                controller.previewRequestBuilder.addTarget(surface);
                controller.previewRequestBuilder.addTarget(converterSurface);
                controller.previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                controller.previewRequestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_STEADYPHOTO);
                controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, Boolean.FALSE);
                controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, Boolean.FALSE);
                controller.previewRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
                // Camera2 requires every target of the request to be among the session's outputs,
                // so both surfaces are listed here.
                controller.cameraDevice.createCaptureSession(Arrays.asList(new Surface[]{surface, converterSurface}), new CaptureSessionCallback(controller), null);
                return;
            }
        } catch (CameraAccessException e) {
            ErrorLogger.log(e);
            return;
        }
        seqHigh = (seqLow + 37) % 128;
    }

    /**
     * Linear search of the int array for the key; a key absent from the characteristics, which
     * returns null, counts as unsupported.
     */
    boolean supportsValue(CameraCharacteristics.Key<int[]> key, int value) {
        int[] values = characteristics.get(key);
        if (values != null) {
            seqHigh = (seqLow + 39) % 128;
            for (int supported : values) {
                seqHigh = (seqLow + 109) % 128;
                if (supported == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the preview size from the SurfaceTexture output sizes, sorted by
     * SizeAreaDescendingComparator. It tries minimum ratios 1.7 down to 1.3 and returns the first
     * size in sorted order that fits the limits for the first ratio with any match. If none fits,
     * it returns the first sorted size.
     */
    public static FileUtil getPreviewSize(Context context) {
        try {
            float[] minRatios = {1.7f, 1.6f, 1.5f, 1.4f, 1.3f};
            List<Size> fitting = new ArrayList<Size>();
            CameraInfo camera = findCamera(context);
            if (camera == null) {
                throw new CameraException(decodeString(41, '\0', 30).intern());
            }
            StreamConfigurationMap streamConfigurationMap = camera.streamMap;
            Size[] outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            if (outputSizes.length == 0) {
                // A camera with no SurfaceTexture sizes is rejected here, before outputSizes[0] is
                // read.
                throw new CameraException(decodeString(389, '\0', 33).intern());
            }
            Arrays.sort(outputSizes, new SizeAreaDescendingComparator());
            // Records the first sorted size as text, width and height joined by a table string.
            maxSizeText = outputSizes[0].getWidth() + decodeString(422, '\0', 1).intern() + outputSizes[0].getHeight();
            Point displaySize = new Point();
            DensityUtils.getWindowManager(context).getDefaultDisplay().getRealSize(displaySize);
            int ratioIndex = 0;
            // tries decreasing minimum aspect ratios until a size fits
            while (ratioIndex < 5) {
                seqLow = (seqHigh + 79) % 128;
                float minRatio = minRatios[ratioIndex];
                for (Size size : outputSizes) {
                    float width = ((float) size.getWidth());
                    float height = ((float) size.getHeight());
                    if (width > 1920.0f) {
                        continue;
                    }
                    seqLow = (seqHigh + 19) % 128;
                    if (seqLow % 2 != 0) {
                        try {
                            int i5 = 88 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    if (height > 1080.0f) {
                        continue;
                    }
                    float ratio = width / height;
                    if (ratio < minRatio) {
                        continue;
                    }
                    seqHigh = (seqLow + 35) % 128;
                    if (seqHigh % 2 == 0 ? width % height > 1.9f : ratio > 1.9f) {
                        continue;
                    }
                    seqLow = (seqHigh + 7) % 128;
                    if (seqLow % 2 != 0) {
                        try {
                            Object[] objArr = null;
                            int length = objArr.length;
                        } catch (Throwable th2) {
                            throw th2;
                        }
                    }
                    if (width < 640.0f) {
                        continue;
                    }
                    if (!(width > 1920.0f)) {
                        seqHigh = (seqLow + 45) % 128;
                        // Width is compared with the display's real height and height with its
                        // width, so on a portrait 1080x2340 display a 1280x720 size fits (1280 ≤
                        // 2340, 720 ≤ 1080).
                        if (!(width > ((float) displaySize.y)) && !(height > ((float) displaySize.x))) {
                            fitting.add(size);
                        }
                    }
                }
                // Stopping at the first ratio with a match means the list is empty at the start of
                // each round; for example, a 4:3 size (1.33) is considered only in the 1.3 round.
                if (fitting.size() > 0) {
                    break;
                }
                ratioIndex++;
            }
            if (fitting.size() > 0) {
                return new FileUtil(fitting.get(0).getWidth(), fitting.get(0).getHeight());
            }
            // This fallback skips the limits above, so it may be larger than 1920x1080.
            return new FileUtil(outputSizes[0].getWidth(), outputSizes[0].getHeight());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * True only when findCamera returns a camera whose hardware level is not LEGACY; findCamera's
     * CameraException propagates to the caller.
     */
    static boolean isSupported(Context context) {
        CameraInfo cameraInfo;
        seqHigh = (seqLow + 9) % 128;
        if (seqHigh % 2 == 0) {
            cameraInfo = findCamera(context);
            try {
                ((CameraController) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (cameraInfo == null) {
                return false;
            }
        } else {
            cameraInfo = findCamera(context);
            if (cameraInfo == null) {
                return false;
            }
        }
        seqLow = (seqHigh + 63) % 128;
        if (cameraInfo.nonLegacyHardware) {
            seqLow = (seqHigh + 35) % 128;
            return true;
        }
        return false;
    }

    /**
     * Walks the camera ids in CameraManager order and returns the first camera that is
     * front-facing, or has no facing value, and has a stream configuration map. When Build.MODEL
     * equals a table string and there is a single camera, any facing is accepted.
     */
    private static CameraInfo findCamera(Context context) {
        try {
            seqLow = (seqHigh + 37) % 128;
            CameraManager cameraManager = (CameraManager) context.getSystemService(decodeString(71, '\0', 6).intern());
            String[] cameraIdList;
            try {
                cameraIdList = cameraManager.getCameraIdList();
            } catch (CameraAccessException e) {
                throw new CameraException(e);
            }
            boolean anyFacing;
            if (Build.MODEL.equals(decodeString(77, '\uc21a', 15).intern()) && cameraIdList.length == 1) {
                anyFacing = true;
            } else {
                seqLow = (seqHigh + 121) % 128;
                anyFacing = false;
            }
            Throwable th = null;
            for (String id : cameraIdList) {
                CameraCharacteristics cameraCharacteristics;
                try {
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                } catch (CameraAccessException e) {
                    // Only the last characteristics error is kept; the search moves on to the next
                    // id.
                    th = e;
                    decodeString(92, '\u7f3b', 7).intern();
                    decodeString(99, '\ub0da', 7).intern();
                    decodeString(106, '\0', 24).intern();
                    th.getMessage();
                    continue;
                }
                Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null || facing.intValue() == CameraCharacteristics.LENS_FACING_FRONT || anyFacing) {
                    StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (streamConfigurationMap != null) {
                        Integer hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                        CameraInfo cameraInfo = new CameraInfo();
                        cameraInfo.cameraId = id;
                        cameraInfo.characteristics = cameraCharacteristics;
                        cameraInfo.streamMap = streamConfigurationMap;
                        // Only non-LEGACY levels set the flag, which isSupported reads.
                        if (hardwareLevel.intValue() != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                            seqLow = (seqHigh + 29) % 128;
                            if (seqLow % 2 != 0) {
                                cameraInfo.nonLegacyHardware = true;
                            } else {
                                cameraInfo.nonLegacyHardware = true;
                            }
                        }
                        return cameraInfo;
                    }
                }
            }
            // If no camera matched and at least one id failed to load, the failure is reported; if
            // none failed, null means no suitable camera.
            if (th != null) {
                throw new CameraException(decodeString(130, '\u1e6d', 24).intern(), th);
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable, checked or not, propagates; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }

    /**
     * Result of findCamera: one camera's id, characteristics and stream map, plus whether its
     * hardware level is above LEGACY.
     */
    static final class CameraInfo {
        boolean nonLegacyHardware;
        String cameraId;
        CameraCharacteristics characteristics;
        StreamConfigurationMap streamMap;

        private CameraInfo() {
            this.nonLegacyHardware = false;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /** The repeating preview request was (re)issued. */
    static void onRepeatRequestStarted() {
        seqHigh = (seqLow + 93) % 128;
    }

    /** Issues the preview request again with the builder's current settings. */
    final void refreshPreview() {
        // Does nothing until CaptureSessionCallback has stored a session and startCaptureSession
        // has built the builder.
        if (captureSession == null || previewRequestBuilder == null) {
            return;
        }
        try {
            // A new repeating request replaces the session's previous one, so calling this again
            // only swaps settings.
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
            onRepeatRequestStarted();
        } catch (Exception e) {
            // Failures, for example on a session closed meanwhile, are logged and not thrown.
            ErrorLogger.log(e);
        }
    }

    /** Closes the device and its session; errors while closing are logged. */
    final void releaseCamera() {
        try {
            closeCamera();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * The frame's rotation for the engine: the sensor's orientation against the display's, as
     * for a still capture.
     */
    final int frameRotation() {
        Activity activity = activityRef.get();
        int displayRotation = activity != null ? activity.getWindowManager().getDefaultDisplay().getRotation() : 0;
        // The angles are summed modulo 360: ROTATION_0 with a 270-degree sensor gives (90 + 270 +
        // 270) % 360 = 270, and ROTATION_90 gives 180. Without an activity, ROTATION_0 is assumed.
        return (ORIENTATIONS.get(displayRotation) + sensorOrientation + 270) % 360;
    }

    /**
     * Hands each converted RGBA frame to the controller, one at a time, on the camera's worker
     * thread.
     */
    static final class FrameListenerImpl implements YuvToRgbConverter.FrameCallback {
        private final CameraController controller;

        FrameListenerImpl(CameraController controller) {
            this.controller = controller;
        }

        @Override
        public final void onFrame(byte[] frame, Size size) {
            ZoomController presenter = controller.presenterRef.get();
            Handler handler = controller.backgroundHandler;
            // A frame is dropped when the presenter is gone, after stopPreview has nulled the
            // handler, or when the presenter declines it.
            if (presenter == null || handler == null || !presenter.acceptFrame()) {
                return;
            }
            // The rotation is computed when the frame arrives, so a display turn affects only
            // later frames.
            handler.post(new FrameProcessingTask(presenter, frame, size.getWidth(), size.getHeight(), controller.frameRotation(), Boolean.FALSE));
        }
    }

    /** Posted by release(): the preview request is issued again. */
    static final class StartPreviewTask implements Runnable {
        private final CameraController controller;

        StartPreviewTask(CameraController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            // Runs the refresh inline, on the worker thread that executes this task.
            new PreviewRefreshRunnable(controller).run();
        }
    }

    /** Stores the configured session and starts the repeating preview request. */
    static final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
        private final CameraController controller;

        CaptureSessionCallback(CameraController controller) {
            this.controller = controller;
        }

        @Override
        public final void onConfigured(CameraCaptureSession session) {
            // The device was closed meanwhile.
            if (controller.cameraDevice == null) {
                return;
            }
            // The session is stored first because refreshPreview does nothing without it.
            controller.captureSession = session;
            controller.refreshPreview();
        }

        @Override
        public final void onConfigureFailed(CameraCaptureSession session) {
            BaseSessionActivity activity = controller.activityRef.get();
            if (activity != null) {
                // The message is shown only while the activity still exists; no retry is made.
                activity.showError("Camera2 capture session configuration failed");
            }
        }
    }
}
