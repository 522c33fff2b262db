/*
 * Runs the legacy android.hardware.Camera front camera behind a SurfaceView and feeds its preview
 * frames to the ZoomController held in presenterRef. The camera opens when the surface is created
 * and closes when it is destroyed. startPreview only opens the gate that lets onPreviewFrame post
 * FrameProcessingTask jobs to a private HandlerThread, and the controller's acceptFrame decides
 * whether each frame is taken. stopPreview is final: it marks the preview released, closes the
 * camera and quits the worker thread, so later surface callbacks, release calls and frame posts do
 * nothing. Tap focus, torch, picture and exposure calls do nothing while no camera is open.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Camera1 preview (the fallback of CameraController): the front camera on a SurfaceView,
 * its preview frames handed to the controller one at a time on a worker thread. Only this preview
 * takes ID pictures and focuses on a tap.
 */
@SuppressWarnings("deprecation")
final class Camera1Preview extends CameraPreviewBase implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final WeakReference<Activity> activityRef;
    private final AspectRatioSurfaceView surfaceView;
    /**
     * Created once in the constructor and never recreated, so after stopPreview nulls these two
     * fields this instance can no longer process frames.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;
    private Camera camera;
    /**
     * Rotation, in degrees, that FrameProcessingTask receives with every frame; set in openCamera
     * from the sensor orientation and the display rotation.
     */
    private int cameraId = -1;
    private int frameRotation;
    /**
     * Stays false until startPreview, so frames from an already-open camera are dropped until
     * then.
     */
    private boolean running;
    private boolean released;

    Camera1Preview(Activity activity) {
        activityRef = new WeakReference<>(activity);
        surfaceView = new AspectRatioSurfaceView(activity);
        surfaceView.getHolder().addCallback(this);
        // The worker thread starts before any surface exists, so workerHandler is ready by the
        // time the first frame can arrive.
        workerThread = new HandlerThread("ZoomCamera1");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /** The front camera's id, or the only camera's on a device with one. */
    private static int findFrontCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        // With no front-facing camera, a device with exactly one camera uses id 0; with two back
        // cameras, for example, the result is -1 and callers throw.
        return count == 1 ? 0 : -1;
    }

    /**
     * The preview size: the largest one of at most 1920x1080 with a side ratio of at least 1.3,
     * else the largest one.
     */
    static FileUtil getPreviewSize() {
        int id = findFrontCamera();
        if (id < 0) {
            throw new IllegalStateException("no front camera");
        }
        // Opens a short-lived camera only to read its supported sizes; the finally block releases
        // it even when getParameters throws.
        Camera probe = Camera.open(id);
        try {
            return choosePreviewSize(probe.getParameters().getSupportedPreviewSizes());
        } finally {
            probe.release();
        }
    }

    private static FileUtil choosePreviewSize(List<Camera.Size> supported) {
        // Sorts a copy, so the camera's own list is left unchanged.
        List<Camera.Size> sizes = new ArrayList<>(supported);
        Collections.sort(sizes, new CameraSizeAreaComparator());
        for (Camera.Size size : sizes) {
            // Takes the first size, in the order CameraSizeAreaComparator gives, that fits
            // 1920x1080 and is wide enough. For example, 1920x1080 (ratio 1.78) and 1440x1080
            // (1.33) pass, while 1080x1080 (1.0) fails.
            if (size.width <= 1920 && size.height <= 1080 && (float) size.width / size.height >= 1.3f) {
                return new FileUtil(size.width, size.height);
            }
        }
        // No size passed, so the first in sorted order is used; an empty list makes get(0) throw.
        return new FileUtil(sizes.get(0).width, sizes.get(0).height);
    }

    /** The preview's side ratio (long side over short side). */
    static float getScaleFactor() {
        FileUtil size = getPreviewSize();
        // For example, 1920x1080 gives 1.78.
        return (float) size.width / size.height;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Activity activity = activityRef.get();
        // released blocks reopening the camera when the surface comes back after stopPreview.
        if (activity == null || released) {
            return;
        }
        try {
            // Any failure is logged, and its message is shown when the host is a
            // BaseSessionActivity; the camera may then be left partly configured.
            openCamera(activity, holder);
        } catch (Exception e) {
            ErrorLogger.log(e);
            if (activity instanceof BaseSessionActivity) {
                ((BaseSessionActivity) activity).showError(e.getMessage());
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Surface loss frees the camera; a new surfaceCreated opens it again unless the preview
        // was released.
        closeCamera();
    }

    private void openCamera(Activity activity, SurfaceHolder holder) throws Exception {
        cameraId = findFrontCamera();
        if (cameraId < 0) {
            throw new IllegalStateException("no front camera");
        }
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        // A size already chosen through getSelectedPreviewSize takes precedence over the size
        // picked from this camera's list.
        FileUtil size = getSelectedPreviewSize() != null ? getSelectedPreviewSize() : choosePreviewSize(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(size.width, size.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Height is passed first, so the view's ratio is the sensor size turned a quarter turn.
        surfaceView.setAspectRatio(size.height, size.width);
        previewScale = (float) size.width / size.height;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // Maps the display rotation constant to degrees; ROTATION_0 keeps 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so display orientation is the inverse: sensor 270 with
            // display rotation 0 gives frameRotation 270 and display orientation 90.
            frameRotation = (info.orientation + degrees) % 360;
            camera.setDisplayOrientation((360 - frameRotation) % 360);
        } else {
            // For a back camera with sensor 90 and display rotation 90, frameRotation and display
            // orientation are both 0.
            frameRotation = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(frameRotation);
        }
        // The parameters, orientation and callback are all set before startPreview, so the first
        // frame already uses them.
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Each preview frame goes to the controller unless the previous one is still with it. */
    @Override
    public final void onPreviewFrame(byte[] data, Camera frameCamera) {
        ZoomController presenter = presenterRef.get();
        // Copied to a local because stopPreview can null workerHandler between the check and the
        // post.
        Handler handler = workerHandler;
        if (!running || presenter == null || handler == null || frameCamera == null || !presenter.acceptFrame()) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // The frame's size is read from the camera delivering it rather than from stored fields.
        handler.post(new FrameProcessingTask(presenter, data, size.width, size.height, frameRotation, Boolean.FALSE));
    }

    @Override
    final void startPreview() {
        running = true;
    }

    @Override
    final void takePicture(Camera.PictureCallback callback) {
        // With no open camera, the callback is never called.
        if (camera != null) {
            // Only the JPEG callback is given; shutter and raw callbacks are null.
            camera.takePicture(null, null, callback);
        }
    }

    /** Focuses on the tapped point (the camera's focus area runs from -1000 to 1000). */
    @Override
    final void handleTouch(MotionEvent event, ViewGroup parent) {
        if (camera == null || parent.getWidth() == 0 || parent.getHeight() == 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() == 0) {
            return;
        }
        // Maps view coordinates to -1000..1000. In a 1080x1920 parent, a tap at (540, 960) gives
        // (0, 0) and the area (-50, -50, 50, 50).
        int x = Math.round(event.getX() / parent.getWidth() * 2000f) - 1000;
        int y = Math.round(event.getY() / parent.getHeight() * 2000f) - 1000;
        // Clamping keeps the 100-unit square in range: a tap at the far corner gives x = 1000, so
        // left is min(900, 950) = 900 and the area spans 900..1000.
        int left = Math.max(-1000, Math.min(900, x - 50));
        int top = Math.max(-1000, Math.min(900, y - 50));
        parameters.setFocusAreas(Arrays.asList(new Camera.Area(new Rect(left, top, left + 100, top + 100), 1000)));
        // This replaces continuous focus with single auto focus; nothing in this class switches
        // continuous focus back on.
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Any focus run still in progress is cancelled before the new area and mode are applied.
        camera.cancelAutoFocus();
        camera.setParameters(parameters);
        camera.autoFocus(new EmptyAutoFocusCallback());
    }

    @Override
    final void setTorch(boolean enabled) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // An unsupported torch or off mode is silently ignored.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    @Override
    public final void stopPreview() {
        running = false;
        // Set before closing, so a surfaceCreated arriving later cannot reopen the camera.
        released = true;
        closeCamera();
        if (workerThread != null) {
            // quitSafely lets frame tasks that are already queued finish, then ends the thread;
            // nulling the handler stops onPreviewFrame and release from posting more.
            workerThread.quitSafely();
            workerThread = null;
            workerHandler = null;
        }
    }

    /** Issues the preview again (CameraController re-issues its repeating request). */
    @Override
    protected final void release() {
        Handler handler = workerHandler;
        if (handler != null) {
            // Restarts the preview on the worker thread; after stopPreview there is no handler,
            // and the call does nothing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.startPreview();
                    }
                }
            });
        }
    }

    @Override
    public final View getView() {
        return surfaceView;
    }

    /** Lets the exposure follow the scene again. */
    @Override
    protected final void resumeCamera() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Changes the parameters only where auto-exposure lock is supported, and does nothing
        // while no camera is open.
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(false);
            camera.setParameters(parameters);
        }
    }
}
