package com.jalvolia.zoom.sdk;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

abstract class CryptoHelper implements ZoomCallbackMarker {
    private static char bitShift = '\u0002';
    private static int cryptoState;
    private static int nextCryptoState = 1;
    private static char[] alphabet = {'A', 'E', 'S', 'B'};

    protected CryptoHelper() {}

    // Decodes a digraph-encoded string with the Playfair table.
    private static String decodeSymbols(int length, String text, byte offset) {
        int next = nextCryptoState + 97;
        CryptoHelper.cryptoState = next % 128;
        int parity = next % 2;
        char[] input = (char[]) ((text != null ? 0 : 1) == 0 ? text.toCharArray() : text);
        char[] alphabet = CryptoHelper.alphabet;
        char bits = CryptoHelper.bitShift;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - offset);
        }
        if ((length > 1 ? 0 : 1) == 0) {
            for (int pos = 0; pos < length; pos += 2) {
                int step = CryptoHelper.cryptoState + 55;
                nextCryptoState = step % 128;
                int stepParity = step % 2;
                char first = input[pos];
                int second = pos + 1;
                char pairChar = input[second];
                if (first == pairChar) {
                    output[pos] = (char) (first - offset);
                    output[second] = (char) (pairChar - offset);
                    int after = nextCryptoState + 111;
                    CryptoHelper.cryptoState = after % 128;
                    if (after % 2 != 0) {}
                } else {
                    int rowA = com.jalvolia.zoom.sdk.libs.PlayfairTable.rowOf(first, bits);
                    int colA = com.jalvolia.zoom.sdk.libs.PlayfairTable.columnOf(first, bits);
                    int rowB = com.jalvolia.zoom.sdk.libs.PlayfairTable.rowOf(pairChar, bits);
                    int colB = com.jalvolia.zoom.sdk.libs.PlayfairTable.columnOf(pairChar, bits);
                    if (colA == colB) {
                        int newColA = com.jalvolia.zoom.sdk.libs.PlayfairTable.shift(rowA, bits);
                        int newColB = com.jalvolia.zoom.sdk.libs.PlayfairTable.shift(rowB, bits);
                        int idxA = com.jalvolia.zoom.sdk.libs.PlayfairTable.indexAt(newColA, colA, bits);
                        int idxB = com.jalvolia.zoom.sdk.libs.PlayfairTable.indexAt(newColB, colB, bits);
                        output[pos] = alphabet[idxA];
                        output[second] = alphabet[idxB];
                        int after = nextCryptoState + 29;
                        CryptoHelper.cryptoState = after % 128;
                        int afterParity = after % 2;
                    } else if (rowA == rowB) {
                        int newColA = com.jalvolia.zoom.sdk.libs.PlayfairTable.shift(colA, bits);
                        int newColB = com.jalvolia.zoom.sdk.libs.PlayfairTable.shift(colB, bits);
                        int idxA = com.jalvolia.zoom.sdk.libs.PlayfairTable.indexAt(rowA, newColA, bits);
                        int idxB = com.jalvolia.zoom.sdk.libs.PlayfairTable.indexAt(rowB, newColB, bits);
                        output[pos] = alphabet[idxA];
                        output[second] = alphabet[idxB];
                    } else {
                        int idxA = com.jalvolia.zoom.sdk.libs.PlayfairTable.indexAt(rowA, colB, bits);
                        int idxB = com.jalvolia.zoom.sdk.libs.PlayfairTable.indexAt(rowB, colA, bits);
                        output[pos] = alphabet[idxA];
                        output[second] = alphabet[idxB];
                    }
                }
            }
        }
        return new String(output);
    }

    protected static byte[] generateKey(int keySize) {
        try {
            SecureRandom random = new SecureRandom();
            byte[] encoded;
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(decodeSymbols(3, "\u0001\0o", (byte) 28).intern());
                keyGenerator.init(keySize, random);
                encoded = keyGenerator.generateKey().getEncoded();
            } catch (NoSuchAlgorithmException e) {
                throw new Exception(DensityUtils.formatMessage(e.getMessage()));
            }
            int next = nextCryptoState + 117;
            cryptoState = next % 128;
            int parity = next % 2;
            return encoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected static byte[] runCipher(Cipher cipher, byte[] data) {
        int next = nextCryptoState + 49;
        cryptoState = next % 128;
        int parity = next % 2;
        byte[] result;
        try {
            result = cipher.doFinal(data);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
        int next2 = nextCryptoState + 31;
        cryptoState = next2 % 128;
        int parity2 = next2 % 2;
        return result;
    }

    protected static byte[] runCipherChecked(Cipher cipher, byte[] data) {
        int next = nextCryptoState + 35;
        cryptoState = next % 128;
        int parity = next % 2;
        byte[] result;
        try {
            result = cipher.doFinal(data);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
        int next2 = cryptoState + 121;
        nextCryptoState = next2 % 128;
        if ((next2 % 2 == 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
