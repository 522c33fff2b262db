/*
 * Processes one camera frame on whichever thread runs it, passing the stored frame data, size,
 * rotation and flash flag to ZoomController. presenter.useFallback is read at run time, not at
 * construction, to pick the fallback or the normal processing path.
 */
package com.jalvolia.zoom.sdk;

final class FrameProcessingTask implements Runnable {
    private ZoomController presenter;
    private byte[] frameData;
    private int frameWidth;
    private int frameHeight;
    private int rotation;
    private Boolean useFlash;

    FrameProcessingTask(ZoomController controller, byte[] data, int width, int height, int rot, Boolean flash) {
        this.presenter = controller;
        this.frameData = data;
        this.frameWidth = width;
        this.frameHeight = height;
        this.rotation = rot;
        this.useFlash = flash;
    }

    @Override
    public final void run() {
        try {
            if (this.presenter.useFallback) {
                ZoomController.processFrameFallback(this.presenter, this.frameData, this.frameWidth, this.frameHeight, this.rotation, this.useFlash);
            } else {
                ZoomController.processFrame(this.presenter, this.frameData, this.frameWidth, this.frameHeight, this.rotation, this.useFlash);
            }
        } catch (Throwable e) {
            // Failures are printed and swallowed, so one bad frame does not propagate out of the
            // thread running the task.
            e.printStackTrace();
        } finally {
            // finishFrame is called after every run, whether processing returned normally or
            // threw.
            ZoomController.finishFrame(this.presenter);
        }
    }
}
