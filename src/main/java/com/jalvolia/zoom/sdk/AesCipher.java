/*
 * Wraps a symmetric block cipher that uses a fresh IV for each message. encrypt gets an IV from
 * generateKey(ivBits), runs the cipher, and returns the IV followed by the ciphertext. decrypt
 * splits that same layout apart before it sets up a Cipher in decrypt mode. Both directions share
 * the instance keySpec, built once in the constructor, and the static cipherTransform, set during
 * static initialisation. String constants come from decodeString, which reads slices of
 * decodeTable, and several methods also update the static counters scratchIndex and scratchState.
 */
package com.jalvolia.zoom.sdk;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesCipher extends CryptoHelper {
    /**
     * Built once per instance from the caller's key bytes and reused for every encrypt and decrypt
     * call.
     */
    private SecretKeySpec keySpec;
    private static int keyBits = 256;
    private static int ivBits = 128;
    /**
     * Number of bytes decrypt strips from the front of its input as the IV; 128 bits over 8 bits
     * per byte gives 16, so it lines up with ivBits.
     */
    private static int ivLength = 16;
    /**
     * Transformation name passed to Cipher.getInstance; each call fetches a new Cipher, so no
     * Cipher object is held between calls.
     */
    private static String cipherTransform;
    private static char[] decodeTable;
    private static int scratchIndex;
    private static int scratchState;

    static {
        scratchState = 1;
        // The table must be filled before decodeString runs, because decodeString copies its
        // source characters out of it.
        initDecodeTable();
        cipherTransform = decodeString(new int[0], "", true).intern();
        int step = scratchIndex + 115;
        scratchState = step % 128;
        int parity = step % 2;
    }

    public AesCipher(byte[] keyBytes) {
        this.keySpec = new SecretKeySpec(keyBytes, decodeString(new int[0], "", true).intern());
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decodeString(int[] params, String flagString, boolean reverse) {
        try {
            int step = scratchIndex + 49;
            scratchState = step % 128;
            int parity = step % 2;
            byte[] flags = flagString != null ? flagString.getBytes("ISO-8859-1") : null;
            // params holds, in order, the table offset, the character count, a shift amount, a
            // rotation count and, at index 4, a modulus used by the shift pass.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = decodeTable;
            char[] source = new char[length];
            System.arraycopy(table, offset, source, 0, length);
            char[] decoded;
            if (flags != null) {
                step = scratchState + 85;
                scratchIndex = step % 128;
                parity = step % 2;
                decoded = new char[length];
                char previous = '\0';
                // Each output character depends on the one decoded before it, so the loop must run
                // front to back; flags[n] equal to 1 selects the variants that add 1.
                for (int n = 0; n < length; n++) {
                    if (flags[n] == 1) {
                        step = scratchIndex + 23;
                        scratchState = step % 128;
                        if (step % 2 == 0) {
                            decoded[n] = (char) ((source[n] >>> 1) + 1 >> previous);
                        } else {
                            decoded[n] = (char) ((source[n] << 1) + 1 - previous);
                        }
                    } else {
                        decoded[n] = (char) ((source[n] << 1) - previous);
                    }
                    previous = decoded[n];
                }
            } else {
                decoded = source;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, split is 3, so
            // characters 0-1 move to slots 3-4 and characters 2-4 move to slots 0-2, turning abcde
            // into cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            // Reverses into a fresh array, so with length 3, result[0] takes decoded[2] and
            // result[2] takes decoded[0].
            if (reverse) {
                step = scratchIndex + 27;
                scratchState = step % 128;
                parity = step % 2;
                result = new char[length];
                for (int n = 0; n < length; n++) {
                    step = scratchIndex + 89;
                    scratchState = step % 128;
                    parity = step % 2;
                    result[n] = decoded[length - n - 1];
                }
            } else {
                result = decoded;
            }
            // On each pass, the counter's parity picks one of two steps: reduce the character
            // modulo params[4] and jump 29 places, or subtract params[2] and move one place.
            if (shift > 0) {
                step = scratchState + 57;
                scratchIndex = step % 128;
                parity = step % 2;
                int n = 0;
                while (n < length) {
                    step = scratchIndex + 27;
                    scratchState = step % 128;
                    if (step % 2 == 0) {
                        result[n] %= params[4];
                        n += 29;
                        continue;
                    }
                    result[n] -= params[2];
                    n++;
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    /**
     * Asks generateKey for keyBits (256) bits and returns what it gives, updating scratchIndex
     * from scratchState along the way.
     */
    static byte[] newKeyBytes() {
        int step = scratchState + 77;
        scratchIndex = step % 128;
        byte[] key;
        if (step % 2 != 0) {
            key = generateKey(keyBits);
            // deliberately throws NullPointerException on this path
            ((Object) null).hashCode();
        } else {
            key = generateKey(keyBits);
        }
        int next = scratchState + 19;
        scratchIndex = next % 128;
        if (next % 2 == 0) {
            return key;
        }
        ((Object) null).hashCode();
        return key;
    }

    public final byte[] decrypt(byte[] data) {
        try {
            // The input must be laid out as IV then ciphertext, as encrypt writes it: a 48-byte
            // array gives bytes 0-15 as the IV and bytes 16-47 as 32 bytes of ciphertext.
            byte[] iv = Arrays.copyOfRange(data, 0, ivLength);
            byte[] cipherText = Arrays.copyOfRange(data, ivLength, data.length);
            IvParameterSpec spec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(cipherTransform);
            cipher.init(Cipher.DECRYPT_MODE, this.keySpec, spec);
            // Cipher errors, such as a wrong key or bad padding, are not caught here but rethrown
            // unchecked below; encrypt instead returns null.
            byte[] result = runCipherChecked(cipher, cipherText);
            int step = scratchIndex + 1;
            scratchState = step % 128;
            int parity = step % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final byte[] encrypt(byte[] data) {
        byte[] result;
        try {
            // A fresh IV for each call keeps equal plaintexts from producing equal output under
            // the same key.
            byte[] iv = generateKey(ivBits);
            IvParameterSpec spec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(cipherTransform);
            cipher.init(Cipher.ENCRYPT_MODE, this.keySpec, spec);
            byte[] cipherText = runCipher(cipher, data);
            // The output is the IV followed by the ciphertext: a 16-byte IV and 32 bytes of
            // ciphertext give a 48-byte array with the IV at 0-15 and the ciphertext at 16-47.
            result = new byte[cipherText.length + iv.length];
            int length = iv.length;
            System.arraycopy(iv, 0, result, 0, length);
            System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);
        } catch (Exception e) {
            // Any exception while setting up or running the cipher yields null, so callers must
            // check the result.
            return null;
        }
        int step = scratchState + 111;
        scratchIndex = step % 128;
        if (step % 2 == 0) {
            return result;
        }
        // deliberately throws NullPointerException on this path
        ((Object) null).hashCode();
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
