/*
 * Loads the PhoenixAndroid native library, copies an asset directory tree into the app cache, and
 * hands that cache path to the native side once. It also wraps native calls, turning returned
 * ordinals into enum constants and Object arrays into byte arrays or model-entry lists. Three
 * static fields are shared by every path: cacheDir, libLoaded and initDone. Setup must run
 * prepareCacheDir, then loadNativeLibrary, then the one-time D call. This runs either
 * synchronously through initialize or in the background through InitTask, whose completion step
 * calls initialize again to finish the one-time part.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

// Managed wrapper around the native PhoenixAndroid library: loads it, unpacks its assets and exposes its entry points.
final class NativeLoader implements ZoomCallbackMarker {
    /**
     * Holds the cache path only after a full asset copy has succeeded. It is reset to null when
     * the directory no longer exists on disk, so the next prepareCacheDir call copies the assets
     * again.
     */
    private static String cacheDir = null;
    /**
     * Set only after System.loadLibrary returns normally, so a failed load is retried on the next
     * call.
     */
    private static boolean libLoaded = false;

    static void setFlagEnabled(boolean enabled) {
        C(enabled);
    }

    static void setMaxHeight(int height) {
        B(height);
    }

    static void setFlagB(boolean enabled) {
        c(enabled);
    }

    static void setOrientation(int rotation) {
        l(rotation);
    }

    static void setDisabled(boolean disabled) {
        d(disabled);
    }

    /**
     * A null threshold throws NullPointerException on unboxing.
     */
    static void setThreshold(Double threshold) {
        z(threshold);
    }

    static void setParam(String key, int value) {
        p(key, value);
    }

    static void setLightingMode(boolean enabled) {
        k(enabled);
    }

    static void setProperty(String key, String value) {
        D(key, value);
    }

    static String getSessionId(int index) {
        return o(index);
    }

    static boolean isAlternateMode() {
        return b();
    }

    static void beginSession() {
        a();
    }

    /**
     * The native call returns an ordinal that indexes values(): 0 gives the first declared
     * constant, and a value outside the range throws ArrayIndexOutOfBoundsException.
     */
    static LivenessStatus getStatus() {
        return LivenessStatus.values()[I()];
    }

    static final class InitTask extends SafeAsyncTask {
        InitTask(Context callingContext) {
            super(callingContext);
        }

        @Override
        final void runTask() {
            // Does the file copy and library load in the background. When onComplete then calls
            // initialize, cacheDir is already set and libLoaded is true, so only the one-time
            // native setup is left.
            try {
                NativeLoader.prepareCacheDir(appContext);
                NativeLoader.loadNativeLibrary();
            } catch (Throwable t) {
                // Marks the task cancelled without interrupting a running thread.
                cancel(false);
            }
        }

        @Override
        protected final void onComplete() {
            try {
                // Passing true skips the informational log on the first-time setup path.
                NativeLoader.initialize(appContext, true);
            } catch (Throwable t) {
            }
        }
    }

    public static native void A(String value);

    public static native void B(int value);

    public static native void C(boolean enabled);

    private static native void D(String key, String value);

    private static native int E();

    private static native int F();

    private static native int G();

    private static native int I();

    private static native Object[][] J();

    private static native Object[] K();

    private static native byte[] L(ModelEntry[] modelEntries, String[] modelNames, ModelEntry[] keyEntries, String[] keyNames, String pathA, String pathB);

    private static native Object[] M();

    private static native Object[] N();

    public static native void a();

    public static native boolean b();

    public static native void c(boolean enabled);

    public static native void d(boolean enabled);

    public static native boolean e(String key);

    public static native void f();

    public static native void g();

    public static native void h(byte[] imageBytes, boolean useDynamicCodeBlock, int frameWidth, int frameHeight, int orientation, boolean isRawJpeg);

    public static native void i();

    public static native boolean j();

    public static native void k(boolean enabled);

    public static native void l(int level);

    public static native void m(boolean enabled);

    public static native void n(boolean enabled);

    public static native String o(int idx);

    public static native void p(String commandString, int value);

    static native byte[] q();

    public static native void r();

    public static native void s(String value);

    public static native void t(String key, String value);

    public static native void u(String value);

    public static native void v(String value);

    public static native void w(String value);

    public static native void x(String value);

    public static native void y(String value);

    public static native void z(double value);

    static void initStatics() {
        // The seed and key table read by decodeString. This method is called from the first static
        // block, which sits above the block that sets sdkTag, so the table is filled before any
        // decoding.
        xorSeed = -3004380879389052494L;
        xorKeys = new char[]
                {
                };
    }

    private static char[] xorKeys;

    // Decodes an obfuscated string from the static key table.
    private static String decodeString(char seed, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the key char XORed with the low 16 bits of i*xorSeed and with
            // the seed char; the cast to char drops the upper bits of the long. At i = 0 the
            // product is 0, so the first char is just the key char XOR the seed.
            chars[i] = (char) (xorKeys[offset + i] ^ (i * xorSeed) ^ seed);
        }
        return new String(chars);
    }

    private static long xorSeed;

    static {
        // Static blocks run in textual order, so this must stay above the sdkTag block.
        initStatics();
    }


    static {
        sdkTag = decodeString('\u6838', 336, 7).intern();
    }

    public static String sdkTag;
    private static boolean initDone = false;

    /**
     * The synchronized modifier only guards creating and submitting the task. On
     * THREAD_POOL_EXECUTOR the task can overlap other callers, and the synchronized helpers it
     * calls serialize the actual work.
     */
    static synchronized void startInitAsync(Context context) {
        InitTask initTask = new InitTask(context);
        initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Safe to call repeatedly: the cache copy and library load return early once done, and the D
     * call plus ModelEntry.initialize run only while initDone is false. The whole method holds the
     * class lock.
     */
    static synchronized void initialize(Context context, boolean suppressLog) throws ReflectionException {
        try {
            prepareCacheDir(context);
            loadNativeLibrary();
            if (!initDone) {
                if (!suppressLog)
                    Log.i(decodeString('\0', 38, 7).intern(), decodeString('\u7c88', 45, 72).intern());
                D(decodeString('\0', 0, 38).intern(), cacheDir);
                initDone = true;
                ModelEntry.initialize();
            }
            // The SdkInfoSetter work runs only when ScreenUtils.instance is non-null. It gets the
            // application context and queues on SERIAL_EXECUTOR, so such tasks run one after
            // another.
            if (ScreenUtils.instance != null) {
                Context applicationContext = context.getApplicationContext();
                new RunnableTask(new SdkInfoSetter(applicationContext)).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        } catch (ReflectionException internalException) {
            // A ReflectionException is rethrown unchanged so it is not wrapped twice. Any other
            // Throwable is logged, then wrapped below.
            if (internalException.isIllegalAccess()) Log.i(decodeString('\0', 38, 7).intern(), decodeString('\ucc59', 117, 61).intern());
            throw internalException;
        } catch (Throwable t) {
            ErrorLogger.log(t);
            Log.i(decodeString('\0', 38, 7).intern(), decodeString('\0', 178, 37).intern());
            throw new ReflectionException(t);
        }

    }

    /**
     * Treats sourcePath as a file first. A FileNotFoundException from open leaves stream null, and
     * the path is then handled as a directory and copied recursively.
     */
    private static synchronized void copyAssets(AssetManager assetManager, String sourcePath, String destinationPath) throws IOException {
        InputStream stream = null;
        try {
            stream = assetManager.open(sourcePath, AssetManager.ACCESS_STREAMING);
        } // file
        catch (FileNotFoundException dirE) {
        } // directory
        if (stream != null) { // copy the asset file
            BufferedOutputStream output = null;
            try {
                output = new BufferedOutputStream(new FileOutputStream(destinationPath));
                // 1 << 21 gives a 2,097,152-byte (2 MiB) copy buffer.
                final byte[] buffer = new byte[1 << 21];
                int n;
                // Stops on -1 at end of stream, and also on a read of 0.
                while (0 < (n = stream.read(buffer))) {
                    output.write(buffer, 0, n);
                }
            } catch (Throwable t) {
                if (output != null) {
                    output.close();
                }
                stream.close();
                throw t;
            }
            // io cleanup
            output.close();
            stream.close();
        } // directory
        else {
            final String[] files = assetManager.list(sourcePath);
            // create the directory, then copy its entries
            new File(destinationPath).mkdirs();
            // Joins parent and child with the same one-char separator string that prepareCacheDir
            // uses when building paths.
            for (final String path : files) {
                copyAssets(assetManager, sourcePath + decodeString('\u2b57', 246, 1).intern() + path, destinationPath + decodeString('\u2b57', 246, 1).intern() + path);
            }
        }
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory. A
     * null from listFiles (an I/O error) skips the children, and the result of delete is not
     * checked.
     */
    private static void deleteRecursively(File entry) {
        if (!entry.exists()) {
            return;
        }
        if (entry.isDirectory()) {
            final File[] files = entry.listFiles();
            if (files != null) {
                for (final File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        entry.delete();
    }

    static byte[] buildNativeArgs(
            ArrayList<ModelEntry> modelEntries,
            ArrayList<String> modelNames,
            ArrayList<ModelEntry> keyEntries,
            ArrayList<String> keyNames,
            String pathA,
            String pathB) {
        ModelEntry[] modelArray = new ModelEntry[modelEntries.size()];
        ModelEntry[] keyArray = new ModelEntry[keyEntries.size()];
        String[] modelNameArray = new String[modelNames.size()];
        String[] keyNameArray = new String[keyNames.size()];
        // Entries are copied by index. The name lists use toArray with presized arrays, which
        // fills the given array when it is large enough.
        for (int i = 0, ii = modelEntries.size(); i < ii; i++) {
            modelArray[i] = modelEntries.get(i);
        }
        for (int i = 0, ii = keyEntries.size(); i < ii; i++) {
            keyArray[i] = keyEntries.get(i);
        }
        return L(modelArray, modelNames.toArray(modelNameArray), keyArray, keyNames.toArray(keyNameArray), pathA, pathB);
    }

    private static synchronized void prepareCacheDir(android.content.Context context) throws ReflectionException {
        try {
            // Drops a remembered path whose directory has since been removed, for example by the
            // system clearing the app cache.
            if (cacheDir != null && !new File(cacheDir).exists()) {
                cacheDir = null;
            }
            if (cacheDir == null) {
                String dir = context.getCacheDir().getPath() + decodeString('\u2b57', 246, 1).intern() + decodeString('\u523f', 247, 16).intern();
                (new File(dir)).mkdirs();
                final File res = new File(dir + decodeString('\u2b57', 246, 1).intern() + decodeString('\ud375', 263, 26).intern());
                // Clears any earlier copy first so that assets no longer present do not linger
                // beside the new ones.
                deleteRecursively(res);
                copyAssets(context.getAssets(), decodeString('\ud375', 263, 26).intern(), res.getAbsolutePath());
                // Assigned only after the copy finishes. If anything above throws, cacheDir stays
                // null and the next call starts over.
                cacheDir = dir;
            }
        } catch (Throwable t) {
            // Any failure, including IOException from the copy, reaches callers as a
            // ReflectionException that carries the cause.
            throw new ReflectionException(decodeString('\u9759', 289, 47).intern(), t);
        }
    }

    static byte[][] getKeyBlobs() {
        Object[] rawEntries = K();
        byte[][] keyBlobs = new byte[rawEntries.length][];
        for (int k = 0, kv = rawEntries.length; k < kv; k++) {
            // Each element must be a byte array; anything else throws ClassCastException.
            keyBlobs[k] = (byte[]) rawEntries[k];
        }
        return keyBlobs;
    }

    private static synchronized void loadNativeLibrary() throws ReflectionException {
        if (!libLoaded) {
            try {
                System.loadLibrary("PhoenixAndroid");
                libLoaded = true;
            } catch (Throwable t) {
                // Logs the loader's message before wrapping. libLoaded stays false, so a later
                // call tries again.
                Log.i(decodeString('\0', 38, 7).intern(), decodeString('\0', 215, 31).intern() + t.getMessage());
                throw new ReflectionException(t);
            }
        }
    }

    static ProcessingState getProcessMode() {
        // Same ordinal-to-enum mapping as getStatus, with the same out-of-range behaviour.
        return ProcessingState.values()[F()];
    }

    static byte[][] getRawBlobs() {
        Object[] rawEntries = N();
        byte[][] rawBlobs = new byte[rawEntries.length][];
        for (int k = 0, kv = rawEntries.length; k < kv; k++) {
            rawBlobs[k] = (byte[]) rawEntries[k];
        }
        return rawBlobs;
    }

    static FeedbackMessageState getFaceMessage() {
        // Maps the native face state onto a feedback state. PROCESSING, and any FaceState constant
        // not listed here, falls to the default.
        switch (FaceState.values()[E()]) {
            case SMILING:
                return FeedbackMessageState.SHOULD_SHOW_STOP_SMILING_MESSAGE;
            case NO_FACE_DETECTED:
                return FeedbackMessageState.SHOULD_SHOW_FACE_NOT_DETECTED_MESSAGE;
            case NEUTRAL:
                return FeedbackMessageState.SHOULD_NOT_SHOW_MESSAGE_NEUTRAL_EXPRESSION_DETECTED;
            case PROCESSING:
            default:
                return FeedbackMessageState.SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING;
        }
    }

    static ExpressionType getExpression() {
        return ExpressionType.values()[G()];
    }

    static byte[][] getModelBlobs() {
        Object[] rawEntries = M();
        byte[][] modelBlobs = new byte[rawEntries.length][];
        for (int k = 0, kv = rawEntries.length; k < kv; k++) {
            modelBlobs[k] = (byte[]) rawEntries[k];
        }
        return modelBlobs;
    }

    static ArrayList<ArrayList<ModelEntry>> getModelLists() {
        Object[][] pairs = J();
        ArrayList<ArrayList<ModelEntry>> sets = new ArrayList<>();
        // Each inner Object array is cast element by element to byte arrays and turned into one
        // ModelEntry list by DensityUtils.toModelEntries. The outer list keeps the native order,
        // so an empty native result gives an empty list.
        for (int p = 0, pv = pairs.length; p != pv; p++) {
            Object[] objs = pairs[p];
            byte[][] blobs = new byte[objs.length][];
            for (int e = 0, ev = objs.length; e < ev; e++) {
                blobs[e] = (byte[]) objs[e];
            }
            sets.add(DensityUtils.toModelEntries(blobs));
        }
        return sets;
    }
}
