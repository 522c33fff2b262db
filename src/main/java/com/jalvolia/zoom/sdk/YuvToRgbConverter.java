/*
 * Converts YUV_420_888 frames into RGBA bytes with RenderScript. A producer writes into the
 * Surface from getSurface, and each arriving buffer calls onBufferAvailable. That method latches
 * the buffer into the input allocation, runs the intrinsic into the output allocation, copies the
 * result into a new byte array and passes it with the fixed size to the FrameCallback. With no
 * callback set, buffers are still received but not converted.
 */
package com.jalvolia.zoom.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Size;
import android.view.Surface;

@TargetApi(21)
final class YuvToRgbConverter implements Allocation.OnBufferAvailableListener {
    final private Allocation inputAllocation;
    final private Allocation outputAllocation;
    private FrameCallback frameCallback;
    private ScriptIntrinsicYuvToRGB yuvToRgbScript;
    final private Allocation.OnBufferAvailableListener bufferListener = this;
    final private Size size;

    interface FrameCallback {
        void onFrame(byte[] frame, Size size);
    }

    YuvToRgbConverter(Context context, Size frameSize) {
        RenderScript rs = RenderScript.create(context);

        Type.Builder inputTypeBuilder = new Type.Builder(rs, Element.YUV(rs));
        inputTypeBuilder.setX(frameSize.getWidth());
        inputTypeBuilder.setY(frameSize.getHeight());
        inputTypeBuilder.setYuvFormat(ImageFormat.YUV_420_888);
        final Type inputType = inputTypeBuilder.create();
        // USAGE_IO_INPUT makes this allocation the consumer of a Surface; both allocations are
        // fixed at frameSize, so incoming frames must match it.
        inputAllocation = Allocation.createTyped(rs, inputType, Allocation.USAGE_IO_INPUT | Allocation.USAGE_SCRIPT);
        inputAllocation.setOnBufferAvailableListener(bufferListener);
        size = frameSize;

        yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(rs, Element.createPixel(rs, Element.DataType.UNSIGNED_8, Element.DataKind.PIXEL_YUV));
        yuvToRgbScript.setInput(inputAllocation);

        final Type.Builder outputTypeBuilder = new Type.Builder(rs, Element.RGBA_8888(rs));
        outputTypeBuilder.setX(frameSize.getWidth());
        outputTypeBuilder.setY(frameSize.getHeight());
        Type outputType = outputTypeBuilder.create();
        // RGBA_8888 takes four bytes per pixel, so a 640x480 frame needs 1,228,800 bytes.
        outputAllocation = Allocation.createTyped(rs, outputType, Allocation.USAGE_SCRIPT);
    }

    final void clearCallback() {
        frameCallback = null;
    }

    final void setFrameCallback(FrameCallback callback) {
        frameCallback = callback;
    }

    final Surface getSurface() {
        return inputAllocation.getSurface();
    }

    @Override
    public final void onBufferAvailable(Allocation allocation) {
        // Each buffer is received even when no callback is set, so the surface keeps being
        // drained.
        inputAllocation.ioReceive();
        // The field is read once into a local, so a clearCallback call on another thread between
        // the check and the call cannot cause a null dereference.
        FrameCallback callback = frameCallback;
        if (callback != null) {
            yuvToRgbScript.forEach(outputAllocation);
            // A fresh array per frame means the callback may keep it after returning.
            byte[] frame = new byte[outputAllocation.getBytesSize()];
            outputAllocation.copyTo(frame);
            callback.onFrame(frame, size);
        }
    }
}
