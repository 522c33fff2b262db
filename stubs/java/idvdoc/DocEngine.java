// Stand-in for the IDV_DOC native engine (libIDV_DOC), which can't be had: stubs/jni/idv_doc.c is
// the JNI library that the code's own System.loadLibrary("IDV_DOC") loads, and each of its natives
// hands on to the static method of the same name here. It knows no licence key and refuses every
// licence. Frames arrive as RGBA (w*h*4) with an orientation code 0..7 (Up, Down, Left, Right, then
// the same mirrored).
package idvdoc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galtador.idv.sdk.doc.api.CaptureResult;
import com.galtador.idv.sdk.doc.api.Configuration;
import com.galtador.idv.sdk.doc.api.Document;
import com.galtador.idv.sdk.doc.internal.bridge.CameraProxy;
import com.galtador.idv.sdk.doc.internal.bridge.DeviceInfo;
import com.galtador.idv.sdk.doc.internal.bridge.NativeSDKProxy;

import java.io.ByteArrayOutputStream;

public final class DocEngine {
    static final String TAG = "IDV_DOC";
    static final int LICENCE_REFUSED = 0x201;
    static final int BAD_IMAGE = 0x202;

    private static Configuration configuration;
    private static volatile boolean processing;
    private static volatile boolean captureArmed;

    private DocEngine() {
    }

    /** This stand-in has no key to check against. */
    static int checkLicence(String license) {
        return LICENCE_REFUSED;
    }

    public static int initNative(String license, String modelPath, DeviceInfo deviceInfo) {
        int code = checkLicence(license);
        NativeSDKProxy.onInit(code);
        return code;
    }

    public static int startNative(Configuration config) {
        configuration = config;
        captureArmed = false;
        processing = true;
        CameraProxy.startCamera();
        return 0;
    }

    public static int stopNative() {
        processing = false;
        CameraProxy.stopCamera();
        return 0;
    }

    public static int finishNative() {
        processing = false;
        captureArmed = false;
        configuration = null;
        return 0;
    }

    public static int triggerCaptureNative() {
        captureArmed = true;
        return 0;
    }

    /** The single-image call takes the licence each time and runs behind the same check. */
    public static int processFrame(CaptureResult result, String license, String modelPath,
                                   Configuration config, byte[] inputData, int width, int height) {
        result.errorCode = checkLicence(license);
        return result.errorCode;
    }

    /** Crops the encoded image to the corners given as TL, TR, BR, BL x/y pairs. */
    public static int cropImageNative(CaptureResult result, byte[] inputData, int length,
                                      double[] mapping, Configuration config) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(inputData, 0, length);
        if (bitmap == null) {
            result.errorCode = BAD_IMAGE;
            return BAD_IMAGE;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        float[] quad = new float[8];
        for (int i = 0; i < 8; i++) {
            quad[i] = (float) mapping[i];
        }
        result.setQuadrangle(quad[0], quad[1], quad[2], quad[3], quad[4], quad[5], quad[6], quad[7]);
        result.cropImage = crop(argb, w, h, quad, 0);
        return 0;
    }

    public static boolean isProcessingFrames() {
        return processing;
    }

    public static void onCameraInit(int error) {
        Log.i(TAG, "camera open, error " + error);
    }

    public static void onCameraStopped(int error) {
        Log.i(TAG, "camera stopped, error " + error);
    }

    public static void onCameraError(int error) {
        Log.e(TAG, "camera error " + error);
    }

