/*
 * A camera preview that can never be built: its constructor throws a RuntimeException whose
 * message decodeString rebuilds from the static byte table. isDeviceSupported reports false and
 * getView returns null. The other overrides do no camera work; they step the two shared counters
 * lastState and nextState. The parity of those counters steers branches in decodeString,
 * takePicture, release and resumeCamera.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PreviewStub extends CameraPreviewBase {
    /**
     * Added to index to pick the table entry that holds the stored length.
     */
    private static int keyOffset = -1214158358;
    /**
     * Added to seed to detect the stored-length case, and added to a stored length read from the
     * table.
     */
    private static int keyShift = 114;
    /**
     * Added to base to give the first character of a decoded string.
     */
    private static int charKey = -1088873811;
    /**
     * Read in place of byteTable only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Both counters are stepped by every method and kept within 0 to 127 by the modulo. Their
     * parity, not their value, selects branches.
     */
    private static int lastState;
    private static int nextState = 1;
    private static byte[] byteTable = {-101, -84, -98, -81, -80, -84, -83, -88, -81, 0, 89, -78, -50};

    PreviewStub() {
        // decodeString builds the message, so every construction ends in an exception.
        throw new RuntimeException(decodeString(1214158358, (byte) 0, 1088873889, (short) 83, -115).intern());
    }

    // Rebuilds an obfuscated string from the static byte or short table.
    private static String decodeString(int index, byte mask, int base, short shift, int seed) {
        StringBuilder builder = new StringBuilder();
        // If seed plus keyShift is -1, the length is read from the table. Any other sum is used
        // directly as the length.
        int length = seed + keyShift;
        int missing;
        if (length == -1) {
            missing = 1;
        } else {
            missing = 0;
        }
        l1: {
            if (missing != 0) {
                int state = nextState + 31;
                lastState = state % 128;
                if ((state % 2 != 0 ? 0 : 1) != 1) {
                    byte[] bytes = PreviewStub.byteTable;
                    try {
                        ((PreviewStub) null).hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (bytes == null) {
                        length = (short) (PreviewStub.shortTable[keyOffset + index] + keyShift);
                        break l1;
                    }
                } else if (PreviewStub.byteTable == null) {
                    length = (short) (PreviewStub.shortTable[keyOffset + index] + keyShift);
                    break l1;
                }
                // Byte-table path: the entry at keyOffset+index plus keyShift, narrowed to a byte,
                // becomes the length.
                length = (byte) (PreviewStub.byteTable[keyOffset + index] + keyShift);
                int start = nextState + 17;
                lastState = start % 128;
                int parity = start % 2;
            }
        }
        // A length of zero or less skips decoding and returns an empty string.
        if (length > 0) {
            int state = lastState + 115;
            nextState = state % 128;
            int offset;
            int carry;
            // The start position is an offset taken from index, length and keyOffset, plus a carry
            // of 0 or 1. Counter parity chooses the carry.
            l2: {
                int next;
                if (state % 2 == 0) {
                    offset = index % length % 3 >>> keyOffset;
                    if ((missing != 0 ? 10 : 69) != 10) {
                        next = nextState + 117;
                        lastState = next % 128;
                        int parity = next % 2;
                        carry = 0;
                        break l2;
                    }
                } else {
                    offset = index + length - 2 + keyOffset;
                    if ((missing != 0 ? 57 : 26) == 26) {
                        next = nextState + 117;
                        lastState = next % 128;
                        int parity = next % 2;
                        carry = 0;
                        break l2;
                    }
                }
                int check = nextState + 95;
                lastState = check % 128;
                if ((check % 2 != 0 ? 37 : 48) != 37) {
                    carry = 1;
                } else {
                    carry = 0;
                }
            }
            int pos = offset + carry;
            // The first character is not read from the table; it is base plus charKey.
            char c = (char) (base + charKey);
            builder.append(c);
            // Appends length minus one further characters, so the result is exactly length
            // characters long.
            for (int iter = 1; (iter < length ? 36 : 46) != 46; iter++) {
                int nextPos;
                short value;
                if (PreviewStub.byteTable != null) {
                    int check = nextState + 63;
                    lastState = check % 128;
                    if ((check % 2 != 0 ? 1 : 0) != 0) {
                        byte[] bytes = PreviewStub.byteTable;
                        nextPos = pos + 20;
                        c <<= (byte) (bytes[pos] + shift) ^ mask;
                    } else {
                        byte[] bytes = PreviewStub.byteTable;
                        nextPos = pos - 1;
                        value = (byte) (bytes[pos] + shift);
                        // On this path each new character is the previous one plus the table
                        // entry, offset by shift and XORed with mask. The position then moves back
                        // one entry.
                        c += value ^ mask;
                    }
                } else {
                    short[] shorts = PreviewStub.shortTable;
                    nextPos = pos - 1;
                    value = (short) (shorts[pos] + shift);
                    c += value ^ mask;
                }
                pos = nextPos;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Always returns false; the counter steps before the return do not affect the result.
     */
    static boolean isDeviceSupported() {
        int next = nextState + 17;
        lastState = next % 128;
        int parity = next % 2;
        int next2 = lastState + 29;
        nextState = next2 % 128;
        int parity2 = next2 % 2;
        return false;
    }

    @Override
    final void startPreview() {
        int next = nextState + 109;
        lastState = next % 128;
        int parity = next % 2;
    }

    @Override
    final void takePicture(Camera.PictureCallback callback) {
        int next = nextState + 3;
        lastState = next % 128;
        if ((next % 2 != 0 ? 48 : 50) != 48) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final void handleTouch(MotionEvent event, ViewGroup group) {
        int next = lastState + 35;
        nextState = next % 128;
        int parity = next % 2;
    }

    @Override
    final void setTorch(boolean enabled) {
        int next = nextState + 53;
        lastState = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void stopPreview() {
        int next = lastState + 107;
        nextState = next % 128;
        int parity = next % 2;
    }

    @Override
    protected final void release() {
        int next = lastState + 39;
        nextState = next % 128;
        if ((next % 2 == 0 ? 93 : 11) != 93) {
            return;
        }
        try {
            int quotient = 43 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns null, so this preview supplies no view to display.
     */
    @Override
    public final View getView() {
        int next = nextState + 21;
        lastState = next % 128;
        int parity = next % 2;
        int next2 = lastState + 67;
        nextState = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    @Override
    protected final void resumeCamera() {
        int next = nextState + 63;
        lastState = next % 128;
        if ((next % 2 != 0 ? 60 : 6) != 6) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
