package com.jalvolia.zoom.sdk;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Timer;

// Passes objects through a Parcel by hash code; unclaimed entries expire after five minutes.
final class ParcelableObjectRegistry {
    private static HashMap<Integer, Object> pending = new HashMap<>();
    private static Timer expiryTimer = null;

    private static synchronized int register(Object value) {
        // Objects with equal hash codes share one slot, and the later put replaces the earlier.
        int hashCode = value.hashCode();
        if (expiryTimer == null) {
            expiryTimer = new Timer();
        }
        // 300000 ms is five minutes; each registration schedules its own expiry.
        expiryTimer.schedule(new ParcelTimeoutTask(hashCode), 300000L);
        pending.put(hashCode, value);
        return hashCode;
    }

    static <T> T readObject(Parcel parcel) {
        int readInt = parcel.readInt();
        // 0 is written for null and read back as null; a read removes the entry, so each object is
        // read once.
        if (readInt != 0) {
            return (T) unregister(readInt);
        }
        return null;
    }

    static <T> void writeObject(T value, Parcel parcel) {
        parcel.writeInt(value != null ? register(value) : 0);
    }

    static synchronized Object unregister(int key) {
        Object o = pending.remove(Integer.valueOf(key));
        // The timer is cancelled once nothing is pending, and the next register recreates it.
        if (expiryTimer != null && pending.isEmpty()) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
        return o;
    }
}
