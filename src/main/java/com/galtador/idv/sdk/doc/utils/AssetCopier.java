package com.galtador.idv.sdk.doc.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCopier {
    /**
     * Copies the asset named after the file's last path segment, e.g. .../files/doc_model reads
     * asset doc_model. An existing file is never overwritten, and a null context skips the copy.
     * An IOException leaves no file and becomes a RuntimeException.
     */
    public static void copyAssetToFile(Context context, String file) {
        File output = new File(file);
        if (!output.exists() && context != null) {
            AssetManager assetManager = context.getAssets();

            try {
                if (!output.getParentFile().exists()) {
                    output.getParentFile().mkdirs();
                }

                // The asset is opened before the output file is created, and both are closed
                // whatever happens.
                try (InputStream inputStream = assetManager.open(output.getName());
                     FileOutputStream fileOutputStream = new FileOutputStream(output)) {
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy would pass for a finished one on the next call.
                output.delete();
                throw new RuntimeException("Failed to copy assets");
            }
        }

    }

    private static void copyStream(InputStream from, OutputStream to) throws IOException {
        // Copies in 1 KB chunks until read returns -1; only the bytes actually read are written.
        byte[] buf = new byte[1024];

        int length;
        while((length = from.read(buf)) != -1) {
            to.write(buf, 0, length);
        }

    }


}
