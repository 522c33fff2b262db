/*
 * Holder for data taken from the ID capture. Its only member is CropRegion, which
 * IdCaptureActivity passes to IdImageProcessor as empty lists.
 */
package com.jalvolia.zoom.sdk;

/**
 * Frames taken from the ID capture.
 */
final class FrameCapture {
    private FrameCapture() {
    }

    /** One cropped region of a captured frame: raw pixels and their size (IdImageProcessor). */
    static final class CropRegion {
        /**
         * Stored as given, without a copy.
         */
        final byte[] data;
        final int width;
        final int height;

        CropRegion(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }
}
