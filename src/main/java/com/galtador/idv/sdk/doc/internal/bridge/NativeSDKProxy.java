/*
 * Java side of the native document SDK. init and start store the callbacks that the native code
 * later reaches through onInit, onProcessedFrame, onProcessedFrame2 and onSuccess, so these entry
 * points depend on the matching call having run first. processFrame and cropImage instead run
 * synchronously and return a CaptureResult filled by native code. Both init and processFrame copy
 * the model asset into the app files directory as doc_model before passing its path to the native
 * code.
 */
package com.galtador.idv.sdk.doc.internal.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.galtador.idv.sdk.doc.api.CaptureCallback;
import com.galtador.idv.sdk.doc.api.CaptureResult;
import com.galtador.idv.sdk.doc.api.Configuration;
import com.galtador.idv.sdk.doc.internal.ViewContext;
import com.galtador.idv.sdk.doc.utils.AssetCopier;
import com.galtador.idv.sdk.doc.utils.IDVLog;

import java.io.File;
import java.nio.ByteBuffer;

public class NativeSDKProxy {

    static {
        System.loadLibrary("IDV_DOC");
    }

    /**
     * Set by init and read by onInit; one static slot, so a later init replaces the earlier
     * callback.
     */
    private static CaptureCallback.InitCallback initCallback;
    /**
     * Set by start and read by every frame and success callback.
     */
    private static CaptureCallback.StartCallback startCallback;

    private static native int initNative(String license, String modelPath, DeviceInfo deviceInfo);

    private static native int finishNative();

    private static native int processFrame(CaptureResult result, String license, String modelPath, Configuration configuration,  byte[] inputData, int width, int height);

    private static native int startNative(Configuration configuration);

    private static native int stopNative();

    private static native int triggerCaptureNative();

    private static native int cropImageNative(CaptureResult result, byte[] inputData, int length, double[] mapping, Configuration configuration);

    //Copies the model asset to the files directory and initializes the native SDK
    public static int init(String license, final ViewContext context, CaptureCallback.InitCallback callback) {
        // Stored before initNative, because the native code reports back through onInit.
        NativeSDKProxy.initCallback = callback;
        String path = context.context.getFilesDir().getPath() + File.separator;
        AssetCopier.copyAssetToFile(context.context, path + "doc_model");

        return initNative(license, path + "doc_model", new DeviceInfo());
    }

    /**
     * Reads raw ARGB_8888 pixels, 4 bytes each, so inputData must hold at least width*height*4
     * bytes; a 640x480 frame needs 1,228,800.
     */
    public static Bitmap decodeImage(int width, int height, byte[] inputData) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteBuffer byteBuffer = ByteBuffer.wrap(inputData);
        bitmap.copyPixelsFromBuffer(byteBuffer);
        return bitmap;
    }

    //Analyses a single input image with the native SDK
    public static CaptureResult processFrame(Context context, String license, Configuration configuration, Bitmap bitmap) {
        String path = context.getFilesDir().getPath() + File.separator;
        AssetCopier.copyAssetToFile(context, path + "doc_model");

        CaptureResult result = new CaptureResult();
        String modelPath = path + "doc_model";

        // A new ColorMatrix is the identity, so the draw below copies the pixels unchanged while
        // turning any source bitmap config into ARGB_8888.
        ColorMatrix colorMatrix = new ColorMatrix();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Four bytes per pixel to match ARGB_8888; a 1000x600 image takes 2,400,000 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bitmap.getWidth() * bitmap.getHeight() * 4);
        output.copyPixelsToBuffer(byteBuffer);
        byte[] bytes = byteBuffer.array();
        processFrame(result, license, modelPath, configuration, bytes, bitmap.getWidth(), bitmap.getHeight());
        return result;
    }

    //Starts the native processing; results are forwarded to the given callback
    public static int start(Configuration configuration, CaptureCallback.StartCallback callback) {
        // Stored before startNative so results the native side sends back find the callback.
        NativeSDKProxy.startCallback = callback;
        return startNative(configuration);
    }

    public static int stop() {
        return stopNative();
    }

    public static CaptureResult cropImage(byte[] image, CaptureResult.Quadrangle quadrangle, Configuration configuration) {
        CaptureResult captureResult = new CaptureResult();
        if(image != null) {
            // Corners go clockwise from top-left as x,y pairs: even indices hold x, odd indices
            // hold y.
            double[] mapping = new double[8];
            mapping[0] = quadrangle.topLeft.x;
            mapping[1] = quadrangle.topLeft.y;
            mapping[2] = quadrangle.topRight.x;
            mapping[3] = quadrangle.topRight.y;
            mapping[4] = quadrangle.bottomRight.x;
            mapping[5] = quadrangle.bottomRight.y;
            mapping[6] = quadrangle.bottomLeft.x;
            mapping[7] = quadrangle.bottomLeft.y;

            cropImageNative(captureResult, image, image.length, mapping, configuration);
        } else {
            // A null image gives an empty CaptureResult instead of an exception.
            IDVLog.error("Null image");
        }
        return captureResult;
    }

    //Call this function when you want to actually trigger the capture of a document.
    public static void triggerCapture() {
        triggerCaptureNative();
    }

    public static int finish() {
        return finishNative();
    }

    /********************************** Callbacks invoked by the native SDK to forward the results ***************************/
    public static void onInit(int result) {
        // Only code 0 counts as success; the raw code is passed on either way.
        initCallback.onInit(result == 0, result);
    }

    public static void onProcessedFrame(CaptureResult result) {
        startCallback.onProcessedFrame(result);
    }

    /**
     * Forwards a fresh, empty CaptureResult to the same handler as onProcessedFrame.
     */
    public static void onProcessedFrame2() {
        CaptureResult result = new CaptureResult();
        startCallback.onProcessedFrame(result);
    }

    public static void onSuccess(CaptureResult result) {
        startCallback.onSuccess(result);
    }

}
