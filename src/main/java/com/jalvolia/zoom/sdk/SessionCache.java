/*
 * Builds session reports, uploads them on low-priority threads, and keeps encrypted payloads as
 * files in the app cache directory. submitSessionReport gathers tags, wraps them with the ids and
 * images into a CipherPayload, and hands it to a SessionUploadTask. Each upload gets a
 * CacheUploadCallback: its onStart starts a CacheReadTask, which loads one cached file and uploads
 * it, and its onFinish starts a CacheWriteTask that writes the current payload to a new cache
 * file. Each file's key comes from the file name, so writing and loading must use the same name.
 * Loading takes the first matching file and deletes it whether or not it could be read.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

class SessionCache {

    /**
     * Passed to submitSessionReport. Only USER_CANCELLED and SESSION_CONTEXT_SWITCH change the
     * tags, and only when native processing ended in neither success nor timeout.
     */
    enum SessionExitReason {
        USER_CANCELLED,
        USER_FAILED,
        USER_WAS_SUCCESSFUL,
        USER_TIMED_OUT,
        SESSION_CONTEXT_SWITCH
    }

    /**
     * Listener handed to every upload. It stores the application context instead of the given one,
     * along with the payload being sent. onStart and onFinish each start their own SafeAsyncTask
     * and return at once.
     */
    static final class CacheUploadCallback extends SessionUploader.RequestListener {
        private final Context appContext;
        private final CipherPayload session;

        CacheUploadCallback(Context context, CipherPayload cipherPayload) {
            this.appContext = context.getApplicationContext();
            this.session = cipherPayload;
        }

        @Override
        public final void onStart() {
            SessionCache.retryCachedUpload(this.appContext);
        }

        @Override
        public final void onFinish() {
            SessionCache.writeToCache(this.appContext, this.session);
        }
    }

    /**
     * Loads at most one cached payload and, if one was read, starts its upload with the retry flag
     * set to true.
     */
    static final class CacheReadTask extends SafeAsyncTask {

        CacheReadTask(Context context) {
            super(context);
        }

        @Override
        final void runTask() {
            assert this.appContext != null;
            Context applicationContext = this.appContext.getApplicationContext();
            CipherPayload cachedSession = SessionCache.loadCachedSession(applicationContext);
            if (cachedSession != null) {
                SessionCache.uploadCachedSession(applicationContext, cachedSession);
            }
        }
    }

    /**
     * Serializes the payload, encrypts it, and writes it to a new file in the cache directory
     * named by newTempFileName.
     */
    static final class CacheWriteTask extends SafeAsyncTask {
        private CipherPayload session;

        CacheWriteTask(Context context, CipherPayload cipherPayload) {
            super(context);
            this.session = cipherPayload;
        }

        @Override
        final void runTask() {
            assert this.appContext != null;
            String newTempFileName = SessionCache.newTempFileName();
            File file = new File(this.appContext.getCacheDir(), newTempFileName);
            try {
                byte[] payload = this.session.toBytes();
                // The key depends on the file name, so each file gets its own key. A renamed file
                // can no longer be decrypted by loadCachedSession.
                byte[] secret = SessionCache.deriveCacheSecret(this.appContext, newTempFileName);
                byte[] encrypted = new AesCipher(secret).encrypt(payload);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(encrypted);
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The payload reference is dropped after each attempt, whether the write succeeded or
            // not.
            this.session = null;
        }
    }

    SessionCache() {
    }

    /**
     * Both helpers start their task asynchronously and return before any file work is done.
     */
    static void retryCachedUpload(Context context) {
        new CacheReadTask(context).execute(new Void[0]);
    }

    static void writeToCache(Context context, CipherPayload cipherPayload) {
        new CacheWriteTask(context, cipherPayload).execute(new Void[0]);
    }

    /**
     * Sends nothing when reporting is off. It also sends nothing when the session id and
     * idScanSessionId are both empty and idScanImages is null. idScanSessionId must not be null.
     * addExtraTag is unboxed when processing did not complete, so it must not be null in that
     * case.
     */
    static void submitSessionReport(Context context, Boolean addExtraTag, SessionExitReason sessionExitReason, String idScanSessionId, JsonObject idScanImages, String serverSessionToken) {
        if (isSdkReady()) {
            // The returned id is compared with equals, so it must not be null.
            String sessionId = NativeLoader.getSessionId(SecureConfig.getLimit());
            if (!sessionId.equals("") || !idScanSessionId.equals("") || idScanImages != null) {
                boolean alternateMode = NativeLoader.isAlternateMode();
                LivenessStatus status = NativeLoader.getStatus();
                // Tags follow a fixed order: two base tags, the outcome tags, two fixed tags, then
                // one for the mode and one for the liveness status. A success gives 2 + 1 + 2 + 2
                // = 7 tags. A SESSION_CONTEXT_SWITCH exit with addExtraTag true gives 2 + 3 + 2 +
                // 2 = 9.
                ArrayList<String> tags = new ArrayList<>();
                tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey1));
                tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey2));
                ProcessingState processMode = NativeLoader.getProcessMode();
                if (processMode == ProcessingState.PROCESSING_COMPLETE_SUCCESS) {
                    tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey3));
                } else if (processMode == ProcessingState.PROCESSING_COMPLETE_TIMED_OUT) {
                    tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey4));
                } else {
                    // Reached only when the native process mode is neither success nor timeout.
                    // USER_CANCELLED picks lookupKey5 and every other reason, USER_WAS_SUCCESSFUL
                    // included, picks lookupKey6.
                    tags.add(TokenMixer.embedTwoChars(sessionExitReason == SessionExitReason.USER_CANCELLED ? ResourceKeys.lookupKey5 : ResourceKeys.lookupKey6));
                    if (addExtraTag.booleanValue()) {
                        tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey7));
                    }
                    if (sessionExitReason == SessionExitReason.SESSION_CONTEXT_SWITCH) {
                        tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey8));
                    }
                }
                tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey9));
                tags.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey10));
                tags.add(TokenMixer.embedTwoChars(alternateMode ? ResourceKeys.lookupKey11 : ResourceKeys.lookupKey12));
                // LIVENESS_UNDETERMINED and LIVENESS_NOT_CALCULATED each get their own tag, and
                // every other status shares lookupKey15.
                tags.add(TokenMixer.embedTwoChars(status == LivenessStatus.LIVENESS_UNDETERMINED ? ResourceKeys.lookupKey13 : status == LivenessStatus.LIVENESS_NOT_CALCULATED ? ResourceKeys.lookupKey14 : ResourceKeys.lookupKey15));
                CipherPayload cipherPayload = new CipherPayload(sessionId, idScanImages, tags, null, idScanSessionId, ScreenUtils.clientId, ScreenUtils.clientVersion, serverSessionToken);
                Context applicationContext = context.getApplicationContext();
                // A fresh report is sent with retry false, unlike cached ones. Both context
                // arguments are the application context.
                SessionUploadTask sessionUploadTask = new SessionUploadTask(applicationContext.getApplicationContext(), applicationContext, cipherPayload, false);
                LowPriorityThread lowPriorityThread = new LowPriorityThread(sessionUploadTask);
                // Priority 1 equals Thread.MIN_PRIORITY, and LowPriorityThread.run lowers the
                // priority again on the new thread itself.
                lowPriorityThread.setPriority(1);
                lowPriorityThread.start();
            }
        }
    }

    /**
     * Returns only SecureConfig.isReportingEnabled(). submitSessionReport does nothing when it is
     * false.
     */
    static boolean isSdkReady() {
        return SecureConfig.isReportingEnabled();
    }

    /**
     * Starts the upload on a new minimum-priority thread with retry true. The task gets the
     * application context first and the given context unchanged second.
     */
    static void uploadCachedSession(Context context, CipherPayload cipherPayload) {
        Context applicationContext = context.getApplicationContext();
        SessionUploadTask sessionUploadTask = new SessionUploadTask(applicationContext, context, cipherPayload, true);
        LowPriorityThread lowPriorityThread = new LowPriorityThread(sessionUploadTask);
        lowPriorityThread.setPriority(1);
        lowPriorityThread.start();
    }

    /**
     * Key for one cache file: Crypto.hmacSha256 over SecureConfig.getKey and the text "Cached file
     * secret for " followed by the file name. The write and the load must pass the same name to
     * get the same key.
     */
    private static byte[] deriveCacheSecret(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append("Cached file secret for ");
        sb.append(fileName);
        return Crypto.hmacSha256(SecureConfig.getKey(context), sb.toString());
    }

    /**
     * A fixed prefix followed by DensityUtils.uniqueId(22, 22). loadCachedSession finds cache
     * files by this same prefix, so the two must stay in step.
     */
    static String newTempFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append("temp_minr9h493v");
        sb.append(DensityUtils.uniqueId(22, 22));
        return sb.toString();
    }

    // Reads the first cached session file and deletes it afterwards.
    private static synchronized CipherPayload loadCachedSession(Context context) {
        // listFiles returns null when the directory cannot be listed, and then null is returned.
        // Its order is not defined, so which matching file counts as first is not fixed. The
        // method is static synchronized, so two loads run one after the other and cannot both pick
        // the same file.
        File[] listFiles = context.getCacheDir().listFiles();
        CipherPayload cipherPayload = null;
        File file = null;
        if (listFiles != null) {
            for (File candidate : listFiles) {
                if (candidate.getName().startsWith("temp_minr9h493v")) {
                    file = candidate;
                    break;
                }
            }
        }
        if (file != null) {
            try {
                // A decryption or parsing failure is printed, and null is returned.
                cipherPayload = CipherPayload.fromBytes(FileUtil.readDecryptedFileBytes(file, deriveCacheSecret(context, file.getName())));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Deletion runs in finally, so an unreadable file is removed as well as a loaded
                // one.
                file.delete();
            }
        }
        return cipherPayload;
    }
}
