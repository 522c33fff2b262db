/*
 * Bridges one device camera to the native IDV_DOC code. allocate builds a controller chosen by API
 * level and wires its listener so that open, close, error and frame events reach the native
 * onCamera* methods. startCamera, stopCamera and destroy all act on the one static session that
 * allocate sets, so allocate must run first or start and stop only reach the native side, if at
 * all. The success paths pass 0 as the error code.
 */
package com.galtador.idv.sdk.doc.internal.bridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.galtador.idv.sdk.doc.internal.ViewContext;
import com.galtador.idv.sdk.doc.internal.camera.AbstractCamera;
import com.galtador.idv.sdk.doc.internal.camera.Camera1Controller;
import com.galtador.idv.sdk.doc.internal.camera.Camera2Controller;
import com.galtador.idv.sdk.doc.internal.camera.CameraLifecycle;

public class CameraProxy {

    static {
        // The natives below live in the same library as NativeSDKProxy's; allocate can report an
        // error before NativeSDKProxy has loaded it.
        System.loadLibrary("IDV_DOC");
    }

    public enum FacingCamera {
        BACK,
        FRONT
    }

    /**
     * Holds the single shared controller; it is null until allocate succeeds and null again after
     * destroy.
     */
    @SuppressLint("StaticFieldLeak")
    private static CameraLifecycle session;

    public static native void onCameraInit(int error);
    public static native void onCameraStopped(int error);
    public static native void onCameraError(int error);
    public static native void onCameraFrame(int w, int h, byte[] bytes, int rotation);
    public static native boolean isProcessingFrames();

    /**
     * Returns true only when the CAMERA runtime permission is already granted; it never asks for
     * it.
     */
    public static boolean checkPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startCamera() {
        // Without an allocated session this does nothing and reports nothing to native code.
        if (session != null) {
            session.prepare();
        }
    }

    public static void stopCamera() {
        if (session != null) {
            session.shutdown();
        }
        // Runs whether or not a session exists, so native code always gets a stopped report with
        // code 0.
        onCameraStopped(0);
    }

    public static void allocate(ViewContext context, FacingCamera facing) {
        try {
            // The two controllers expect different facing codes for the front camera
            session = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ?
                    new Camera1Controller(context, facing == FacingCamera.FRONT ? 1 : 0) :
                    new Camera2Controller(context, facing == FacingCamera.FRONT ? 0 : 1);
        } catch (InstantiationException e) {
            // The assignment never happened, so session keeps any earlier value, and no listener
            // is set.
            onCameraError(AbstractCamera.CameraError.ACCESS.code);
            return;
        }

        // Each listener event is passed straight to the matching native method; the reason string
        // of an error is dropped and only its code is sent.
        session.setCallback(new AbstractCamera.CameraListener() {
            @Override
            public void onCameraOpen() {
                CameraProxy.onCameraInit(0);
            }

            @Override
            public void onCameraClose() {
                CameraProxy.onCameraStopped(0);
            }

            @Override
            public void onCameraError(AbstractCamera.CameraError error, String reason) {
                CameraProxy.onCameraError(error.code);
            }

            @Override
            public void onCameraFrame(int w, int h, byte[] bytes, int rotation) {
                CameraProxy.onCameraFrame(w, h, bytes, rotation);
            }
        });
    }

    /**
     * Drops the session's view and clears the session, so a later allocate starts a fresh one; a second call does
     * nothing.
     */
    public static void destroy() {
        if (session != null) {
            session.detachView();
            session = null;
        }
    }

}
