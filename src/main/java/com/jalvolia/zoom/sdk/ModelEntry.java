/*
 * Wraps one encoded image from the engine. It decodes to a bitmap on demand and keeps no cache.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One image the engine hands back (one blob of NativeLoader's arrays), kept as its encoded bytes.
 */
final class ModelEntry {
    final byte[] data;

    ModelEntry(byte[] data) {
        // Stored as given, without a copy.
        this.data = data;
    }

    /**
     * Called once after the native library is set up. Entries keep no shared state, so there is
     * nothing to prepare.
     */
    static void initialize() {
    }

    /**
     * Decodes the bytes; null when they are not an image.
     */
    final Bitmap getBitmap() {
        if (data == null) {
            return null;
        }
        // Decodes again on every call. BitmapFactory returns null when the bytes are not an image
        // it can read.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
