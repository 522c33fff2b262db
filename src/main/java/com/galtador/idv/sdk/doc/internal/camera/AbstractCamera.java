/*
 * Base for camera back ends that show a camera on a TextureView: it shapes the view to the
 * preview's aspect ratio, rotates the picture for the display rotation, and owns the background
 * thread and the teardown. prepare() starts a HandlerThread and, once the surface exists, runs
 * chooseSize and configureTransform. configureTransform opens the camera at once when the view
 * already has the right shape; otherwise it posts a transform and a resize to the main thread, and
 * the size-change callback then opens the camera. shutdown() closes the camera and the frame
 * pipeline under cameraLock, then stops the thread.
 */
package com.galtador.idv.sdk.doc.internal.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.CamcorderProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galtador.idv.sdk.doc.internal.ViewContext;
import com.galtador.idv.sdk.doc.utils.IDVLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;

public abstract class AbstractCamera implements CameraControl, CameraLifecycle {
    /*
     * Private members
     */
    private HandlerThread backgroundThread;

    /**
     * Released and set to null in shutdown() while cameraLock is held.
     */
    FramePipeline pipeline;

    /**
     * Both sizes start as null; configureTransform does nothing while previewSize is still null.
     */
    Size previewSize;
    Size pictureSize;

    /**
     * Each error carries an int code, from NONE 0 to TIMEOUT 3, which is read through the code
     * field.
     */
    public enum CameraError {
        NONE(0),
        ACCESS(1),
        INTERRUPTION(2),
        TIMEOUT(3);

        public final int code;

        private CameraError(int code) {
            this.code = code;
        }
    }

    /**
     * Receives camera events; in this class only onCameraError is called, from shutdown() when
     * waiting for the lock is interrupted.
     */
    public interface CameraListener {
        void onCameraOpen();
        void onCameraFrame(int width, int height, byte[] data, int rotation);
        void onCameraError(CameraError error, String message);
        void onCameraClose();
    }

    /**
     * May be null; shutdown() checks it before reporting an error.
     */
    CameraListener listener;

    // Contextual objects
    TextureView textureView;
    /**
     * Read once in the constructor from the default display; it stays 0 (ROTATION_0) when no
     * WindowManager is returned, and nothing here updates it later.
     */
    int displayRotation;
    Handler backgroundHandler;
    int facing;

    // Semaphore guarding camera state changes so only one runs at a time
    Semaphore cameraLock;

    /**
     * Takes the display rotation and the view from the context once; prepare() and
     * configureTransform later depend on that view reference.
     */
    AbstractCamera(ViewContext context, int facing) {

        displayRotation = 0;
        // One permit. Teardown in shutdown() holds it while closing and releasing the camera.
        cameraLock = new Semaphore(1);
        lensFacing = null;
        sensorOrientation = null;

        pictureSize = null;
        previewSize = null;

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            displayRotation = display.getRotation();
        }

