package com.galtador.idv.sdk.doc.internal.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.renderscript.RenderScript;
import android.util.Size;
import android.view.Surface;

import com.galtador.idv.sdk.doc.internal.ViewContext;
import com.galtador.idv.sdk.doc.utils.IDVLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Camera controller built on the camera2 API. It picks one camera with the requested facing when
 * constructed, then streams that camera's frames into a FramePipeline.
 */
public final class Camera2Controller extends AbstractCamera {
  CameraDevice cameraDevice;
  CameraCaptureSession captureSession;
  private String cameraId = null;
  private CameraManager cameraManager;
  private List<Size> previewSizes = new ArrayList<>();

  @SuppressWarnings("ResultOfMethodCallIgnored")
  public Camera2Controller(final ViewContext context, final int facing) throws InstantiationException {
    super(context, facing);

    this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    // Any facing other than front or back falls back to back.
    if (this.facing != CameraCharacteristics.LENS_FACING_FRONT && this.facing != CameraCharacteristics.LENS_FACING_BACK) {
      this.facing = CameraCharacteristics.LENS_FACING_BACK;
    }
    try {
      // cameraId is assigned on every pass, so if no camera qualifies, the last listed id is kept.
      for (String id : cameraManager.getCameraIdList()) {
        cameraId = id;
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
        Integer cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // A camera that reports no facing is accepted as a match.
        if (cameraFacing == null || cameraFacing == this.facing) {
          lensFacing = cameraFacing;
          Integer cameraOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
          if (cameraOrientation != null) {
            sensorOrientation = cameraOrientation;
          }
          Integer hardwareLevel;
          StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
          if (map != null) {
            hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            // The loop stops only at a camera that has both a stream configuration map and a
            // hardware level. Otherwise it moves on to the next id.
            if (hardwareLevel != null) {
              List<Size> availableSizes = Arrays.asList(map.getOutputSizes(ImageFormat.YUV_420_888));
              IDVLog.info(String.format("[Camera] Available resolutions: %s", Arrays.toString(availableSizes.toArray())));
              // Indexed by the hardware level constant, whose values run 0 to 4 in this order.
              final List<String> levelDescription = Arrays.asList("LIMITED", "FULL", "LEGACY", "3", "EXTERNAL");
              Size size;
              IDVLog.info("[Camera] HardwareLevel = " + levelDescription.get(hardwareLevel));
              // LIMITED and EXTERNAL go through chooseCamcorderSize. FULL and LEVEL_3 take the
              // largest YUV size. LEGACY and any unknown level use chooseLargestSize.
              switch (hardwareLevel) {
              case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                size = chooseCamcorderSize(availableSizes, id);
                break;
              case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
              case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                size = largestSize(availableSizes);
                break;
              case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL:
                size = chooseCamcorderSize(availableSizes, id);
                break;
              case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
              default:
                size = chooseLargestSize(availableSizes);
              }
              IDVLog.info(String.format("[Camera] Processing resolution: %s", size.toString()));
              // pictureSize is the processing size. FramePipeline sizes its allocations and
              // ImageReader from it.
              pictureSize = size;
              // Sizes a SurfaceTexture output supports; chooseSize picks among these.
              previewSizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));
              break;
            }
          }
        }
      }
    } catch (CameraAccessException e) {
      throw new InstantiationException(e.getLocalizedMessage());
    }
  }

  /**
   * Picks the preview size matching pictureSize's aspect ratio, capped at 1920x1080. With
   * pictureSize 4000x3000, 1440x1080 matches because 1440*3000/4000 = 1080; for a 1200x800 view it
   * is large enough.
   */
  @Override
  public void chooseSize(final int viewWidth, final int viewHeight) {
    final List<Size> largeEnough = new ArrayList<>();
    final List<Size> notLargeEnough = new ArrayList<>();
    final int w = pictureSize.getWidth();
    final int h = pictureSize.getHeight();
    for (Size size : previewSizes) {
      // Only sizes up to 1920x1080 with the same aspect ratio as the processing size
      if (size.getWidth() <= 1920 && size.getHeight() <= 1080 && size.getHeight() == size.getWidth() * h / w) {
        if (size.getWidth() >= viewWidth && size.getHeight() >= viewHeight) {
          largeEnough.add(size);
        } else {
          notLargeEnough.add(size);
        }
      }
    }

    // Pick the smallest of those big enough. If there is no one big enough, pick the
    // largest of those not big enough.
    if (largeEnough.size() > 0) {
      previewSize = Collections.min(largeEnough, new SizeComparator());
    } else if (notLargeEnough.size() > 0) {
      previewSize = Collections.max(notLargeEnough, new SizeComparator());
    } else {
      // With no ratio match, the first listed size is used whatever its ratio. An empty list
      // throws here.
      previewSize = previewSizes.get(0);
    }
  }

  /**
   * Needs textureView; without it the listener gets an error and nothing opens. The lock wait is
   * at most 2.5 seconds; on timeout the listener is told and nothing opens. Once the open is under
   * way, the lock is held until a device callback releases it.
   */
  @Override
  public void openCamera() {
    if (textureView == null) {
      if (listener != null) {
        listener.onCameraError(CameraError.ACCESS, "Texture not found");
      }
      return;
    }

    try {
      // Wait to lock camera open.
      if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
        if (listener != null) {
          listener.onCameraError(CameraError.TIMEOUT, "Time out waiting to lock camera opening.");
        }
        return;
      }
      // All device callbacks run on backgroundHandler.
      cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
        @Override
        public void onDisconnected(final CameraDevice device) {
          // Release the lock
          cameraLock.release();
          device.close();
          // Cleared so closeCamera and onConfigured treat the camera as gone.
          cameraDevice = null;
          if (listener != null) {
            listener.onCameraClose();
          }
        }

        @Override
        public void onError(final CameraDevice device, final int error) {
          // Release the lock
          cameraLock.release();
          device.close();
          // Cleared so closeCamera and onConfigured treat the camera as gone.
          cameraDevice = null;
          if (listener != null) {
            listener.onCameraError(CameraError.ACCESS, "ICamera error: " + error);
          }
        }

        @Override
        public void onOpened(final CameraDevice device) {
          // Release the lock
          cameraLock.release();
          // This method is called when the camera is opened.  We start camera preview here.
          cameraDevice = device;
          try {
            if (textureView == null) {
              if (listener != null) {
                listener.onCameraError(CameraError.ACCESS, "preview view was null");
              }
            } else {
              SurfaceTexture texture = textureView.getSurfaceTexture();

              // We configure the size of default buffer to be the size of camera preview we want.
              texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

              // This is the output Surface we need to start preview.
              List<Surface> surfaces = new ArrayList<>();
              Surface previewSurface = new Surface(texture);
              surfaces.add(previewSurface);

              // We set up a CaptureRequest.Builder with the output Surface.
              CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
              builder.addTarget(previewSurface);

              // Frame pipeline receives the camera frames through its input surface
              pipeline = new FramePipeline(RenderScript.create(textureView.getContext()),
                  displayRotation, Camera2Controller.this, ImageFormat.YUV_420_888, false);

              // A surface must be among the session outputs to be a request target, so it is added
              // to both.
              Surface inputSurface = pipeline.inputAllocation.getSurface();
              if (inputSurface != null) {
                surfaces.add(inputSurface);
                builder.addTarget(inputSurface);
              }

              // Here, we create a CameraCaptureSession for camera preview.
              cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed(final CameraCaptureSession cameraCaptureSession) {
                }

                @Override
                public void onConfigured(final CameraCaptureSession cameraCaptureSession) {
                  // The camera is already closed
                  if (cameraDevice == null) {
                    return;
                  }
                  // When the session is ready, we start displaying the preview.
                  captureSession = cameraCaptureSession;
                  try {
                    // Auto focus should be continuous for camera preview.
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    // Auto white balance
                    builder.set(CaptureRequest.CONTROL_AWB_MODE, 1);

                    // Auto exposure
                    builder.set(CaptureRequest.CONTROL_AE_MODE, 1);

                    // Finally, we start displaying the camera preview.
                    CaptureRequest previewRequest = builder.build();
                    // No capture callback is given; frames reach the pipeline only through its
                    // input surface.
                    captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
                  } catch (CameraAccessException e) {
                    if (listener != null) {
                      listener.onCameraError(CameraError.ACCESS, e.getMessage());
                    }
                  }
                }
              }, null);
            }
          } catch (CameraAccessException e) {
            if (listener != null) {
              listener.onCameraError(CameraError.ACCESS, e.getMessage());
            }
          }
          // Reported even when preview setup above failed, and before the session is configured.
          if (listener != null) {
            listener.onCameraOpen();
          }
        }
      }, backgroundHandler);
    } catch (final CameraAccessException | SecurityException e) {
      // The open failed, so no device callback releases the lock.
      cameraLock.release();
      if (listener != null) {
        listener.onCameraError(CameraError.ACCESS, e.getMessage());
      }
    } catch (final InterruptedException e) {
      if (listener != null) {
        listener.onCameraError(CameraError.INTERRUPTION, "Interrupted while trying to lock camera opening.");
      }
    }
  }

  @Override
  public void closeCamera() {
    // The session is closed before the device. Fields are nulled so a repeated call does nothing.
    if (captureSession != null) {
      captureSession.close();
      captureSession = null;
    }
    if (cameraDevice != null) {
      cameraDevice.close();
      cameraDevice = null;
    }
  }

  @Override
  public boolean isFrontFacing() {
    return lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
  }
}
