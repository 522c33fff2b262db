/*
 * Turns camera YUV frames into RGBA bytes and hands them, with an orientation code, to the camera
 * listener. The constructor takes size, listener, sensor orientation and mirroring from the
 * controller. It builds YUV input and RGBA output allocations of that size and wires them to a
 * YuvToRgbScript whose output surface feeds an ImageReader. Each onBufferAvailable call converts
 * the current input, copies the result into one reused byte array and maps sensor orientation plus
 * display rotation to an ImageOrientation.
 */
package com.galtador.idv.sdk.doc.internal.camera;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Type;
import android.util.Size;

import com.galtador.idv.sdk.doc.internal.bridge.CameraProxy;

final class FramePipeline implements Allocation.OnBufferAvailableListener {
  /**
   * The listener receives the integer codes 0 to 7, not the enum values.
   */
  public enum ImageOrientation {
    ImageOrientationUp (0),
    ImageOrientationDown (1),
    ImageOrientationLeft (2),
    ImageOrientationRight (3),
    ImageOrientationUpMirrored (4),
    ImageOrientationDownMirrored (5),
    ImageOrientationLeftMirrored (6),
    ImageOrientationRightMirrored (7);

    final int orientationCode;

    ImageOrientation(int code) {
      orientationCode = code;
    }
  }

  Allocation inputAllocation;

  private ImageReader imageReader;
  private YuvToRgbScript yuvToRgbScript;
  private Allocation outputAllocation;
  private AbstractCamera.CameraListener listener;
  private Size frameSize;
  private int displayRotation;
  private int sensorOrientation;
  private boolean mirrored;
  /**
   * Reused for every frame, so listeners get the same array each time and its contents are
   * overwritten by the next frame.
   */
  private byte[] rgbaBuffer;
  private int format;

  /**
   * framesCopiedIn is true when the controller copies each frame in itself, as Camera1Controller
   * does, and false when the camera writes to the input allocation's surface, as in
   * Camera2Controller.
   */
  FramePipeline(final RenderScript renderScript, final int displayRotation, final AbstractCamera controller, final int format, boolean framesCopiedIn) {
    this.displayRotation = displayRotation;
    this.frameSize = controller.pictureSize;
    this.listener = controller.listener;
    this.sensorOrientation = controller.sensorOrientation;
    this.mirrored = controller.isFrontFacing();
    this.format = format;
    final int width = frameSize.getWidth();
    final int height = frameSize.getHeight();
    // Four bytes per RGBA pixel, e.g. 1280x720 needs 3,686,400 bytes.
    rgbaBuffer = new byte[width * height * 4];

    Type inputType = new Type.Builder(renderScript, Element.YUV(renderScript))
        .setX(frameSize.getWidth())
        .setY(frameSize.getHeight())
        .setYuvFormat(format)
        .create();
    Type outputType = Type.createXY(renderScript, Element.RGBA_8888(renderScript), frameSize.getWidth(), frameSize.getHeight());

    // The input allocation only receives frames through its surface when frames are not copied into it
    int ioFlags = framesCopiedIn ? 0 : Allocation.USAGE_IO_INPUT;
    inputAllocation = Allocation.createTyped(renderScript, inputType, ioFlags | Allocation.USAGE_SCRIPT);
    outputAllocation = Allocation.createTyped(renderScript, outputType, Allocation.USAGE_SCRIPT | Allocation.USAGE_IO_OUTPUT);

    yuvToRgbScript = new YuvToRgbScript(renderScript);
    yuvToRgbScript.setInputAllocation(inputAllocation);
    yuvToRgbScript.setWidth(width);
    yuvToRgbScript.setFrameSize(width * height);
    // Offset past the Y plane and one quarter-size chroma plane; for 1280x720 that is 921,600 +
    // 640*720/2 = 1,152,000.
    yuvToRgbScript.setUvOffset(width * height + width / 2 * height / 2);

    // maxImages is 1; this reader consumes the output surface, so it takes the output's RGBA
    // format rather than the camera's.
    imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
    outputAllocation.setSurface(imageReader.getSurface());

    inputAllocation.setOnBufferAvailableListener(this);
  }

  /**
   * Synchronized with onBufferAvailable, so a conversion in progress finishes before the fields
   * are nulled; later calls return early because the script and output are null.
   */
  synchronized void release() {
    if (inputAllocation != null) {
      inputAllocation.setOnBufferAvailableListener(null);
    }
    if (outputAllocation != null) {
      outputAllocation.setSurface(null);
    }
    if (imageReader != null) {
      imageReader.close();
    }
    listener = null;
    inputAllocation = null;
    outputAllocation = null;
    imageReader = null;
    yuvToRgbScript = null;
    rgbaBuffer = null;
  }

  @Override
  public synchronized void onBufferAvailable(final Allocation allocation) {
     // ioReceive applies only when frames arrive through the surface. Copied input already holds
     // the data. The usage is read from allocation, which stays set after release().
     if (allocation != null && (allocation.getUsage() & Allocation.USAGE_IO_INPUT) > 0) {
      allocation.ioReceive();
    }
    if (!CameraProxy.isProcessingFrames() || yuvToRgbScript == null || outputAllocation == null) {
      return;
    }
    // On API 22 its own kernel runs whatever the format; elsewhere YV12 input takes the YV12
    // kernel, and any other format, such as Camera2's YUV_420_888, takes the NV21 one.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
      yuvToRgbScript.convertApi22(outputAllocation);
    } else if (format == ImageFormat.YV12) {
      yuvToRgbScript.convertYv12(outputAllocation);
    } else {
      yuvToRgbScript.convertNv21(outputAllocation);
    }
    outputAllocation.copyTo(rgbaBuffer);
    if (listener != null && rgbaBuffer != null) {
      // Sensor orientation in quarter turns, minus one, plus display rotation: sensor 90 with
      // rotation 0 gives 0 (Left), sensor 270 with rotation 1 gives 3; sensor 0 with rotation 0
      // gives -1, which matches no case and leaves Up.
      final int devicePicOrientationCode = ( sensorOrientation/90 - 1 + displayRotation) % 4;
      ImageOrientation orientation =ImageOrientation.ImageOrientationUp;
      switch (devicePicOrientationCode) {
        case 0:{
          orientation = mirrored ? ImageOrientation.ImageOrientationLeftMirrored : ImageOrientation.ImageOrientationLeft;
          break;
        }
        case 1:{
          orientation = mirrored ? ImageOrientation.ImageOrientationDownMirrored : ImageOrientation.ImageOrientationUp;
          break;
        }
        case 2:{
          orientation = mirrored ? ImageOrientation.ImageOrientationRightMirrored : ImageOrientation.ImageOrientationRight;
          break;
        }
        case 3:{
          orientation = mirrored ? ImageOrientation.ImageOrientationUpMirrored : ImageOrientation.ImageOrientationDown;
          break;
        }
      }
      listener.onCameraFrame(frameSize.getWidth(), frameSize.getHeight(), rgbaBuffer, orientation.orientationCode);
    }
  }
}
