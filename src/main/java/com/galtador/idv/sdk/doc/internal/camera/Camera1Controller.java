/*
 * Drives a device camera through the android.hardware.Camera API and feeds its preview frames into
 * a FramePipeline. The constructor picks the first camera whose facing matches and whose
 * parameters can be read. It opens that camera briefly to read its preview sizes and sets both the
 * preview and processing size to the one chooseLargestSize returns. openCamera later opens the
 * same camera on the background handler, sends YV12 preview to the TextureView's SurfaceTexture,
 * and copies each frame into the pipeline while CameraProxy reports processing is on.
 */
package com.galtador.idv.sdk.doc.internal.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.renderscript.RenderScript;
import android.util.Size;

import com.galtador.idv.sdk.doc.internal.ViewContext;
import com.galtador.idv.sdk.doc.internal.bridge.CameraProxy;
import com.galtador.idv.sdk.doc.utils.IDVLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Camera controller on the android.hardware.Camera API.
 */
public final class Camera1Controller extends AbstractCamera {
  /**
   * Set only on the background thread in openCamera and cleared by closeCamera; null while the
   * camera is closed.
   */
  Camera camera;
  /**
   * Set by the constructor's loop and reused by openCamera; if it is still null there, unboxing it
   * throws a NullPointerException, which openCamera reports as an ACCESS error.
   */
  Integer cameraIndex = null;

  @SuppressWarnings("ResultOfMethodCallIgnored")
  public Camera1Controller(final ViewContext context, final int facing) throws InstantiationException {
    super(context, facing);
    // Any facing other than front or back falls back to back, so the loop below only ever looks
    // for one of those two.
    if (this.facing != Camera.CameraInfo.CAMERA_FACING_FRONT && this.facing != Camera.CameraInfo.CAMERA_FACING_BACK) {
      this.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    try {
      // Wait to lock camera open.
      if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS) && listener != null) {
        listener.onCameraError(CameraError.TIMEOUT, "Time out waiting to lock camera opening.");
      }

      // Stops at the first camera whose facing matches and whose parameters could be read; a match
      // with null parameters lets the search go on.
      for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
        cameraIndex = i;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(i, info);
        if (info.facing == this.facing) {
          lensFacing = info.facing;
          sensorOrientation = info.orientation;

          // Opened only to read its parameters and released at once, because openCamera opens it
          // again by index.
          Camera c = Camera.open(i);
          Camera.Parameters parameters = c.getParameters();
          c.release();
          if (parameters != null) {
            List<Size> sizes = new ArrayList<>();
            List<Camera.Size> availableSizes = parameters.getSupportedPreviewSizes();
            for (Camera.Size s : availableSizes) {
              sizes.add(new Size(s.width, s.height));
            }

            previewSize = chooseLargestSize(sizes);
            IDVLog.info(String.format("[Camera] Available resolutions: %s", Arrays.toString(sizes.toArray())));
            // Processing size equals preview size so that each raw preview frame copied in
            // openCamera matches the dimensions of the input allocation, which is typed by
            // pictureSize.
            pictureSize = previewSize;
            IDVLog.info(String.format("[Camera] Processing resolution: %s", pictureSize.toString()));
            break;
          }
        }
      }
    } catch (InterruptedException | RuntimeException e) {
      throw new InstantiationException(e.getLocalizedMessage());
    } finally {
      cameraLock.release();
    }
  }

  /**
   * Left empty: the preview size is fixed in the constructor, so view dimensions have no effect.
   */
  @Override
  public void chooseSize(final int viewWidth, final int viewHeight) {
  }

  @Override
  public void openCamera() {
    if (textureView == null) {
      if (listener != null) {
        listener.onCameraError(CameraError.ACCESS, "Texture not found");
      }
      return;
    }

    // Opening runs on the background handler, so openCamera returns at once and listener callbacks
    // arrive from that thread.
    backgroundHandler.post(new Runnable() {
      @Override
      public void run() {
        boolean locked = false;
        try {
          // Wait to lock camera open; on timeout nothing opens.
          locked = cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS);
          if (!locked) {
            if (listener != null) {
              listener.onCameraError(CameraError.TIMEOUT, "Time out waiting to lock camera opening.");
            }
            return;
          }

          camera = Camera.open(cameraIndex);

          camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
              if (listener != null) {
                listener.onCameraError(CameraError.ACCESS, "ICamera error: " + error);
              }
            }
          });

          Camera.Parameters params = camera.getParameters();
          params.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
          params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
          List<String> supportedFocusModes = params.getSupportedFocusModes();
          if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
          }
          // YV12 here must match the format handed to FramePipeline below, which uses it to pick
          // the YV12 conversion kernel.
          params.setPreviewFormat(ImageFormat.YV12);
          camera.setParameters(params);

          // A back camera keeps the sensor orientation and a front one adds 180, e.g. back sensor
          // 90 gives 90, front sensor 270 gives (270+180)%360 = 90.
          int angle = (sensorOrientation + (lensFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? 0 : 180)) % 360;
          camera.setDisplayOrientation(angle);

          // For now, we use textureView for previewing camera frames
          SurfaceTexture texture = textureView.getSurfaceTexture();
          // We configure the size of default buffer to be the size of camera preview we want.
          texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
          camera.setPreviewTexture(texture);

          // Frame pipeline converts the preview frames copied from the callback below
          pipeline = new FramePipeline(RenderScript.create(textureView.getContext()),
              displayRotation, Camera1Controller.this, ImageFormat.YV12, true);

          camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera previewCamera) {
              if (CameraProxy.isProcessingFrames()) {
                // The allocation was built without USAGE_IO_INPUT, so onBufferAvailable is called
                // by hand and skips ioReceive; frames arriving while processing is off are dropped
                // before any copy.
                Camera1Controller.this.pipeline.inputAllocation.copyFrom(data);
                FramePipeline pipeline = Camera1Controller.this.pipeline;
                pipeline.onBufferAvailable(pipeline.inputAllocation);
              }
            }
          });

          camera.startPreview();
          if (listener != null) {
            listener.onCameraOpen();
          }
        } catch (final IOException e) {
          if (listener != null) {
            listener.onCameraError(CameraError.ACCESS, "ICamera error: " + e.getLocalizedMessage());
          }
        } catch (final RuntimeException e) {
          if (listener != null) {
            listener.onCameraError(CameraError.ACCESS, "ICamera error: " + e.getLocalizedMessage());
          }
        } catch (final InterruptedException e) {
          if (listener != null) {
            listener.onCameraError(CameraError.INTERRUPTION, "Interrupted while trying to lock camera opening.");
          }
        } finally {
          // Only a permit taken by this run is released, so a timed-out wait does not free another
          // opener's permit.
          if (locked) {
            cameraLock.release();
          }
        }
      }
    });
  }

  @Override
  public void closeCamera() {
    if (camera != null) {
      // The preview callback is cleared before stopPreview so no later frame reaches the pipeline;
      // the pipeline itself is not released here.
      camera.setPreviewCallback(null);
      camera.setErrorCallback(null);
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  @Override
  public boolean isFrontFacing() {
    // FramePipeline reads this when it is built to choose mirrored orientations.
    return lensFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
  }
}
