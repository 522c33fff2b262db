/*
 * Wraps CameraController.releaseCamera in a Runnable so the release can be posted or handed to
 * another thread.
 */
package com.jalvolia.zoom.sdk;

final class CameraReleaseRunnable implements Runnable {
    private CameraController controller;

    CameraReleaseRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller.releaseCamera();
    }
}
