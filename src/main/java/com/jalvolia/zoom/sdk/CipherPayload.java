package com.jalvolia.zoom.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class CipherPayload implements ZoomCallbackMarker
{
    private static int decodeShift = 194;

    private static int guardState = 0;
    private static int guardCounter = 1;

    public CipherPayload() {
    }

    /**
     * The source argument is ignored; the source field is always left null.
     */
    CipherPayload(String label, JsonObject options, ArrayList<String> entries,
            String source,
            String region,
            String version,
            String signature,
            String checksum) {
        this.label = label;
        this.options = options;
        this.entries = entries;
        this.source = null;

        this.region = region;
        this.version = version;
        this.signature = signature;
        this.checksum = checksum;
    }

    String label;

    JsonObject options;

    ArrayList<String> entries;

    /**
     * Always null.
     */
    String source;

    String region;

    String version;

    String signature;

    String checksum;



    /**
     * Construct a CipherPayload from raw bytes.
     *
     * @param bytes The bytes to be deserialized into a CipherPayload object
     * @return CipherPayload instance
     * @throws UnsupportedEncodingException when the charset is not supported
     **/
    static CipherPayload fromBytes(byte[] bytes) throws UnsupportedEncodingException {
        String payload = new String(bytes,
                0,
                bytes.length,
                decodeString(5,"",true,4,262).intern());
        CipherPayload result = new Gson().fromJson(payload, CipherPayload.class);
        int next = guardCounter + 55;
        guardState = next % 128;
        return result;
     }

    /**
     * Decodes an obfuscated String. Each character is shifted by shiftRight minus decodeShift,
     * then the characters are rotated to the left and optionally reversed.
     *
     * @param strLength - The number of characters to decode.
     * @param encodedString - The String to be decoded
     * @param alternate - Whether to reverse the decoded characters.
     * @param rotate - The number of positions by which the decoded characters are rotated to the left.
     * @param shiftRight - The value added to each character before decodeShift is subtracted.
     *
     * @return Decoded String.
     **/
    private static String decodeString(int strLength, String encodedString, boolean alternate, int rotate, int shiftRight) {
        int next = guardCounter + 97;
        guardState = next % 128;
        char[] encoded = null;
        if (next % 2 == 0) {
            if (encodedString != null) {
                encoded = encodedString.toCharArray();
            }
        } else {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
            if (encodedString != null) {
                encoded = encodedString.toCharArray();
            }
        }


        char[] decoded = new char[strLength];

        for (int idx = 0; idx < strLength; idx++) {
            guardCounter = (guardState + 17) % 128;
            decoded[idx] = (char)(encoded[idx] + shiftRight);

            decoded[idx] = (char)(decoded[idx] - decodeShift);

        }
        if (!(rotate <= 0)) {
            guardCounter = (guardState + 113) % 128;
            char[] tmp = new char[strLength];
            System.arraycopy(decoded, 0, tmp, 0, strLength);
            System.arraycopy(tmp, 0, decoded, strLength-rotate, rotate);
            System.arraycopy(tmp, rotate, decoded, 0, strLength-rotate);

        }
        if (alternate) {
            char[] tmp = decoded;
            decoded = new char[strLength];
            for (int idx = 0; idx < strLength; idx++) {
                decoded[idx] = tmp[strLength - idx - 1];
            }

        }

        return new String(decoded);
    }

    /**
     * Serializes this CipherPayload into bytes.
     *
     * @return byte[] array of the serialized payload
     */
    final byte[] toBytes() {
        try {
            String payload;
            Gson gson = new Gson();
            boolean writeEmpty = false;
            if (writeEmpty) {
                guardState = (guardCounter + 13) % 128;
                payload = gson.toJson(JsonNull.INSTANCE);
            } else {
                payload = gson.toJson(this, CipherPayload.class);
                guardCounter = (guardState + 85) % 128;
            }

            return payload.getBytes(decodeString(5, "", true, 4, 262).intern());
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