        textureView = context.view;
        this.facing = facing;
    }

    /**
     * Does nothing without a textureView, e.g. after detachView(). backgroundHandler exists only
     * from here until shutdown() clears it.
     */
    @Override
    public final void prepare() {
        if(textureView != null) {
            // Starting a background thread so camera don't run in the main thread
            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());

            // Updating preview on texture (SurfaceTexture), assigning our listener on it

            final boolean available[] = { textureView.isAvailable() };
            // The one-element array lets the anonymous listener read the availability seen when
            // prepare() ran. If the surface already existed, sizing runs just below and the
            // callback skips it, so sizing happens once.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener()  {
                @Override
                public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if(!available[0]) {
                        chooseSize(width, height);
                        configureTransform(new Size(width, height), previewSize);
                    }
                }

                // Runs on every surface resize, including the one caused by the layout change that
                // configureTransform posts.
                @Override
                public final void onSurfaceTextureSizeChanged(SurfaceTexture surface,int width, int height){
                    // Update camera capture to new texture
                    openCamera();
                }

                @Override
                public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Destroying the surface runs shutdown(), which closes and releases the camera
                    // and stops the background thread. Returning true lets TextureView release the
                    // SurfaceTexture.
                    shutdown();
                    return true;
                }

                @Override
                public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            // The surface was ready before the listener was set, so size now from the view's
            // current width and height.
            if(available[0]) {
                chooseSize(textureView.getWidth(), textureView.getHeight());
                configureTransform(new Size(textureView.getWidth(), textureView.getHeight()), previewSize);
            }
        }
    }

    /**
     * viewSize is the surface size and previewSize is the camera's size; both must be known before
     * the camera opens.
     */
    final void configureTransform(final Size viewSize, final Size previewSize) {
        if(textureView != null && previewSize != null) {

            // The view's transform and layout are changed only inside a Runnable posted to the
            // main looper, so they run on the UI thread whatever thread calls this.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Example: a 1440x1080 preview gives a ratio of 1.333; on a 1080x2340 view,
            // computePreviewSize returns 1080x1440, which differs from the view, so the view gets
            // a transform and is resized to 1080x1440.
            float ratio = (float)previewSize.getWidth() / (float)previewSize.getHeight();
            final Size optimal = computePreviewSize(viewSize.getWidth(), viewSize.getHeight(), ratio);

            // When the view already has the preview's shape, no reshaping is needed and the camera
            // opens directly.
            if(optimal.getWidth() != viewSize.getWidth() || optimal.getHeight() != viewSize.getHeight()) {

                // The matrix is built for the size the view is about to take, not for its current
                // size.
                final Matrix matrix = computeTransform(optimal, displayRotation); // Compute transformed matrix
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // detachView() may have dropped the view before this runs.
                        if (textureView == null) {
                            return;
                        }
                        textureView.setTransform(matrix);

                        // Changing the layout size resizes the surface, which reaches
                        // onSurfaceTextureSizeChanged and from there openCamera().
                        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
                        layoutParams.width = optimal.getWidth();
                        layoutParams.height = optimal.getHeight();
                        textureView.setLayoutParams(layoutParams);
                    }
                });
            } else {
                openCamera();
            }
        }
    }

    /**
     * Returns the identity matrix for ROTATION_0, and for ROTATION_180 a half turn about the
     * view's centre.
     */
    private static Matrix computeTransform(Size viewSize, int rotation) {

        Matrix matrix = new Matrix();

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            // ROTATION_90 (value 1) gives -90 degrees and a shift down by the width; ROTATION_270
            // (value 3) gives +90 degrees and a shift right by the height. The scale then maps the
            // swapped axes back onto the view's width and height.
            float angle = 90 * (rotation - 2);
            matrix.postRotate(angle);
            if(angle > 0) {
                matrix.postTranslate(viewSize.getHeight(), 0);
            }
            else {
                matrix.postTranslate(0, viewSize.getWidth());
            }
            matrix.postScale((float) viewSize.getWidth() / (float)viewSize.getHeight(), (float)viewSize.getHeight() / (float)viewSize.getWidth());
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180f, viewSize.getWidth() / 2f, viewSize.getHeight() / 2f);
        }

        return matrix;
    }

    /**
     * For ratio >= 1, returns the largest size with the preview's long-to-short proportion that
     * fits inside the view, in the view's orientation.
     */
    private static Size computePreviewSize(double viewWidth, double viewHeight, double ratio) {
        double viewSmallSide = Math.min(viewWidth, viewHeight);
        double viewLargeSide = Math.max(viewWidth, viewHeight);

        double width = 0.0f, height = 0.0f;
        double viewRatio = viewWidth / viewHeight;
        // The view is squarer than the preview, so its long side is kept and the other side is
        // shortened. For a 1080x1200 view and a ratio of 16/9, the result is 675x1200. Otherwise
        // the view's short side is kept.
        if((viewLargeSide / viewSmallSide) < ratio) {
            if(viewRatio < 1) {
                if (ratio >= 1) {
                    width = viewHeight / ratio;
                } else {
                    width = viewHeight * ratio;
                }
                height = viewHeight;
            } else {
                width = viewWidth;
                if (ratio >= 1) {
                    height = viewWidth / ratio;
                } else {
                    height = viewWidth * ratio;
                }
            }
        } else {
            if(viewRatio < 1) {
                width = viewWidth;
                if (ratio >= 1) {
                    height = viewWidth * ratio;
                } else {
                    height = viewWidth / ratio;
                }
            }
            else  {
                if (ratio >= 1) {
                    width = viewHeight * ratio;
                } else {
                    width = viewHeight / ratio;
                }
                height = viewHeight;
            }
        }

        // Fractions are truncated, so a side can be one pixel below the exact ratio.
        return new Size((int)width, (int)height);
    }

    @Override
    public final void setCallback(CameraListener listener) {
        this.listener = listener;
    }

    @Override
    public final void shutdown() {
        boolean locked = false;
        try {
            // Blocks until the permit is free.
            cameraLock.acquire();
            locked = true;

            // The camera is closed before the pipeline is released, and both happen while the
            // permit is held.
            closeCamera();
            if (pipeline != null) {
                pipeline.release();
                pipeline = null;
            }
        } catch (InterruptedException e) {
            // On interruption the camera is left as it is, and the error goes to the listener if
            // one is set.
            if(listener != null) {
                listener.onCameraError(AbstractCamera.CameraError.INTERRUPTION, "Interrupted while trying to lock camera opening.");
            }
        } finally {
            // Release only what was acquired, so an interrupted wait cannot leave the semaphore
            // with two permits.
            if (locked) {
                cameraLock.release();
            }
        }

        // quitSafely lets messages that are already due finish, and join then waits for the thread
        // to end.
        if(backgroundThread != null) {
            // Stop camera background thread and background handler
            backgroundThread.quitSafely();

            try {
                backgroundThread.join();
                // These are cleared only after a successful join; if the join is interrupted, both
                // fields keep their values.
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only drops the view, so a later prepare() does nothing. The camera and thread stay up until
     * shutdown().
     */
    @Override
    public final void detachView() {
        textureView = null;
    }

    /**
     * Orders sizes by pixel area, multiplied as long so the product cannot overflow int; different
     * shapes with equal area compare as equal.
     */
    static final class SizeComparator implements Comparator<Size> {
        @Override
        public final int compare(Size l, Size r) {
            return Long.signum(
                    (long) l.getWidth() * l.getHeight() -
                            (long) r.getWidth() * r.getHeight());
        }
    }

    /**
     * Keeps only sizes within 1920x1080 and takes the largest by area: from 4032x3024, 1920x1080
     * and 1280x720 it returns 1920x1080. Collections.max throws NoSuchElementException when none
     * fit.
     */
    static Size chooseLargestSize(List<Size> choices) {
        List<Size> withinLimit = new ArrayList<>();
        for (Size option : choices) {
            // Only keep sizes up to 1920x1080
            if (option.getWidth() <= 1920 && option.getHeight() <= 1080) {
                withinLimit.add(option);
            }
        }

        return Collections.max(withinLimit, new SizeComparator());
    }

    /**
     * Maps camcorder quality constants to their resolutions, keeps the ones this camera supports,
     * and returns the size of the camera's QUALITY_HIGH profile.
     */
    static Size chooseCamcorderSize(List<Size> choices, String cameraId) {
        SparseArray<Size> camcorders = new SparseArray<>();
        camcorders.append(CamcorderProfile.QUALITY_QCIF,new Size(176, 144));
        camcorders.append(CamcorderProfile.QUALITY_CIF, new Size(352, 288));
        camcorders.append(CamcorderProfile.QUALITY_480P, new Size(720, 480));
        camcorders.append(CamcorderProfile.QUALITY_720P, new Size(1280, 720));
        camcorders.append(CamcorderProfile.QUALITY_1080P, new Size(1920, 1080));
        camcorders.append(CamcorderProfile.QUALITY_QVGA, new Size(320, 240));
        camcorders.append(CamcorderProfile.QUALITY_2160P, new Size(3840, 2160));
        camcorders.append(CamcorderProfile.QUALITY_VGA, new Size(640, 480));
        camcorders.append(CamcorderProfile.QUALITY_4KDCI, new Size(4096, 2160));
        camcorders.append(CamcorderProfile.QUALITY_QHD, new Size(2560, 1440));
        camcorders.append(CamcorderProfile.QUALITY_2K, new Size(2048, 1080));

        List<Size> available = new ArrayList<>();
        for(int index=0; index<camcorders.size(); index++) {
            int quality = camcorders.keyAt(index);
            // cameraId must parse as an int, or NumberFormatException is thrown.
            if(CamcorderProfile.hasProfile(Integer.parseInt(cameraId), quality)) {
                available.add(camcorders.get(quality));
            }
        }
        IDVLog.info(String.format("[Camera] Camcorder profile available resolutions: %s", Arrays.toString(available.toArray())));

        // LOW and HIGH are set to the smallest and largest supported sizes; min and max throw
        // NoSuchElementException when the camera supports none of the listed qualities.
        camcorders.append(CamcorderProfile.QUALITY_LOW, Collections.min(available, new SizeComparator()));
        camcorders.append(CamcorderProfile.QUALITY_HIGH, Collections.max(available, new SizeComparator()));

        // Get camcorder size
        CamcorderProfile camcorder = CamcorderProfile.get(Integer.parseInt(cameraId), CamcorderProfile.QUALITY_HIGH);
        // The quality name is logged only when the quality is a key in the table, and it is read
        // from the list by using the quality value as the index.
        if (camcorders.indexOfKey(camcorder.quality) >= 0) {
            IDVLog.info(String.format("[Camera] Camcorder profile = QUALITY_%s", Arrays.asList("LOW","HIGH","QCIF","CIF","480P","720P","1080P","QVGA","2160P","VGA","4KDCI","QHD","2k").get(camcorder.quality)));
        }

        Size chosenSize;
        // Uses the table's size for the profile's quality when the camera has it; otherwise it
        // falls back to the largest choice by area, without the 1920x1080 limit of
        // chooseLargestSize.
        if (CamcorderProfile.hasProfile(Integer.parseInt(cameraId), camcorder.quality)) {
            chosenSize = camcorders.get(camcorder.quality);
        } else {
            IDVLog.warning("[Camera] Camcorder profile not available");
            chosenSize = largestSize(choices);
        }

        // Return chosen picture size
        return chosenSize;
    }

    /**
     * Throws NoSuchElementException on an empty list.
     */
    static Size largestSize(List<Size> choices) {
        return Collections.max(choices, new SizeComparator());
    }

    /**
     * Both start as null and the constructor sets them to null again; nothing in this class
     * assigns them any other value.
     */
    Integer lensFacing = null;
    Integer sensorOrientation = null;
}
