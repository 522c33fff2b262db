/*
 * Wraps CameraController.refreshPreview in a Runnable so a preview refresh can be posted or
 * scheduled.
 */
package com.jalvolia.zoom.sdk;

final class PreviewRefreshRunnable implements Runnable {
    private CameraController controller;

    PreviewRefreshRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller.refreshPreview();
    }
}
