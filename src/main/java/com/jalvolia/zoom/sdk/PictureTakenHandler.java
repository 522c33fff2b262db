/*
 * Handles a captured picture by storing its raw bytes on the activity as the front or back image,
 * according to currentSide. It then decodes a downsampled preview bitmap, rotates it, and shows it
 * in the activity's image view. As a Runnable, it then posts itself to the UI thread to enable the
 * retake and accept buttons.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

final class PictureTakenHandler implements Camera.PictureCallback, Runnable {
    private IdCaptureActivity activity;

    PictureTakenHandler(IdCaptureActivity activity) {
        this.activity = activity;
    }

    @Override // android.hardware.Camera.PictureCallback
    public final void onPictureTaken(byte[] data, Camera camera) {
        this.activity.setCapturing(true);
        IdCaptureActivity captureActivity = this.activity;
        // Any side other than FRONT, not only BACK, stores into backPictureData.
        if (captureActivity.currentSide == IdCaptureActivity.Side.FRONT) {
            captureActivity.frontPictureData = data;
        } else {
            captureActivity.backPictureData = data;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image dimensions into options without allocating pixels,
        // so calculateInSampleSize can pick a downsampling factor before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = DensityUtils.calculateInSampleSize(options, CameraPreviewBase.getSelectedPreviewSize(), CameraPreviewBase.previewScale);
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        Matrix matrix = new Matrix();
        // A 90 degree rotation swaps width and height, so a 1600x1200 decode is shown as
        // 1200x1600. The filter flag passed to createBitmap smooths the resampled pixels.
        matrix.postRotate(90.0f);
        Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        this.activity.imageView.setImageBitmap(rotated);
        // The buttons are enabled through run() on the UI thread, after the preview bitmap has
        // been set.
        this.activity.runOnUiThread(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.retakeButton.setEnabled(true);
        this.activity.acceptButton.setEnabled(true);
    }
}
