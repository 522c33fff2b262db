package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Utility object that deals in Files
 *
 */
final class FileUtil
{
    public final int width;
    public final int height;

    FileUtil(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Read bytes from an app-private file into a byte array
     *
     * @param context Application or Activity Context
     * @param resourceName The name of the file on the device
     * @return byte array containing file bytes
     * @throws FileNotFoundException File not found
     */
    static byte[] readFile(final Context context, final String resourceName) throws FileNotFoundException
    {
        try {
            final FileInputStream fis =
                    context.openFileInput(resourceName);
            try {
                return readStream(fis);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Read bytes from an app-private file with readFile and decrypt them
     *
     * @param context Application or Activity Context
     * @param resourceName The name of the file on the device
     * @param decryptionKey The key used for decryption
     *
     * @return byte array
     * @throws FileNotFoundException Thrown from readFile
     */
    static byte[] readDecryptedFile(
            final Context context,
            final String resourceName,
            final byte[] decryptionKey
    ) throws FileNotFoundException {
        byte[] inputBytes = readFile(context, resourceName);
        AesCipher cipher = new AesCipher(decryptionKey);
        return cipher.decrypt(inputBytes);
    }

    /**
     * Read bytes from a file into a byte array
     *
     * @param file  File to be read
     * @return byte array containing file bytes
     */
    private static byte[] readFileBytes(final File file)
    {
        try {
            final FileInputStream fis =
                    new FileInputStream(file);
            try {
                return readStream(fis);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Read bytes from a file with readFileBytes and decrypt them
     *
     * @param file File to be read
     * @param decryptionKey The key used for decryption
     *
     * @return byte array
     */
    static byte[] readDecryptedFileBytes(final File file, final byte[] decryptionKey)
    {
        byte[] inputBytes = readFileBytes(file);
        return new AesCipher(decryptionKey).decrypt(inputBytes);
    }

    private static byte[] readStream(FileInputStream fis) throws IOException
    {
        final ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[(int) fis.getChannel().size()];
        while (fis.available() > 0) {
            bout.write(buffer, 0, fis.read(buffer));
        }
        return bout.toByteArray();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
