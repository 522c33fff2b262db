/*
 * Tracks a failure count and a lock-out deadline in private preferences. recordFailure increments
 * the count and, at the limit, writes a deadline. recordSuccess zeroes the count. isLockedOut
 * compares the deadline with the clock, and resetForRetry deletes a deadline that has passed.
 * Every method is synchronized on the class, so read-modify-write steps within this process do not
 * interleave.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lock-out after repeated failed sessions. The record is kept in the app's private preferences,
 * so it outlives the process: after MAX_FAILURES failed sessions in a row the device is locked
 * out for LOCKOUT_MILLIS.
 */
final class Heartbeat {
    static final int MAX_FAILURES = 5;
    /**
     * 5 minutes, which is 300000 ms.
     */
    static final long LOCKOUT_MILLIS = 5 * 60 * 1000L;

    private static final String PREFS_NAME = "com.jalvolia.zoom.sdk.Heartbeat";
    private static final String KEY_FAILURES = "failures";
    private static final String KEY_LOCKED_UNTIL = "lockedUntil";

    private Heartbeat() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Counts one failed session; the one that reaches MAX_FAILURES starts the lock-out and the
     * count starts over.
     */
    static synchronized void recordFailure(Context context) {
        SharedPreferences prefs = prefs(context);
        // Example: a stored count of 4 becomes 5, which reaches MAX_FAILURES. The deadline is set
        // to now + 300000 and the count is saved as 0.
        int failures = prefs.getInt(KEY_FAILURES, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        if (failures >= MAX_FAILURES) {
            editor.putLong(KEY_LOCKED_UNTIL, System.currentTimeMillis() + LOCKOUT_MILLIS);
            failures = 0;
        }
        // commit writes synchronously before the lock is released.
        editor.putInt(KEY_FAILURES, failures).commit();
    }

    /**
     * A successful session ends the run of failures.
     */
    static synchronized void recordSuccess(Context context) {
        prefs(context).edit().putInt(KEY_FAILURES, 0).commit();
    }

    static synchronized boolean isLockedOut(Context context) {
        // A missing deadline reads as 0, which means no lock-out. The comparison uses the wall
        // clock, so a change to the device time moves the end of the lock-out.
        return System.currentTimeMillis() < prefs(context).getLong(KEY_LOCKED_UNTIL, 0L);
    }

    /**
     * Called before a new attempt: a lock-out whose time is over is cleared. A running lock-out
     * and the count of failures stay.
     */
    static synchronized void resetForRetry(Context context) {
        SharedPreferences prefs = prefs(context);
        long lockedUntil = prefs.getLong(KEY_LOCKED_UNTIL, 0L);
        // 0 is the "no deadline" value, so only a real deadline that has passed is removed.
        if (lockedUntil != 0L && System.currentTimeMillis() >= lockedUntil) {
            prefs.edit().remove(KEY_LOCKED_UNTIL).commit();
        }
    }
}
