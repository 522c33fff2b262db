package com.galtador.idv.sdk.doc.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.TextureView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.galtador.idv.sdk.doc.internal.ViewContext;
import com.galtador.idv.sdk.doc.internal.ViewContextHolder;
import com.galtador.idv.sdk.doc.internal.bridge.CameraProxy;
import com.galtador.idv.sdk.doc.internal.bridge.NativeSDKProxy;

import java.util.Objects;

@Keep
@SuppressWarnings("unused")
public class CaptureSDK {

    public static final String version = "4.0.3";

    /**
     * Initialize CaptureSDK with activity and texture used to display camera preview
     * Beware of the passed view::context as it can be a reference to activity and so will
     * be used by CaptureSDK until getting garbage collected.
     * @param decryptionKey SDK Decryption key
     * @param view texture used to display video stream from camera
     * @param callback to call once initialization will be finished
     */
    public <T extends TextureView> void init(String decryptionKey, T view, CaptureCallback.InitCallback callback) {
        // Checks run in this order, so a null view fails with its own message before its context
        // is read.
        Objects.requireNonNull(view, "View parameter must be set");
        Objects.requireNonNull(callback, "Callback parameter must be set");
        Objects.requireNonNull(view.getContext(), "Context from view is NULL");

        ViewContext<T> context = new ViewContext<T>(view);
        ViewContextHolder contextHolder = new ViewContextHolder(context);

        String arch = System.getProperty("os.arch");
        // With these two literals releaseBuild is false, so the architecture test below never
        // rejects a device.
        boolean releaseBuild = Objects.equals("develop", "release");
        int result = 1; // non-ARM device in a release build

        // Because && stops at the first false operand, arch is only read when releaseBuild is
        // true. Then "aarch64" or any "armv*" value passes.
        if(!(releaseBuild && !arch.toLowerCase().equals("aarch64") && !arch.toLowerCase().startsWith("armv"))) {
            // This code should run with Android SDK 21 or higher
            if(Build.VERSION.SDK_INT < 21) {
                result = 2; // Android version unsupported
            } else if(ContextCompat.checkSelfPermission(contextHolder.viewContext.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                result = 3; // Camera permission missing
            } else {
                result = 0;
            }
        }

        // The camera is allocated before native init, and only when every check passed.
        if(result == 0) {
            CameraProxy.allocate(context, CameraProxy.FacingCamera.BACK);

            NativeSDKProxy.init(decryptionKey, context, callback);
        }
        else {
            // Failures go to the callback instead of being thrown. Codes 1 to 3 become 0x101 to
            // 0x103, e.g. a missing camera permission reports 0x103.
            callback.onInit(false, result | 0x100);
        }
    }

    /**
     * Start CaptureSDK camera and capture
     * @param config used during capture
     * @param callback to call on each captured frame and image
     * @return error code
     */
    public int start(Configuration config, CaptureCallback.StartCallback callback) {
        // Null arguments fail fast here, before anything reaches native code.
        Objects.requireNonNull(config, "Configuration parameter must be set");
        Objects.requireNonNull(callback, "Callback parameter must be set");

        return NativeSDKProxy.start(config, callback);
    }

    public void triggerCapture() {
        NativeSDKProxy.triggerCapture();
    }

    /**
     * Stop CaptureSDK camera and capture
     */
    public int stop() {
        return NativeSDKProxy.stop();
    }

    /**
     * Destroy CaptureSDK and free all resources
     */
    public int finish() {
        // The native side finishes first and its code is returned. The camera is destroyed
        // whatever that code is.
        int result = NativeSDKProxy.finish();
        CameraProxy.destroy();
        return result;
    }

    /**
     * Provided a cropped image or full image plus a quadrangle, return a cropped image
     *
     * @param fullImage input image
     * @param quadrangle quadrangle of document in the image (coordinates should be to the original full image width and height)
     * @param configuration configuration
     * @return cropped image and corresponding quadrangle
     */
    public CaptureResult cropImage(byte[] fullImage, CaptureResult.Quadrangle quadrangle, Configuration configuration) {
        return NativeSDKProxy.cropImage(fullImage, quadrangle, configuration);
    }

    /**
     * Process a single frame image
     *
     * @param context application context
     * @param licence licence
     * @param configuration configuration
     * @param bitmap frame to process
     * @return processing results, containing cropped image if a document was found
     */
    public CaptureResult processImage(Context context, String licence, Configuration configuration, Bitmap bitmap) {
        return NativeSDKProxy.processFrame(context, licence, configuration, bitmap);
    }
}
