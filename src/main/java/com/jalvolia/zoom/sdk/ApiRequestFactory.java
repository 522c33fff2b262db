/*
 * Builds OkHttp request builders and JSON POST requests for the SDK's API calls.
 * createRequestBuilder parses the URL and attaches headers whose names and values come from
 * decodeString: the app token, a value SessionUploader derives from it, a fixed pair, an optional
 * value kept in shared preferences and, when authentication is asked for, a SHA-256 digest built
 * from SessionUploader.configToken. buildJsonRequest serializes a payload with Gson and posts it
 * with the media type parsed once at class load. decodeString reads decodeTable and decodeKey, so
 * initDecodeTables has to run first, which the static initializer does. Every method also updates
 * the shared static counters stateIndex and decodeCounter, whose parity picks branches.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

final class ApiRequestFactory implements ZoomCallbackMarker {
    /**
     * Parsed once in the static initializer and used as the body type in buildJsonRequest;
     * OkHttp's MediaType.parse returns null for a value it cannot parse, which buildJsonRequest
     * handles.
     */
    private static final MediaType contentType;
    /**
     * Both counters are always reduced modulo 128, so they stay in 0..127, and only their parity
     * decides which branch runs.
     */
    private static int decodeCounter = 0;
    private static long decodeKey = 0;
    private static char[] decodeTable = null;
    private static int stateIndex = 1;

    static {
        // Must come before the contentType line, because decodeString reads the table and key this
        // call sets.
        initDecodeTables();
        contentType = MediaType.parse(decodeString(31, 188, '\u5173').intern());
        int next = decodeCounter + 51;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            // throws ArithmeticException when the counter is even
            int unused = 40 / 0;
        }
    }

    /**
     * Checked exception used when the authentication header cannot be built; its message is a
     * decoded string.
     */
    final static class RequestException extends Exception {
        RequestException(String message) {
            super(message);
        }
    }

    /**
     * Always asks for the authentication header by passing Boolean.TRUE, so it throws
     * RequestException when no config token is set.
     */
    static Request.Builder buildRequest(Context context, String url) throws RequestException {
        int next = decodeCounter + 27;
        stateIndex = next % 128;
        Request.Builder builder;
        if (next % 2 == 0) {
            builder = createRequestBuilder(context, url, Boolean.TRUE);
            ((ApiRequestFactory) null).hashCode();
        } else {
            builder = createRequestBuilder(context, url, Boolean.TRUE);
        }
        return builder;
    }

    /**
     * Anything thrown inside the try, including the RequestException thrown below, is caught and
     * rethrown unchanged by sneakyThrow, so callers see the original exception object and type
     * without wrapping.
     */
    static Request.Builder createRequestBuilder(Context context, String url, Boolean authenticate) throws RequestException {
        try {
            Request.Builder builder = new Request.Builder();
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            if (url.regionMatches(true, 0, "", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "", 0, 4)) {
                url = "https:" + url.substring(4);
            }
            // OkHttp returns null for a string it cannot parse as an http or https URL; that case
            // falls through to the IllegalArgumentException below.
            HttpUrl parsedUrl = HttpUrl.parse(url);
            if (parsedUrl != null) {
                builder.url(parsedUrl);
                builder.header(decodeString(11, 0, '\u8ac5').intern(), ScreenUtils.appToken);
                // Value produced by SessionUploader.buildUserAgent from the same app token as the
                // header above.
                builder.header(decodeString(10, 11, '\uf22e').intern(), SessionUploader.buildUserAgent(ScreenUtils.appToken));
                // The value string at offset 36, length 32 is the same one used as the prefix of
                // the digest input for the authentication header.
                builder.header(decodeString(15, 21, '\0').intern(), decodeString(32, 36, '\u3366').intern());
                // Mode 0 is Context.MODE_PRIVATE; the empty-string default stands for no stored
                // value, so that header is skipped.
                String storedHeader = context.getSharedPreferences(decodeString(17, 68, '\0').intern(), 0).getString(decodeString(30, 85, '\uf96c').intern(), "");
                boolean hasStoredHeader = !storedHeader.equals("");
                if (hasStoredHeader) {
                    int index = stateIndex + 3;
                    decodeCounter = index % 128;
                    int i = index % 2;
                    // The header name depends on parity: with stateIndex 1, index is 4,
                    // decodeCounter becomes 4 and i is 0, so length 12 and offset 115 are chosen;
                    // an odd index picks length 106 and offset 33.
                    int length = i != 0 ? 106 : 12;
                    int offset = i != 0 ? 33 : 115;
                    builder.header(decodeString(length, offset, '\0').intern(), storedHeader);
                    stateIndex = (decodeCounter + 35) % 128;
                }
                // Unboxing a null Boolean here throws NullPointerException, which the outer catch
                // rethrows as is.
                if (authenticate.booleanValue()) {
                    String configToken = SessionUploader.configToken;
                    if (configToken != null) {
                        try {
                            // The digest input is the fixed decoded string followed by the config
                            // token; the hex result is lowercased, and any failure while hashing
                            // becomes a RequestException.
                            builder.header(decodeString(13, 149, '\uadfd').intern(), Crypto.sha256Hex(decodeString(32, 36, '\u3366').intern() + configToken).toLowerCase());
                        } catch (Exception e) {
                            throw new RequestException(decodeString(26, 162, '\0').intern());
                        }
                    } else {
                        // Authentication was requested but no config token has been set yet.
                        throw new RequestException(decodeString(22, 127, '\0').intern());
                    }
                }
                return builder;
            }
            throw new IllegalArgumentException("unexpected url: " + url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null payload serializes as the JSON literal null; otherwise the payload's runtime class is
     * passed, so fields declared in subclasses are included.
     */
    static Request buildJsonRequest(Context context, String url, Object payload) throws RequestException {
        String json;
        Gson gson = new Gson();
        if (payload == null) {
            stateIndex = (decodeCounter + 91) % 128;
            json = gson.toJson(JsonNull.INSTANCE);
        } else {
            json = gson.toJson(payload, payload.getClass());
        }
        Charset charset;
        MediaType bodyType = contentType;
        if (bodyType != null) {
            // Passing null as the default makes charset return null when the media type declares
            // no charset parameter.
            charset = bodyType.charset(null);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                // Appending the parameter keeps the declared charset the same as the UTF-8 used to
                // encode the bytes below.
                bodyType = MediaType.parse(bodyType + "; charset=utf-8");
            }
        } else {
            charset = StandardCharsets.UTF_8;
        }
        Request.Builder builder = createRequestBuilder(context, url, Boolean.TRUE);
        builder.post(RequestBody.create(bodyType, json.getBytes(charset)));
        Request request = builder.build();
        int next = decodeCounter + 87;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return request;
        }
        ((ApiRequestFactory) null).hashCode();
        return request;
    }

    // decodes an obfuscated string from the table
    private static String decodeString(int count, int offset, char key) {
        // The result always has exactly count characters; each one comes from decodeTable,
        // decodeKey and key.
        char[] chars = new char[count];
        decodeCounter = (stateIndex + 65) % 128;
        int index = 0;
        while (index < count) {
            int next = stateIndex + 101;
            decodeCounter = next % 128;
            if (next % 2 != 0) {
                chars[index] = (char) (decodeTable[offset >>> index] ^ ((long) (index % decodeKey)) ^ key);
                index += 91;
            } else {
                // Each output char is the table char XORed with index times decodeKey and with
                // key; the cast to char keeps only the low 16 bits.
                chars[index] = (char) (decodeTable[index + offset] ^ ((long) index) * decodeKey ^ key);
                index++;
            }
        }
        return new String(chars);
    }

    /**
     * Sets the key and table that decodeString reads; the static initializer calls it before any
     * decoding.
     */
    static void initDecodeTables() {
        decodeKey = -1451843973580149388L;
        String enc = "";
        char[] table = enc.toCharArray();
        decodeTable = table;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the throwable
        // escapes with its own type and stack trace; the RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
