/*
 * Diagnostics are sent off the calling thread. report wraps the event with the process-wide
 * session id and runs send through AsyncTask's shared executor. send either stores the event and
 * sets the pending flag, or runs a DiagnosticsRequest on that same background thread. All reads
 * and writes of the stored JSON array go through a one-permit semaphore. The flush path is
 * expected to hold that lock while it calls readStoredEvents with remove set, and then to pass the
 * list to resendEvents.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

/**
 * Queue of diagnostic events. Each event is sent at once by a DiagnosticsRequest; an event that
 * fails is stored in the app's private preferences and marked pending. The next response the
 * server gives to a diagnostic, or the next config response, flushes the stored events through a
 * SessionLoadTask. The address is the one the config response names (ScreenUtils.tag); until
 * there is one, and a token, events are stored.
 */
final class DiagnosticsReporter {
    private static final String PREFS_NAME = "com.jalvolia.zoom.sdk.DiagnosticsReporter";
    private static final String KEY_EVENTS = "events";

    /**
     * One id for all diagnostics of this process.
     */
    static final String diagnosticSessionId = UUID.randomUUID().toString();

    /**
     * One permit makes store's read-append-write of the JSON string exclusive. Without it, two
     * concurrent stores could both read the old array, and one event would be lost.
     */
    private static final Semaphore storeLock = new Semaphore(1);
    /**
     * volatile, because isPending may read it on a different thread from the one that sets it.
     */
    private static volatile boolean pending = false;

    private DiagnosticsReporter() {
    }

    static final class Event {
        final String name;
        final String sessionId;
        final String diagnosticId;

        Event(String name, String sessionId, String diagnosticId) {
            this.name = name;
            this.sessionId = sessionId;
            this.diagnosticId = diagnosticId;
        }
    }

    /**
     * Sends one event (diagnosticId may be null).
     */
    static void report(Context context, String eventName, String diagnosticId) {
        // The application context keeps the background task from holding an Activity.
        final Context appContext = context.getApplicationContext();
        final Event event = new Event(eventName, diagnosticSessionId, diagnosticId);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                send(appContext, event);
            }
        });
    }

    private static void send(final Context context, final Event event) {
        String address = ScreenUtils.tag;
        try {
            // Without the address or the token of a config response nothing can be sent yet.
            if (address == null || SessionUploader.configToken == null) {
                store(context, event);
                markPending(context);
                return;
            }
            // The request runs on the current background thread; the Runnable stores the event.
            new DiagnosticsRequest(event.name, event.sessionId, event.diagnosticId, context, address,
                    SessionUploader.getHttpClient(context), context, new Runnable() {
                @Override
                public void run() {
                    store(context, event);
                }
            }).run();
        } catch (Throwable t) {
            ErrorLogger.log(t);
            store(context, event);
            markPending(context);
        }
    }

    private static void store(Context context, Event event) {
        // Uninterruptible, so an interrupt cannot skip the store.
        storeLock.acquireUninterruptibly();
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // "[]" is the default when nothing has been stored yet.
            JSONArray events = new JSONArray(prefs.getString(KEY_EVENTS, "[]"));
            JSONObject entry = new JSONObject();
            entry.put("e", event.name);
            entry.put("s", event.sessionId);
            if (event.diagnosticId != null) {
                // The key is left out for a null id; readStoredEvents turns a missing "d" back
                // into null through optString.
                entry.put("d", event.diagnosticId);
            }
            events.put(entry);
            // commit writes synchronously, so the new array is saved before the lock is released.
            prefs.edit().putString(KEY_EVENTS, events.toString()).commit();
        } catch (JSONException e) {
            // On a JSON failure the event is only logged and is not kept.
            ErrorLogger.log(e);
        } finally {
            storeLock.release();
        }
    }

    /**
     * Sends the stored events from a background thread.
     */
    static void flush(Context context) {
        AsyncTask.execute(new SessionLoadTask(context.getApplicationContext()));
    }

    /**
     * Whether stored events wait to be sent.
     */
    static boolean isPending() {
        return pending;
    }

    /**
     * A send failed: the stored events wait for the next flush.
     */
    static void markPending(Context context) {
        pending = true;
    }

    /**
     * The lock over the stored events.
     */
    static Semaphore getStoreLock() {
        return storeLock;
    }

    /**
     * The stored events; with remove set they leave the store and nothing is pending any more.
     * Call with the lock held.
     */
    static List<Event> readStoredEvents(Context context, Boolean remove) throws JSONException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        JSONArray events = new JSONArray(prefs.getString(KEY_EVENTS, "[]"));
        List<Event> list = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject entry = events.getJSONObject(i);
            // An entry without "e" or "s" makes getString throw. The whole read then fails, and
            // the removal below is never reached.
            list.add(new Event(entry.getString("e"), entry.getString("s"), entry.optString("d", null)));
        }
        // A null remove throws when it is unboxed.
        if (remove.booleanValue()) {
            prefs.edit().remove(KEY_EVENTS).commit();
            pending = false;
        }
        return list;
    }

    /**
     * Sends the events again; each that fails is stored anew.
     */
    static void resendEvents(Context context, List list) {
        // The list is raw, so an element that is not an Event throws ClassCastException. A failing
        // event is stored again, so call this only after the stored list has been removed;
        // otherwise the events would appear twice.
        for (Object event : list) {
            send(context, (Event) event);
        }
    }
}
