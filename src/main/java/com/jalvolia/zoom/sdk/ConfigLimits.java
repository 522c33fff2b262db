/*
 * Deletes the oldest report files from the app's cache directory so that at most limit of them
 * remain. It lists the cache directory, gathers the files whose names start with the report
 * prefix, and sorts them newest first by modification time. Everything past the first limit
 * entries is then deleted. It does nothing when the directory can't be listed, when limit is 0 or
 * below, or when the count is already within limit.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Applies the limit a config response gives (when above 0) to the session reports kept for a
 * later upload: only the newest {@code limit} cache files stay.
 */
final class ConfigLimits {
    private ConfigLimits() {
    }

    static void apply(Context context, int limit) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null || limit <= 0) {
            return;
        }
        File[] reports = new File[files.length];
        int count = 0;
        for (File file : files) {
            if (file.getName().startsWith("temp_minr9h493v")) {
                reports[count++] = file;
            }
        }
        if (count <= limit) {
            return;
        }
        // The buffer was sized for every cache file, so it is cut to the matches first; otherwise
        // the sort would meet null slots.
        reports = Arrays.copyOf(reports, count);
        Arrays.sort(reports, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Example: with limit 3 and five reports, indexes 0 to 2 (the newest) stay and 3 and 4 are
        // deleted. The boolean result of delete is not checked.
        for (int i = limit; i < reports.length; i++) {
            reports[i].delete();
        }
    }
}
