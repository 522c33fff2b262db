package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.dc;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

// Sends the SDK's network requests and applies the configuration returned by the backend.
public final class SessionUploader implements ZoomCallbackMarker {
    private static SessionUploader instance;
    private static char[] scrambleTable;
    private static long scrambleKey;
    private static String appName;
    static String packageName;
    static String deviceId;
    static String configToken;
    static int successfulUploads;
    final private OkHttpClient httpClient;

    {
        this.httpClient = createHttpClient();
    }

    // Counters updated throughout as part of the control-flow scrambling.
    static int stateIndex = 0;
    static int lastState = 1;

    static {
        initScrambleTable();
        successfulUploads = 0;
        int next = stateIndex + 107;
        lastState = next % 128;
        if (next % 2 == 0) {
            int trap = 23 / 0;
        }
    }

    private SessionUploader(Context context) {
        context.getSystemService(decodeString('\u6c3e', 0, 5).intern());

        if (deviceId == null) {
            deviceId = computeDeviceId(context);
        }

        if (packageName == null) {
            packageName = context.getPackageName();
        }

        if (appName == null) {
            appName = DensityUtils.getAppName(context);
        }

    }

    // Decodes a string from the scramble table.
    static String decodeString(char key, int offset, int length) {
        int next = lastState + 19;

        stateIndex = next % 128;

        char[] chars = new char[length];

        int index = 0;
        while (index < length) {
            chars[index] = (char) ((scrambleTable[offset + index] ^ (long) index * scrambleKey) ^ (long) key);
            ++index;
            next = lastState + 29;

            stateIndex = next % 128;
        }

        return new String(chars);
    }


    static synchronized String getDeviceId(Context context) {
        int next = stateIndex + 115;
        lastState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }

        if (deviceId == null) {
            deviceId = computeDeviceId(context);
        }

        String result = deviceId;
        next = lastState + 93;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    static String buildUserAgent(String segment) {
        String separator = decodeString((char) 0, 59, 1);
        separator = separator.intern();
        Locale locale = Locale.getDefault();
        StringBuilder builder = new StringBuilder();
        String prefix = decodeString((char) 0, 35, 24);
        builder.append(prefix.intern()).append(packageName);
        builder.append(separator).append(segment).append(separator).append(deviceId).append(separator).append(Build.MODEL).append(separator).append(FaceSdk.getVersion()).append(separator).append(locale.toString()).append(separator).append(locale.getLanguage()).append(separator);
        builder.append(ScreenUtils.clientVersion);
        String userAgent = builder.toString();
        int next = lastState + 63;
        stateIndex = next % 128;

        return userAgent;
    }

