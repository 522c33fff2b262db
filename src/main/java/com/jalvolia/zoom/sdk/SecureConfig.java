/*
 * Keeps one process-wide configuration record in memory and in an encrypted JSON file in
 * app-private storage. The record holds a version counter, a debug flag and a ConfigPayload. The
 * file name and IV are HMACs of constant labels under a key derived from a per-device master key,
 * which is stored in its own private file. getInstance loads the file lazily. The static getters
 * read payload fields through getConfig, which falls back to a new ConfigPayload when nothing is
 * loaded yet. ConfigTask.execute does each write: it rereads the file, applies one change,
 * publishes the result as the shared instance and encrypts it back to disk.
 */
package com.jalvolia.zoom.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.jalvolia.zoom.sdk.SessionUploader.ConfigPayload;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.internal.Primitives;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Secure Config persistence and retrieval.
 */
final class SecureConfig implements ZoomCallbackMarker {

    // Table and key used to decode the obfuscated strings.
    private static char[] encodedChars;
    private static long charKey;

    // Counters that drive the opaque branch conditions.
    static int sequence = 0;
    static int sequenceNext = 1;

    /**
     * Serialized next to version in the wrapper JSON. It stays false when no file exists.
     */
    boolean debugMode;
    /**
     * applyTimeout sets it, with null becoming 0. flushPending decrements it, and hasVersion tests
     * whether it is above zero.
     */
    int version;
    ConfigPayload config;

    /**
     * Each static apply method changes only its own field on the instance it is given. They are
     * meant to be used inside ConfigTask.apply, before the instance is saved.
     */
    static void applyForceValidation(SecureConfig config, boolean debugMode) {
        config.debugMode = debugMode;
    }

    static void applyTimeout(SecureConfig config, Integer timeout) {
        config.version = timeout != null ? timeout : 0;
    }

    static void applyRequest(SecureConfig config, ConfigPayload payload) {
        config.config = payload;
    }

    /**
     * Uses one offline grace start (see hasVersion).
     */
    final void flushPending() {
        // There is no lower bound, so repeated calls push the value below zero, and hasVersion
        // then reports false.
        this.version--;
    }

    /**
     * Raw master key, loaded once per process by getKey. Callers get a digest of it, not these
     * bytes.
     */
    private static byte[] cachedKey = null;
    /**
     * getInstance creates it lazily, and each ConfigTask.execute replaces it with the freshly
     * changed instance.
     */
    private static SecureConfig instance = null;

    static {
        // Must run before any decryptString call, including the ones made by constructors and key
        // loading.
        initStringTable();
        sequenceNext = (sequence + 85) % 128;
    }

    /**
     * A missing file gives version 0, debugMode false and a new payload. Any other failure, such
     * as a bad key or malformed JSON, is rethrown unchanged through sneakyThrow.
     */
    private SecureConfig(Context context) {
        try {
            byte[] key = getKey(context);
            String name = Crypto.hmacSha256Hex(key, decryptString(13, 78, '\uc4c3').intern());
            byte[] iv = deriveIv(context);

            try {
                byte[] bytes = FileUtil.readDecryptedFile(context, name, iv);
                // The charset name here must match the one ConfigTask.execute uses when encoding,
                // or the decrypted bytes will not round-trip.
                String json = new String(bytes, 0, bytes.length, decryptString(5, 0, '\ud0f7').intern());
                JSONObject wrapper = new JSONObject(json);

                this.version = wrapper.getInt(decryptString(14, 5, '\u0d50').intern());
                this.debugMode = wrapper.optBoolean(decryptString(9, 19, '\uef66').intern());
                // If the payload key is absent, the default of null selects the new-payload
                // branch. A payload stored as the JSON text null comes back from Gson as a null
                // config.
                String payloadStr = wrapper.optString(decryptString(8, 28, '\0').intern(), null);
                if (payloadStr != null) {
                    Gson mapper = new Gson();
                    // For a non-primitive class, Primitives.wrap returns the same class, so this
                    // is a checked cast of Gson's result.
                    this.config = Primitives.wrap(ConfigPayload.class).cast(mapper.fromJson(payloadStr, (Type) ConfigPayload.class));
                } else {
                    this.config = new ConfigPayload();
                }
            } catch (FileNotFoundException e) {
                this.version = 0;
                this.config = new ConfigPayload();
            }
        } catch (Throwable throwArg) {
            throw sneakyThrow(throwArg);
        }
    }

