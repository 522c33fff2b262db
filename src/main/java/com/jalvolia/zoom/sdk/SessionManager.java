/*
 * start queues SessionStartTask on AsyncTask's executor. Both outcomes update started before they
 * post to the listener, so the flag is already current when the listener runs.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Brings the engine up for one face session, off the main thread (SessionStartTask): first the
 * engine is loaded and given the capture settings, then its session is started. The listener
 * hears the outcome on the main thread.
 */
final class SessionManager {
    interface Listener {
        /**
         * Both methods run on the main thread, posted through mainHandler.
         */
        void onSessionStarted();

        void onSessionError(String message);
    }

    private final Context context;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the worker thread writes it while other threads may read it.
     */
    volatile boolean started = false;

    SessionManager(Context context, Listener listener) {
        // Only the application context is kept, so the manager holds no Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    void start() {
        AsyncTask.execute(new SessionStartTask(this));
    }

    /**
     * Loads and initialises the engine, then pushes the capture settings to it. An engine that
     * cannot be loaded throws.
     */
    static void configureSession(SessionManager manager) throws ReflectionException {
        try {
            NativeLoader.initialize(manager.context, true);
        } catch (ReflectionException e) {
            // A ReflectionException passes through unchanged and any other failure is wrapped in
            // one, so callers catch a single type.
            throw e;
        } catch (Throwable t) {
            throw new ReflectionException(t);
        }
        // Runs on the calling thread right after initialize, so the capture settings reach an
        // engine that is already loaded.
        new CameraConfigRunnable().run();
    }

    /**
     * Starts the engine's session.
     */
    static void beginSession(final SessionManager manager) {
        NativeLoader.beginSession();
        // Set before posting, so started is already true when onSessionStarted runs.
        manager.started = true;
        if (manager.listener != null) {
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    manager.listener.onSessionStarted();
                }
            });
        }
    }

    static void onSessionError(final SessionManager manager, final String message) {
        // Cleared even when there is no listener, so started reflects the error either way.
        manager.started = false;
        if (manager.listener != null) {
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    manager.listener.onSessionError(message);
                }
            });
        }
    }
}