    static void initScrambleTable() {
        try {
            scrambleKey = -6993632300466058089L;
            char[] table = new char[623];
            ByteBuffer bytes = ByteBuffer.wrap("".getBytes("ISO-8859-1"));
            CharBuffer chars = bytes.asCharBuffer();
            chars.get(table, 0, 623);
            scrambleTable = table;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static synchronized OkHttpClient createHttpClient() {
        OkHttpClient client;
        try {
            X509TrustManager trustManager = TrustUtil.getTrustManager();
            String protocol = decodeString((char) 0, 32, 3).intern();
            SSLContext sslContext = SSLContext.getInstance(protocol);
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            app.liveness.Tls12SocketFactory socketFactory = new app.liveness.Tls12SocketFactory(sslContext.getSocketFactory());
            client = new OkHttpClient.Builder().sslSocketFactory(socketFactory, trustManager).build();
            client.connectionPool().evictAll();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
        int next = lastState + 39;
        stateIndex = next % 128;
        return client;
    }

    static OkHttpClient getHttpClient(Context context) {
        int next = lastState + 67;
        stateIndex = next % 128;
        OkHttpClient result = getInstance(context).httpClient;
        next = lastState + 69;
        stateIndex = next % 128;
        if ((next % 2 != 0) != true) {
            return result;
        }
        throw null;
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(decodeString('\u0635', 60, 12).intern());
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null) {
            int next = stateIndex + 65;
            lastState = next % 128;
            boolean typeMatches;

            if (next % 2 != 0) {
                typeMatches = networkInfo.getType() == 1;
            } else {
                typeMatches = networkInfo.getType() == 0;
            }

            if (networkInfo.isConnected() & typeMatches) {
                return true;
            }
        }

        int next = stateIndex + 9;
        lastState = next % 128;
        return false;
    }

    static synchronized SessionUploader getInstance(Context context) {
        if (instance == null) {
            instance = new SessionUploader(context);
            int next = lastState + 103;
            stateIndex = next % 128;
        }
        SessionUploader result = instance;
        int next = stateIndex + 29;
        lastState = next % 128;
        return result;
    }

    private static String computeDeviceId(Context context) {
        String id;

        int next = lastState + 19;
        stateIndex = next % 128;
        boolean odd = next % 2 != 0;

        try {
            if (!odd) {
                decodeString('\u722b', 5, 20).intern();
                String salt = decodeString('\u722b', 5, 20).intern();
                id = Crypto.hmacSha256Hex(SecureConfig.getKey(context), salt).substring(0, 16);
            } else {
                decodeString('\u722b', 3, 60).intern();
                String salt = decodeString('\u722b', 5, 5).intern();
                id = Crypto.hmacSha256Hex(SecureConfig.getKey(context), salt).substring(0, 0);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            return decodeString((char) 0, 25, 7).intern();
        }

        next = stateIndex + 53;
        lastState = next % 128;

        if (next % 2 == 0) {
            int trap = 74 / 0;
        }

        return id;
    }

    final synchronized void sendConfigRequest(Context context, ResultCallback callback) {
        Context appContext = context.getApplicationContext();

        try {
            String path = decodeString((char) 0, 72, 44);
            path = path.intern();
            Request.Builder requestBuilder = ApiRequestFactory.createRequestBuilder(context, path, Boolean.FALSE);
            requestBuilder.post(new FormBody.Builder().build());

            this.httpClient.newCall(requestBuilder.build()).enqueue(new TokenResponseHandler(appContext, callback));
        } catch (ApiRequestFactory.RequestException e) {
            if (callback != null) {
                AsyncTask.execute(new ResultDeliveryRunnable(callback, null));
                int next = lastState + 125;
                stateIndex = next % 128;
            }
        }
    }

    // Sends session data to the backend.
    final void sendEventRequest(Context ctx, CipherPayload payload, boolean shouldAddReferenceImage, RequestListener listener) {
        Gson gson = new Gson();
        JsonObject eventInfos = new JsonObject();
        if (payload.options == null) {
            eventInfos.addProperty(decodeString('\ud6cc', 165, 14).intern(), payload.label);
            ArrayList<String> entries = payload.entries;
            JsonElement entriesTree;
            if (entries != null) {
                entriesTree = gson.toJsonTree(entries, entries.getClass());
            } else {
                int next = stateIndex + 73;
                lastState = next % 128;
                entriesTree = JsonNull.INSTANCE;
            }
            eventInfos.add(decodeString((char) 0, 179, 2).intern(), entriesTree);
            if (shouldAddReferenceImage) {
                JsonArray referenceList = new JsonArray();
                referenceList.add(decodeString('\u917b', 181, 13).intern());
                eventInfos.add(decodeString((char) 0, 194, 4).intern(), referenceList);
            }
            eventInfos.addProperty(decodeString((char) 0, 198, 19).intern(), payload.version);
            eventInfos.addProperty(decodeString('\u0d00', 217, 19).intern(), payload.signature);
            eventInfos.addProperty(decodeString('\ucec8', 236, 12).intern(), payload.source);
            eventInfos.addProperty(decodeString((char) 0, 248, 8).intern(), SessionUploader.deviceId);
            eventInfos.addProperty(decodeString('\ud844', 256, 10).intern(), Build.MANUFACTURER);
            eventInfos.addProperty(decodeString((char) 0, 266, 11).intern(), Build.MODEL);
            eventInfos.addProperty(decodeString('\u657d', 277, 15).intern(), Build.VERSION.RELEASE);
            eventInfos.addProperty(decodeString('\u0b6a', 292, 12).intern(), decodeString('\u5fe9', 304, 7).intern());
            eventInfos.addProperty(decodeString((char) 0, 311, 11).intern(), Build.BRAND);
            eventInfos.addProperty(decodeString('\u5d93', 322, 16).intern(), Build.BOOTLOADER);
            eventInfos.addProperty(decodeString('\u8ff9', 338, 17).intern(), Build.FINGERPRINT);
            eventInfos.addProperty(decodeString('\u836b', 355, 16).intern(), Integer.valueOf(Build.VERSION.SDK_INT));
            eventInfos.addProperty(decodeString('\u4698', 371, 13).intern(), SessionUploader.packageName);
            eventInfos.addProperty(decodeString((char) 0, 384, 11).intern(), FaceSdk.getVersion());
            eventInfos.addProperty(decodeString('\ua938', 395, 13).intern(), Integer.valueOf(ScreenUtils.maxWidth));
            eventInfos.addProperty(decodeString((char) 0, 408, 32).intern(), BuildInfo.identifier);
            if (Build.VERSION.SDK_INT >= 21) {
                eventInfos.addProperty(decodeString((char) 0, 440, 19).intern(), Arrays.toString(Build.SUPPORTED_ABIS));
            }
        } else {
            eventInfos.add(decodeString('\u31d7', 459, 7).intern(), payload.options);
            eventInfos.addProperty(decodeString((char) 0, 466, 4).intern(), Integer.valueOf(1));
            eventInfos.addProperty(decodeString('\ud6f7', 470, 3).intern(), Integer.valueOf(1));
            eventInfos.addProperty(decodeString('\ua0fa', 473, 4).intern(), ScreenUtils.clientVersion);
            eventInfos.addProperty(decodeString('\u15d6', 477, 5).intern(), payload.checksum);
            eventInfos.addProperty(decodeString('\uc3a0', 482, 2).intern(), ScreenUtils.screenInfo);
            eventInfos.addProperty(decodeString('\ud5b0', 484, 2).intern(), SessionUploader.packageName);
            eventInfos.addProperty(decodeString('\u513d', 486, 2).intern(), Build.MODEL);
            eventInfos.addProperty(decodeString((char) 0, 488, 2).intern(), FaceSdk.getVersion());
            eventInfos.addProperty(decodeString((char) 0, 490, 4).intern(), UUID.randomUUID().toString());
            eventInfos.addProperty(decodeString((char) 0, 494, 5).intern(), "");
            eventInfos.addProperty(decodeString('\u71f6', 499, 8).intern(), "");
            eventInfos.addProperty(decodeString((char) 0, 507, 2).intern(), SessionUploader.deviceId);
            JsonArray data = new JsonArray();
            data.add(TokenMixer.embedTwoChars(ResourceKeys.lookupKey16));
            eventInfos.add(decodeString((char) 0, 179, 2).intern(), data);
        }

        String region = payload.region;
        String path;
        if (region != null && !region.isEmpty()) {
            int next = stateIndex + 69;
            lastState = next % 128;
            int pathOffset;
            int pathLength;
            if (next % 2 == 0) {
                eventInfos.addProperty(decodeString('\u32b3', 14326, 50).intern(), region);
                pathOffset = 2290;
                pathLength = 124;
            } else {
                eventInfos.addProperty(decodeString('\u32b3', 509, 15).intern(), region);
                pathOffset = 524;
                pathLength = 53;
            }
            path = decodeString('\u21f0', pathOffset, pathLength).intern();
        } else {
            path = decodeString((char) 0, 577, 46).intern();
            int next = stateIndex + 21;
            lastState = next % 128;
        }

        try {
            Request request = ApiRequestFactory.buildJsonRequest(ctx, path, eventInfos);
            this.httpClient.newCall(request).enqueue(new ResponseCallback(listener));
        } catch (ApiRequestFactory.RequestException e) {
            e.printStackTrace();
            listener.onFinish();
        }

    }

    // Parses the config response, applies it and reports the outcome to the callback.
    static void applyConfigResponse(Context context, String responseBody, ResultCallback callback) {
        boolean success = true;
        boolean cached = false;
        boolean reportFailed = false;
        try {
            Throwable failure = null;
            ConfigResponse response = null;
            try {
                response = new Gson().fromJson(responseBody, ConfigResponse.class);
                if (!response.header.success.booleanValue()) {
                    success = false;
                }
            } catch (Throwable error) {
                failure = error;
                success = false;
            }

            if (failure == null && success) {
                int next = stateIndex + 121;
                lastState = next % 128;
                try {
                    SecureConfig.update(context, response.header.message.equals(decodeString((char) 0, 116, 3).intern()),
                            response.payload);
                    ScreenUtils.tag = response.payload.tag;
                    configToken = response.payload.mode;
                    cached = response.payload.debug;
                } catch (Throwable error) {
                    failure = error;
                    cached = false;
                }
                if (failure == null) {
                    try {
                        ScreenUtils.maxWidth = response.payload.maxWidth;
                        int limit = response.payload.minWidth;
                        if (limit > 0) {
                            ConfigLimits.apply(context, limit);
                        }
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
            }

            if (failure == null) {
                int next = lastState + 53;
                stateIndex = next % 128;
            } else {
                try {
                    decodeString((char) 0, 119, 7).intern();
                    decodeString('\u6fb5', 126, 39).intern();
                    DensityUtils.reportError(failure.getMessage());
                } catch (Throwable logError) {
                    logError.printStackTrace();
                    reportFailed = true;
                }
            }
        } finally {
            CallbackResult result = new CallbackResult(success, cached);
            if (callback != null) {
                AsyncTask.execute(new ResultDeliveryRunnable(callback, result));
            }
        }
        if (reportFailed) {
            int next = lastState + 119;
            stateIndex = next % 128;
        }
        ConfigObserver.onConfigLoaded(context);
        PostConfigTask.run(context);
    }

    static void deliverResult(ResultCallback callback, CallbackResult result) {
        int next = lastState + 99;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (callback != null) {
            AsyncTask.execute(new ResultDeliveryRunnable(callback, result));
        }
        next = stateIndex + 101;
        lastState = next % 128;
    }

    // Response returned by the backend for the config request: a header with the outcome and the configuration.
    public static class ConfigResponse {
        public static class ResponseHeader {
            private Integer code;
            Boolean success;
            String message;

            public final void readFrom(Gson json, JsonReader reader, dc keys) throws IOException {
                reader.beginObject();

                while (reader.hasNext()) {
                    int fieldIndex = keys.a(reader);
                    boolean present = reader.peek() != JsonToken.NULL;
                    switch (fieldIndex) {
                        case 8:
                            if (present) {
                                this.success = json.getAdapter(Boolean.class).read(reader);
                            } else {
                                this.success = null;
                                reader.nextNull();
                            }
                            break;
                        case 15:
                            if (present) {
                                this.message = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                            } else {
                                this.message = null;
                                reader.nextNull();
                            }
                            break;
                        case 16:
                            if (present) {
                                this.code = json.getAdapter(Integer.class).read(reader);
                            } else {
                                this.code = null;
                                reader.nextNull();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }

                reader.endObject();
            }

            public final void writeTo(Gson json, JsonWriter writer, cc keys) throws IOException {
                writer.beginObject();
                if ((Object) this != this.success) {
                    keys.a(writer, 12);
                    writer.value(this.success);
                }
                if ((Object) this != this.code) {
                    keys.a(writer, 5);
                    json.getAdapter(Integer.class).write(writer, this.code);
                }

                if ((Object) this != this.message) {
                    keys.a(writer, 4);
                    writer.value(this.message);
                }

                writer.endObject();
            }
        }

        ConfigResponse.ResponseHeader header;
        ConfigPayload payload;
    }

    public static class ConfigPayload {
        Boolean active = Boolean.TRUE;

        String mode;
        Boolean flag;
        private Double ratio;
        private Double threshold;
        Boolean enabled = flag = Boolean.FALSE;
        Boolean debug;
        Integer minWidth;
        Boolean verbose = Boolean.TRUE;
        Integer retries = 10;
        Integer maxWidth;
        String tag;
        Integer timeout = 0;
        Double delay = 0.0D;
        Boolean dryRun = debug = Boolean.FALSE;
        Boolean tracked = Boolean.FALSE;

        public final void readFrom(Gson json, JsonReader reader, dc keys) throws IOException {
            reader.beginObject();

            while (reader.hasNext()) {
                int fieldIndex = keys.a(reader);
                boolean present = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 0:
                        if (present) {
                            this.threshold = json.getAdapter(Double.class).read(reader);
                        } else {
                            this.threshold = null;
                            reader.nextNull();
                        }
                        break;
                    case 1:
                        if (present) {
                            this.tracked = json.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.tracked = null;
                            reader.nextNull();
                        }
                        break;
                    case 2:
                        if (present) {
                            this.maxWidth = json.getAdapter(Integer.class).read(reader);
                        } else {
                            this.maxWidth = null;
                            reader.nextNull();
                        }
                        break;
                    case 4:
                        if (present) {
                            this.flag = json.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.flag = null;
                            reader.nextNull();
                        }
                        break;
                    case 13:
                        if (present) {
                            this.retries = json.getAdapter(Integer.class).read(reader);
                        } else {
                            this.retries = null;
                            reader.nextNull();
                        }
                        break;
                    case 25:
                        if (present) {
                            this.debug = json.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.debug = null;
                            reader.nextNull();
                        }
                        break;
                    case 27:
                        if (present) {
                            this.verbose = json.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.verbose = null;
                            reader.nextNull();
                        }
                        break;
                    case 6:
                        if (present) {
                            this.minWidth = json.getAdapter(Integer.class).read(reader);
                        } else {
                            this.minWidth = null;
                            reader.nextNull();
                        }
                        break;
                    case 7:
                        if (present) {
                            this.tag = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        } else {
                            this.tag = null;
                            reader.nextNull();
                        }
                        break;
                    case 9:
                        if (present) {
                            this.timeout = json.getAdapter(Integer.class).read(reader);
                        } else {
                            this.timeout = null;
                            reader.nextNull();
                        }
                        break;
                    case 10:
                        if (present) {
                            this.ratio = json.getAdapter(Double.class).read(reader);
                        } else {
                            this.ratio = null;
                            reader.nextNull();
                        }
                        break;
                    case 22:
                        if (present) {
                            this.mode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        } else {
                            this.mode = null;
                            reader.nextNull();
                        }
                        break;
                    case 23:
                        if (present) {
                            this.delay = json.getAdapter(Double.class).read(reader);
                        } else {
                            this.delay = null;
                            reader.nextNull();
                        }
                        break;
                    case 17:
                        if (present) {
                            this.active = json.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.active = null;
                            reader.nextNull();
                        }
                        break;
                    case 18:
                        if (present) {
                            this.enabled = json.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.enabled = null;
                            reader.nextNull();
                        }
                        break;
                    case 19:
                        if (present) {
                            this.dryRun = json.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.dryRun = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
        }

        public final void writeTo(Gson json, JsonWriter writer, cc keys) throws IOException {
            writer.beginObject();
            if ((Object) this != this.tag) {
                keys.a(writer, 21);
                writer.value(this.tag);
            }

            if ((Object) this != this.enabled) {
                keys.a(writer, 23);
                writer.value(this.enabled);
            }

            if ((Object) this != this.flag) {
                keys.a(writer, 26);
                writer.value(this.flag);
            }

            if ((Object) this != this.retries) {
                keys.a(writer, 13);
                json.getAdapter(Integer.class).write(writer, this.retries);
            }

            if ((Object) this != this.timeout) {
                keys.a(writer, 17);
                json.getAdapter(Integer.class).write(writer, this.timeout);
            }

            if ((Object) this != this.verbose) {
                keys.a(writer, 3);
                writer.value(this.verbose);
            }

            if ((Object) this != this.delay) {
                keys.a(writer, 28);
                json.getAdapter(Double.class).write(writer, this.delay);
            }

            if ((Object) this != this.ratio) {
                keys.a(writer, 14);
                json.getAdapter(Double.class).write(writer, this.ratio);
            }

            if ((Object) this != this.threshold) {
                keys.a(writer, 24);
                json.getAdapter(Double.class).write(writer, this.threshold);
            }

            if ((Object) this != this.mode) {
                keys.a(writer, 20);
                writer.value(this.mode);
            }

            if ((Object) this != this.debug) {
                keys.a(writer, 7);
                writer.value(this.debug);
            }

            if ((Object) this != this.dryRun) {
                keys.a(writer, 1);
                writer.value(this.dryRun);
            }

            if ((Object) this != this.minWidth) {
                keys.a(writer, 10);
                json.getAdapter(Integer.class).write(writer, this.minWidth);
            }

            if ((Object) this != this.maxWidth) {
                keys.a(writer, 9);
                json.getAdapter(Integer.class).write(writer, this.maxWidth);
            }

            if ((Object) this != this.active) {
                keys.a(writer, 15);
                writer.value(this.active);
            }

            if ((Object) this != this.tracked) {
                keys.a(writer, 25);
                writer.value(this.tracked);
            }

            writer.endObject();
        }
    }

    // Callbacks for an event request.
    abstract static class RequestListener {
        abstract void onStart();

        abstract void onFinish();
    }

    abstract static class ResultCallback {
        public abstract void onResult(CallbackResult result);
    }

    static final class CallbackResult {
        boolean cached;
        boolean success;

        CallbackResult(boolean success, boolean cached) {
            this.success = success;
            this.cached = cached;
        }
    }

}
