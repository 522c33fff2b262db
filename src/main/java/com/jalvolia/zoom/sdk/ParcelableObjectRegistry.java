package com.jalvolia.zoom.sdk;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Timer;

// Passes objects through a Parcel by registry key; unclaimed entries expire after five minutes.
final class ParcelableObjectRegistry {
    private static HashMap<Integer, Object> pending = new HashMap<>();
    private static Timer expiryTimer = null;
    private static int lastKey = 0;

    private static synchronized int register(Object value) {
        // Each registration takes the next key; 0 is skipped, since it is written for null.
        int key = ++lastKey != 0 ? lastKey : ++lastKey;
        if (expiryTimer == null) {
            expiryTimer = new Timer();
        }
        // 300000 ms is five minutes; each registration schedules its own expiry.
        expiryTimer.schedule(new ParcelTimeoutTask(key), 300000L);
        pending.put(key, value);
        return key;
    }

    static <T> T readObject(Parcel parcel) {
        int key = parcel.readInt();
        // 0 is written for null and read back as null; a read removes the entry, so each object is
        // read once.
        if (key != 0) {
            return (T) unregister(key);
        }
        return null;
    }

    static <T> void writeObject(T value, Parcel parcel) {
        parcel.writeInt(value != null ? register(value) : 0);
    }

    static synchronized Object unregister(int key) {
        Object value = pending.remove(key);
        // The timer is cancelled once nothing is pending, and the next register recreates it.
        if (expiryTimer != null && pending.isEmpty()) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
        return value;
    }
}
