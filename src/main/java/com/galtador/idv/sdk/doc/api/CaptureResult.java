/*
 * Holds one capture's output: the camera image, the document's four corners, the crop derived from
 * them, an error code and the quality-check flags. The two setters fill the nested holders from
 * flat primitive arguments, creating each holder on first use and overwriting it in place after
 * that.
 */
package com.galtador.idv.sdk.doc.api;

import android.graphics.PointF;

import androidx.annotation.Keep;

@Keep
public class CaptureResult {

    // Original full image from camera, untouched
    public byte[] fullImage;
    // Quadrangle of document in the image
    public Quadrangle quadrangle;
    // Cropped image computed from full image and quadrangle
    public byte[] cropImage;
    // Controlling error if any, 0 if ok
    public int errorCode;

    public QualityCheckResults qualityCheckResults;

    @Keep
    public static class Quadrangle {
        public PointF topLeft;
        public PointF topRight;
        public PointF bottomLeft;
        public PointF bottomRight;

        /**
         * True only when all eight coordinates are zero; every corner must be non-null, or reading
         * its x throws NullPointerException.
         */
        public boolean isEmpty() {
            return topLeft.x == 0 && topLeft.y == 0 && topRight.x == 0 && topRight.y == 0 &&
                    bottomLeft.x == 0 && bottomLeft.y == 0 && bottomRight.x == 0 && bottomRight.y == 0;
        }
    }

    @Keep
    public static class QualityCheckResults {
        public boolean all;
        public boolean contrast;
        public boolean glare;
        public boolean darkness;
        public boolean blur;
        public boolean photocopy;
    }

    /**
     * Arguments come clockwise (top-left, top-right, bottom-right, bottom-left), which differs
     * from the field order; each call replaces all four corners with new PointF objects.
     */
    public void setQuadrangle(float topLeftX, float topLeftY, float topRightX, float topRightY,
                              float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        if(quadrangle == null) {
            quadrangle = new Quadrangle();
        }

        quadrangle.topLeft = new PointF(topLeftX, topLeftY);
        quadrangle.topRight = new PointF(topRightX, topRightY);
        quadrangle.bottomLeft = new PointF(bottomLeftX, bottomLeftY);
        quadrangle.bottomRight = new PointF(bottomRightX, bottomRightY);
    }

    /**
     * An existing holder is reused, so a caller still holding the old reference sees the new
     * flags.
     */
    public void setQualityCheckResults(boolean all, boolean contrast, boolean glare, boolean darkness, boolean blur, boolean photocopy) {
        if(qualityCheckResults == null) {
            qualityCheckResults = new QualityCheckResults();
        }

        qualityCheckResults.all = all;
        qualityCheckResults.contrast = contrast;
        qualityCheckResults.glare = glare;
        qualityCheckResults.darkness = darkness;
        qualityCheckResults.blur = blur;
        qualityCheckResults.photocopy = photocopy;
    }
}