    /**
     * Reports each frame's quality; the first frame with a document of a configured ratio and no
     * quality problem, or any frame after triggerCaptureNative, is cropped upright and delivered.
     */
    public static void onCameraFrame(int w, int h, byte[] rgba, int rotation) {
        Configuration config = configuration;
        if (!processing || config == null) {
            return;
        }
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = 0xff000000 | (rgba[4 * i] & 0xff) << 16 | (rgba[4 * i + 1] & 0xff) << 8
                    | (rgba[4 * i + 2] & 0xff);
        }
        CaptureResult result = new CaptureResult();
        float[] quad = analyse(result, argb, w, h, config);
        NativeSDKProxy.onProcessedFrame(result);
        if (!(quad != null && !result.qualityCheckResults.all) && !captureArmed) {
            return;
        }
        if (quad == null) {
            quad = new float[]{0, 0, w, 0, w, h, 0, h};
        }
        processing = false;
        captureArmed = false;
        result.setQuadrangle(quad[0], quad[1], quad[2], quad[3], quad[4], quad[5], quad[6], quad[7]);
        result.cropImage = crop(argb, w, h, quad, rotation);
        NativeSDKProxy.onSuccess(result);
    }

    public static void log(int priority, String message) {
        Log.println(priority, TAG, message);
    }

    /** Sets the quality results and returns the document's corners, or null if none is found. */
    static float[] analyse(CaptureResult result, int[] argb, int w, int h, Configuration config) {
        int[] luma = new int[argb.length];
        int[] histogram = new int[256];
        long sum = 0;
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            luma[i] = (299 * (c >> 16 & 0xff) + 587 * (c >> 8 & 0xff) + 114 * (c & 0xff)) / 1000;
            histogram[luma[i]]++;
            sum += luma[i];
        }
        float[] quad = findDocument(luma, w, h, otsu(histogram, argb.length), config);
        // Blur and glare are measured inside the document, or over the frame when none is found.
        int x0 = 1, y0 = 1, x1 = w - 2, y1 = h - 2;
        if (quad != null) {
            x0 = (int) Math.max(Math.max(quad[0], quad[6]), 1);
            x1 = (int) Math.min(Math.min(quad[2], quad[4]), w - 2);
            y0 = (int) Math.max(Math.max(quad[1], quad[3]), 1);
            y1 = (int) Math.min(Math.min(quad[5], quad[7]), h - 2);
            // Inside the document's own edges only.
            int insetX = (x1 - x0) / 16, insetY = (y1 - y0) / 16;
            x0 += insetX;
            x1 -= insetX;
            y0 += insetY;
            y1 -= insetY;
        }
        long lapSum = 0, lapSquares = 0, bright = 0, n = 0;
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                int i = y * w + x;
                int lap = 4 * luma[i] - luma[i - 1] - luma[i + 1] - luma[i - w] - luma[i + w];
                lapSum += lap;
                lapSquares += (long) lap * lap;
                if (luma[i] >= 250) {
                    bright++;
                }
                n++;
            }
        }
        Configuration.QualityChecks checks = config.qualityChecks;
        boolean blur = false, glare = false, darkness = false;
        if (n > 0) {
            double lapMean = (double) lapSum / n;
            double variance = (double) lapSquares / n - lapMean * lapMean;
            blur = checks.blurDetectionMode != Configuration.Disabled
                    && variance < (checks.blurDetectionMode == Configuration.Strict ? 150 : 60);
            glare = checks.glareDetectionMode != Configuration.Disabled
                    && bright > n * (checks.glareDetectionMode == Configuration.Strict ? 0.01 : 0.03);
        }
        darkness = checks.darknessDetectionMode != Configuration.Disabled
                && sum < (long) argb.length * (checks.darknessDetectionMode == Configuration.White ? 90 : 60);
        result.setQualityCheckResults(blur || glare || darkness, false, glare, darkness, blur, false);
        return quad;
    }

    static int otsu(int[] histogram, int total) {
        long sumAll = 0;
        for (int i = 0; i < 256; i++) {
            sumAll += (long) i * histogram[i];
        }
        long sumBack = 0, countBack = 0;
        double best = -1;
        int threshold = 128;
        for (int t = 0; t < 256; t++) {
            countBack += histogram[t];
            sumBack += (long) t * histogram[t];
            long countFore = total - countBack;
            if (countBack == 0 || countFore == 0) {
                continue;
            }
            double meanBack = (double) sumBack / countBack;
            double meanFore = (double) (sumAll - sumBack) / countFore;
            double between = (double) countBack * countFore * (meanBack - meanFore) * (meanBack - meanFore);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    /**
     * The document is the bright region over a darker background: its corners are the extreme
     * points of that region, kept when the region mostly fills the quadrangle and the side ratio matches
     * one of the configured documents.
     */
    static float[] findDocument(int[] luma, int w, int h, int threshold, Configuration config) {
        int tl = -1, tr = -1, br = -1, bl = -1, count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (luma[y * w + x] <= threshold) {
                    continue;
                }
                int i = y * w + x;
                if (count++ == 0) {
                    tl = tr = br = bl = i;
                }
                if (x + y < tl % w + tl / w) tl = i;
                if (x + y > br % w + br / w) br = i;
                if (x - y > tr % w - tr / w) tr = i;
                if (x - y < bl % w - bl / w) bl = i;
            }
        }
        if (count < luma.length / 10 || count > luma.length * 95L / 100) {
            return null;
        }
        float[] quad = {tl % w, tl / w, tr % w, tr / w, br % w, br / w, bl % w, bl / w};
        double top = Math.hypot(quad[2] - quad[0], quad[3] - quad[1]);
        double bottom = Math.hypot(quad[4] - quad[6], quad[5] - quad[7]);
        double left = Math.hypot(quad[6] - quad[0], quad[7] - quad[1]);
        double right = Math.hypot(quad[4] - quad[2], quad[5] - quad[3]);
        double area = 0.5 * Math.abs((quad[4] - quad[0]) * (quad[7] - quad[3])
                - (quad[6] - quad[2]) * (quad[5] - quad[1]));
        if (left + right == 0 || count < area * 0.6) {
            return null;
        }
        double ratio = (top + bottom) / (left + right);
        ratio = Math.max(ratio, 1 / ratio);
        for (Document document : config.captureDocuments) {
            if (Math.abs(ratio - document.aspectRatio()) < document.aspectRatio() * 0.05) {
                return quad;
            }
        }
        return null;
    }

    /** Maps the quadrangle onto a rectangle, turns it upright and encodes it as JPEG. */
    static byte[] crop(int[] argb, int w, int h, float[] q, int orientation) {
        int cw = (int) Math.round((Math.hypot(q[2] - q[0], q[3] - q[1]) + Math.hypot(q[4] - q[6], q[5] - q[7])) / 2);
        int ch = (int) Math.round((Math.hypot(q[6] - q[0], q[7] - q[1]) + Math.hypot(q[4] - q[2], q[5] - q[3])) / 2);
        cw = Math.max(cw, 1);
        ch = Math.max(ch, 1);
        boolean quarter = (orientation & 3) >= 2;
        int ow = quarter ? ch : cw;
        int oh = quarter ? cw : ch;
        int[] out = new int[ow * oh];
        for (int y = 0; y < ch; y++) {
            float v = ch == 1 ? 0 : (float) y / (ch - 1);
            for (int x = 0; x < cw; x++) {
                float u = cw == 1 ? 0 : (float) x / (cw - 1);
                float sx = (1 - v) * ((1 - u) * q[0] + u * q[2]) + v * ((1 - u) * q[6] + u * q[4]);
                float sy = (1 - v) * ((1 - u) * q[1] + u * q[3]) + v * ((1 - u) * q[7] + u * q[5]);
                int px = Math.min(Math.max(Math.round(sx), 0), w - 1);
                int py = Math.min(Math.max(Math.round(sy), 0), h - 1);
                int mx = orientation >= 4 ? cw - 1 - x : x;
                int ox, oy;
                switch (orientation & 3) {
                    case 1: // Down: half a turn
                        ox = cw - 1 - mx; oy = ch - 1 - y; break;
                    case 2: // Left: a quarter turn clockwise
                        ox = ch - 1 - y; oy = mx; break;
                    case 3: // Right: a quarter turn anticlockwise
                        ox = y; oy = cw - 1 - mx; break;
                    default:
                        ox = mx; oy = y;
                }
                out[oy * ow + ox] = argb[py * w + px];
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(out, ow, oh, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }
}
