/*
 * Stateless static helpers shared across the SDK. One SecureRandom backs both the random ids and
 * the random byte arrays. The bitmap helpers cover the image path: raw RGBA frames become
 * ARGB_8888 bitmaps, and bitmaps are normalized to that format and encoded as JPEG in Base64.
 * Screen conversions read the system display density.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * The SDK's small helpers: screen units, logging, random values and image conversion.
 */
final class DensityUtils {
    private static final String TAG = "FaceSdk";
    /**
     * 62 symbols; each id character is picked uniformly from them.
     */
    private static final char[] ID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
    /**
     * Shared by uniqueId, randomBytes and randomLength.
     */
    private static final SecureRandom random = new SecureRandom();

    private DensityUtils() {
    }

    /**
     * Density-independent pixels to pixels on this screen.
     */
    static float dpToPx(float dp) {
        // Uses the system resources, so the result is the same for any context. Example: density
        // 2.0 turns 16 dp into 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The label of the host application.
     */
    static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    /**
     * Writes a message to the log; a null message is written as "null".
     */
    static void logMessage(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    static void reportError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * A message for an exception built from another one's message, which may be null.
     */
    static String formatMessage(String message) {
        return message != null ? message : "";
    }

    /**
     * A random string of letters and digits, between minLength and maxLength characters long.
     */
    static String uniqueId(int minLength, int maxLength) {
        int length = randomLength(minLength, maxLength);
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // nextInt(62) gives an index from 0 to 61, so every symbol is equally likely.
            chars[i] = ID_CHARS[random.nextInt(ID_CHARS.length)];
        }
        return new String(chars);
    }

    /**
     * Random bytes from a SecureRandom, between minLength and maxLength of them.
     */
    static byte[] randomBytes(int minLength, int maxLength) {
        byte[] bytes = new byte[randomLength(minLength, maxLength)];
        random.nextBytes(bytes);
        return bytes;
    }

    private static int randomLength(int minLength, int maxLength) {
        // Example: min 8 and max 12 gives 8 + nextInt(5), a length from 8 to 12 inclusive. When
        // max is not above min, the length is exactly min, and a negative min then makes the array
        // allocation throw.
        return maxLength > minLength ? minLength + random.nextInt(maxLength - minLength + 1) : minLength;
    }

    /**
     * The bitmap as JPEG in Base64 without line breaks.
     */
    static String encodeBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        // NO_WRAP keeps the string on a single line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The bitmap in ARGB_8888, the format the images are encoded from; null stays null.
     */
    static Bitmap normalizeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        // The copy is immutable, because the second argument is false.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * A bitmap from raw RGBA pixels (4 bytes a pixel, rows top to bottom), as the camera frames
     * arrive from YuvToRgbConverter.
     */
    static Bitmap decodeRaw(byte[] rgba, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // rgba must hold at least width * height * 4 bytes, otherwise the wrap or the copy throws.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba, 0, width * height * 4));
        return bitmap;
    }

    /**
     * The power-of-two sample size that keeps the decoded picture at least as large as the
     * preview (height h, width h * ratio); without a preview size, 1.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, FileUtil preview, float ratio) {
        int reqHeight = preview != null ? preview.height : options.outHeight;
        int reqWidth = preview != null ? Math.round(preview.height * ratio) : options.outWidth;
        int sample = 1;
        // Example: a 4000x3000 source with a preview height of 720 and ratio 0.75 needs 540x720.
        // At sample 2 the source halves to 2000x1500, which is large enough, so sample becomes 2.
        // At sample 4 it is 1000x750, still large enough, so sample becomes 4. The next step,
        // 500x375, is too small, so the result is 4.
        while (options.outHeight / (sample * 2) >= reqHeight && options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The engine's blobs, one ModelEntry each, in order.
     */
    static ArrayList<ModelEntry> toModelEntries(byte[][] blobs) {
        // A null array throws here. Order is kept, so entry i wraps blob i.
        ArrayList<ModelEntry> entries = new ArrayList<>(blobs.length);
        for (byte[] blob : blobs) {
            entries.add(new ModelEntry(blob));
        }
        return entries;
    }
}
