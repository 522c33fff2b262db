package com.jalvolia.zoom.sdk;

import java.util.Random;
import java.util.UUID;

final class TokenMixer {
    static String embedTwoChars(String text) {
        int idx1 = new Random().nextInt(8) + 2;
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        String uuid2 = uuid.substring(0, 1) + Integer.toString(idx1) + uuid.substring(2);
        String later = uuid.substring(uuid.length() - 1 - idx1);
        uuid2 = uuid2.substring(0, idx1) + text.charAt(0) + uuid2.substring(idx1 + 1);
        uuid2 = uuid2.substring(0, uuid2.length() - later.length())
                + text.charAt(1) + uuid2.substring(uuid2.length() - later.length() + 1);
        return uuid2;
    }

    static String embedString(String text) {
        int idx1 = new Random().nextInt(8) + 2;
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        String uuid2 = uuid.substring(0, 1) + Integer.toString(idx1) + uuid.substring(2);
        uuid2 = uuid2.substring(0, idx1) + text + uuid2.substring(idx1 + 1);
        return uuid2;
    }
}
