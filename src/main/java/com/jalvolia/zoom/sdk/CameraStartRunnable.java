/*
 * Wraps the static IdCaptureActivity.startCamera call in a Runnable so starting the camera can be
 * posted or scheduled.
 */
package com.jalvolia.zoom.sdk;

final class CameraStartRunnable implements Runnable {
    private IdCaptureActivity activity;

    CameraStartRunnable(IdCaptureActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IdCaptureActivity.startCamera(this.activity);
    }
}