    /**
     * Package-visible route to the private constructor. The byte argument is ignored.
     */
    SecureConfig(Context context, byte unused) {
        this(context);
    }

    /**
     * Decodes an obfuscated string from the character table.
     */
    private static String decryptString(int length, int offset, char key) {
        sequenceNext = (sequence + 63) % 128;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            sequence = (sequenceNext + 113) % 128;
            // Each character is the table entry at offset+index, XORed with index*charKey and with
            // the per-call key. The cast to char keeps only the low 16 bits of the long result.
            chars[index] = (char) (encodedChars[offset + index] ^ index * charKey ^ key);
        }
        return new String(chars);
    }

    static boolean isEnabledFlag() {
        int seq = (sequence + 113) % 128;
        sequenceNext = seq;
        boolean result;
        if (seq % 2 == 0) {
            result = getConfig().flag;
            try {
                int z = 96 / 0;
            } catch (Throwable throwArg) {
                throw throwArg;
            }
        } else {
            // Returns the payload's flag field. When nothing is loaded, the value comes from a new
            // ConfigPayload.
            result = getConfig().flag;
        }
        sequence = (sequenceNext + 37) % 128;
        return result;
    }

    /**
     * Returns whether the stored configuration has a positive version.
     */
    static boolean hasVersion(Context context) {
        sequenceNext = (sequence + 95) % 128;
        boolean positive;
        try {
            // Exceptions while loading, such as a failed read or decryption, are printed and
            // reported as no version. Errors are not caught here.
            positive = getInstance(context).version > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (positive) {
            sequence = (sequenceNext + 69) % 128;
            if (sequence % 2 != 0) {
                ((SecureConfig) null).superHashCode();
            }
            return true;
        }
        sequence = (sequenceNext + 7) % 128;
        if (sequence % 2 != 0) {
            int z = 39 / 0;
        }
        return false;
    }

    static boolean isFlagB() {
        sequenceNext = (sequence + 27) % 128;
        // Returns the payload's enabled field.
        boolean value = getConfig().enabled;
        sequenceNext = (sequence + 89) % 128;
        if (sequenceNext % 2 != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwArg) {
                throw throwArg;
            }
        }
        return value;
    }

    /**
     * The master key is loaded or created at most once while cachedKey stays non-null. Every call
     * returns Crypto.sha256 of it, so the file name, IV and cipher key all derive from this
     * digest.
     */
    static byte[] getKey(Context context) {
        sequence = (sequenceNext + 91) % 128;
        if (cachedKey == null) {
            sequenceNext = (sequence + 17) % 128;
            if (sequenceNext % 2 != 0) {
                cachedKey = loadOrCreateKey(context);
            } else {
                cachedKey = loadOrCreateKey(context);
                try {
                    int z = 80 / 0;
                } catch (Throwable throwArg) {
                    throw throwArg;
                }
            }
        }
        return Crypto.sha256(new byte[][]{cachedKey});
    }

    @SuppressLint("StaticFieldLeak")
    static void initialize(Context context) {
        // The loading and saving work is done by the handler's execute with the given context.
        new PendingCallbackHandler().execute(context);
        sequence = (sequenceNext + 41) % 128;
    }

    @SuppressLint("StaticFieldLeak")
    static void update(Context context, boolean flag, ConfigPayload config) {
        // The flag and payload are handed to a SessionResultHandler, which applies them when it
        // executes against the context.
        new SessionResultHandler(flag, config).execute(context);
        sequence = (sequenceNext + 121) % 128;
    }

    static boolean isDisabled() {
        sequenceNext = (sequence + 39) % 128;
        // booleanValue is called on the active Boolean, so a null active throws
        // NullPointerException here.
        if (getConfig().active.booleanValue()) {
            return false;
        }
        sequenceNext = (sequence + 95) % 128;
        return true;
    }

    static Double getThreshold() {
        sequenceNext = (sequence + 77) % 128;
        // The payload's delay is returned boxed and may be null.
        Double value = getConfig().delay;
        sequenceNext = (sequence + 97) % 128;
        return value;
    }

    static boolean isDebug(Context context) {
        sequenceNext = (sequence + 103) % 128;
        if (sequenceNext % 2 != 0) {
            try {
                // Both paths return the stored debugMode, and any exception while loading makes
                // the result false.
                return getInstance(context).debugMode;
            } catch (Exception e) {
                return false;
            }
        }
        try {
            boolean result = getInstance(context).debugMode;
            int length = ((Object[]) null).length;
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    static int getLimit() {
        sequenceNext = (sequence + 43) % 128;
        int value;
        if (sequenceNext % 2 == 0) {
            // Returns the payload's retries field.
            value = getConfig().retries;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwArg) {
                throw throwArg;
            }
        } else {
            value = getConfig().retries;
        }
        return value;
    }

    /**
     * Whether session reports are sent: the config's tracked flag.
     */
    static boolean isReportingEnabled() {
        // Boolean.TRUE.equals treats a null tracked value as false.
        return Boolean.TRUE.equals(getConfig().tracked);
    }

    private static byte[] deriveIv(Context context) {
        sequence = (sequenceNext + 113) % 128;
        // The IV is an HMAC of a constant label under the derived key, so every write made with
        // the same master key uses the same IV.
        byte[] iv = Crypto.hmacSha256(getKey(context), decryptString(14, 91, '\u6552').intern());
        sequenceNext = (sequence + 81) % 128;
        return iv;
    }

    /**
     * Synchronized on the class, so only one thread runs the lazy load. If the constructor throws,
     * instance stays null and the next call tries again.
     */
    private static synchronized SecureConfig getInstance(Context context) {
        sequence = (sequenceNext + 43) % 128;
        if (sequence % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (instance == null) {
            instance = new SecureConfig(context);
            sequence = (sequenceNext + 29) % 128;
        }
        sequenceNext = (sequence + 21) % 128;
        if (sequenceNext % 2 == 0) {
            int z = 60 / 0;
        }
        return instance;
    }

    static boolean isLoggingEnabled() {
        sequenceNext = (sequence + 15) % 128;
        boolean result;
        if (sequenceNext % 2 == 0) {
            result = getConfig().dryRun;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwArg) {
                throw throwArg;
            }
        } else {
            result = getConfig().dryRun;
        }
        return result;
    }

    static void initStringTable() {
        // Sets the key and table that decryptString reads. It is called only from the static
        // initializer.
        charKey = 9037748587767301011L;
        encodedChars = new char[]{};
    }

    /**
     * Never loads from disk. With no instance yet, it logs a RuntimeException through ErrorLogger
     * and returns a new ConfigPayload. Getters called before any load or write therefore read that
     * new object's values.
     */
    private static synchronized ConfigPayload getConfig() {
        sequenceNext = (sequence + 101) % 128;
        if (instance != null) {
            sequence = (sequenceNext + 47) % 128;
            ConfigPayload result = instance.config;
            sequenceNext = (sequence + 35) % 128;
            if (sequenceNext % 2 == 0) {
                try {
                    int z = 96 / 0;
                } catch (Throwable throwArg) {
                    throw throwArg;
                }
            }
            return result;
        }
        try {
            throw new RuntimeException(decryptString(16, 36, '\0').intern());
        } catch (Exception e) {
            ErrorLogger.log(e);
            return new ConfigPayload();
        }
    }

    /**
     * Load the master key from disk, creating it if it does not yet exist.
     */
    private static byte[] loadOrCreateKey(Context context) {
        try {
            // The key file name is a SHA-256 hex of the package name, a value read from
            // Settings.Secure and a constant suffix, so a different settings value points to a
            // different file.
            String id = Settings.Secure.getString(
                context.getContentResolver(),
                decryptString(10, 58, '\u52e8').intern());
            String name = Crypto.sha256Hex(
                context.getPackageName() + id + decryptString(10, 68, '\u3c76').intern());

            byte[] key = null;
            try {
                // A missing file leaves key null so the fallbacks below run.
                key = FileUtil.readFile(context, name);
                sequence = (sequenceNext + 89) % 128;
            } catch (FileNotFoundException ffe) {
            }

            if (key == null) {
                // Fallback name built without the settings value. If a key exists under it, that
                // key is copied to the current name so later loads find it directly.
                String oldName = Crypto.sha256Hex(
                    context.getPackageName() + decryptString(10, 58, '\u52e8').intern()
                        + decryptString(10, 68, '\u3c76').intern());
                try {
                    key = FileUtil.readFile(context, oldName);
                    FileOutputStream os2 = context.openFileOutput(name, 0);
                    os2.write(key);
                    os2.close();
                    sequence = (sequenceNext + 21) % 128;
                } catch (FileNotFoundException e3) {
                }
            }

            // A new random key is generated and saved only when neither file exists. Mode 0 is
            // Context.MODE_PRIVATE, which overwrites any file with that name.
            if (key == null) {
                sequence = (sequenceNext + 69) % 128;
                key = DensityUtils.randomBytes(32, 128);
                FileOutputStream fos = context.openFileOutput(name, 0);
                fos.write(key);
                fos.close();
            }
            return key;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * One read-modify-write of the stored configuration. A subclass supplies apply, and execute
     * handles loading, publishing and saving.
     */
    abstract static class ConfigTask {

        private ConfigTask() {}

        ConfigTask(byte unused) {
            this();
        }

        abstract void apply(SecureConfig config);

        final synchronized void execute(Context context) {
            try {
                // Starts from a fresh read of the file, not the cached instance, so the change is
                // applied to what is on disk.
                SecureConfig cfg = new SecureConfig(context, (byte) 0);
                this.apply(cfg);
                // The changed instance is published before saving, so readers in this process see
                // the change even if the write below fails.
                SecureConfig.instance = cfg;

                JSONObject wrapper = new JSONObject();
                wrapper.put(decryptString(14, 5, '\u0d50').intern(), cfg.version);
                wrapper.put(decryptString(9, 19, '\uef66').intern(), cfg.debugMode);

                Gson mapper = new Gson();
                ConfigPayload payload = cfg.config;
                String payloadStr;
                if (payload == null) {
                    sequenceNext = (sequence + 21) % 128;
                    // A null payload is stored as the JSON text null, which the constructor reads
                    // back as a null config.
                    payloadStr = mapper.toJson(JsonNull.INSTANCE);
                    if (sequenceNext % 2 == 0) {
                        ((SecureConfig) null).superHashCode();
                    }
                } else {
                    payloadStr = mapper.toJson(payload, payload.getClass());
                    sequenceNext = (sequence + 67) % 128;
                }
                wrapper.put(decryptString(8, 28, '\0').intern(), payloadStr);
                wrapper.put(decryptString(6, 52, '\u6258').intern(), DensityUtils.uniqueId(16, 32));

                // Same charset name as the constructor's decode, so the bytes round-trip.
                byte[] plaintext = wrapper.toString().getBytes(decryptString(5, 0, '\ud0f7').intern());

                byte[] key = SecureConfig.getKey(context);
                String name = Crypto.hmacSha256Hex(key, decryptString(13, 78, '\uc4c3').intern());
                byte[] iv = SecureConfig.deriveIv(context);
                byte[] ciphertext = new AesCipher(iv).encrypt(plaintext);

                // MODE_PRIVATE replaces the previous file in full with the new ciphertext.
                FileOutputStream os = context.openFileOutput(name, 0);
                os.write(ciphertext);
                os.close();
            } catch (Exception th) {
                // Failures are logged, not rethrown, so the caller cannot tell whether the file
                // was saved.
                ErrorLogger.log(th);
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
