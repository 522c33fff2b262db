/*
 * Coordinates the capture across the camera worker, a Timer thread and the main thread.
 * acceptFrame admits a frame, processFrame hands it to NativeLoader and reads the engine's state
 * back, and finishFrame releases the slot and posts update to the main thread. update passes that
 * state to the Callbacks, the ZoomListener and the activity. startSession arms a Timer whose ticks
 * post refresh, which ends an over-long capture. Every accepted frame must reach finishFrame,
 * processed or failed; otherwise frameInFlight stays set and no later frame is taken.
 */
package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Drives one face session: camera frames go to the engine through NativeLoader, one at a time, and
 * the engine's state after each frame goes back to the registered Callbacks, the ZoomListener and
 * the session activity on the main thread.
 */
final class ZoomController {
    /** Pre-session listener: the face is ready, and the engine's expression feedback. */
    interface Callback {
        void onReady();

        void onFeedback(FeedbackMessageState feedback);
    }

    /** Capture listener: the outcome, and the face status after each frame. */
    interface ZoomListener {
        void onCancel();

        void onSuccess();

        void onFailure();

        void onFaceStatus(ProcessingState processingState, ExpressionType expressionType);
    }

    /** The last camera frame, kept for the light-level sampling. */
    static final class FrameData {
        final byte[] data;
        final int width;
        final int height;

        FrameData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    /** Interval of the controller's timer, which checks the capture's time limit. */
    private static final long TICK_MS = 500L;

    /**
     * Not changed in this class. While it is READY_TO_START_ZOOM_SESSION, every update calls
     * onReady on each Callback again.
     */
    InitializationStep currentStep = InitializationStep.DETECTING_FACE_EXPRESSION;
    boolean useFallback;

    /**
     * Held weakly, so the activity can be collected while the controller lives; each use checks
     * get() for null.
     */
    private final WeakReference<BaseSessionActivity> activityRef;
    /**
     * All listener calls and the timer check are posted here, so they run on the main thread and
     * never overlap one another.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every access holds this list's monitor. applyState copies it under the lock and calls out
     * afterwards, so a callback may remove itself during the loop.
     */
    private final ArrayList<Callback> callbacks = new ArrayList<>();
    private ZoomListener zoomListener;
    /**
     * Written on the frame's worker and read elsewhere, as are the two flags below.
     */
    private volatile FrameData lastFrame;
    private volatile boolean active;
    /**
     * True from acceptFrame until finishFrame, so at most one frame is with the engine at a time;
     * frames that arrive meanwhile are refused, not queued.
     */
    private volatile boolean frameInFlight;
    private boolean sessionStarted;
    /**
     * Set before any outcome call and reset only by startSession. Together with sessionStarted, it
     * allows one onCancel, onSuccess or onFailure per session.
     */
    private boolean outcomeSent;
    private long sessionStartTime;
    private Timer timer;
    /**
     * Set by readEngineState after each frame; they keep the last frame's values until the next
     * frame replaces them.
     */
    private ProcessingState processingState;
    private ExpressionType expression;
    private FeedbackMessageState feedback;

    ZoomController(BaseSessionActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Null and an already registered callback are ignored, so registering twice still gives one
     * call per update.
     */
    final void setCallback(Callback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Removing a callback that is not registered does nothing.
     */
    final void removeCallback(Callback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null silences the outcome calls
     * because each use checks for it.
     */
    final void setZoomListener(ZoomListener listener) {
        this.zoomListener = listener;
    }

    /**
     * Null until the first frame is processed. The array is stored as the camera passed it, with
     * no copy made here.
     */
    final FrameData getFrame() {
        return lastFrame;
    }

    /** The camera permission the session needs; the session config asks for no other. */
    final boolean checkPermissions(Context context, ZoomSessionConfig config) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts or stops taking frames. Stopping ends the timer and tells the listener of a cancel
     * when a capture was running; then runs on the main thread.
     */
    final void setActive(boolean active, Runnable then) {
        // Set first, so acceptFrame refuses new frames before the cancel is reported.
        this.active = active;
        if (!active) {
            stopTimer();
            // Cancels only a started capture that has no outcome yet; after onSuccess, for
            // example, stopping sends nothing more.
            if (sessionStarted && !outcomeSent) {
                outcomeSent = true;
                if (zoomListener != null) {
                    zoomListener.onCancel();
                }
            }
            // Cleared even when no cancel was sent, so applyState and refresh ignore the old
            // session until the next startSession.
            sessionStarted = false;
        }
        // Posted rather than run, so then runs on the main thread after everything above, even
        // when setActive is already on it.
        if (then != null) {
            mainHandler.post(then);
        }
    }

    /** The face capture begins: outcomes count from here and the time limit runs. */
    final void startSession() {
        sessionStarted = true;
        outcomeSent = false;
        active = true;
        // Wall-clock start that refresh measures the time limit from.
        sessionStartTime = System.currentTimeMillis();
        // Any older Timer is cancelled first, so calling startSession twice leaves one timer
        // running, not two.
        stopTimer();
        timer = new Timer();
        // First tick after 500 ms, then every 500 ms; at a fixed rate, late ticks run back to back
        // to catch up.
        timer.scheduleAtFixedRate(new ControllerTimerTask(this), TICK_MS, TICK_MS);
    }

    /**
     * A tick already running may still post one refresh; that refresh returns early once
     * sessionStarted is false or outcomeSent is true.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Runs on the timer's thread; the check itself runs on the main thread. */
    static void onTimerTick(ZoomController controller) {
        controller.mainHandler.post(new ControllerRefreshTask(controller));
    }

    /**
     * Takes a camera frame unless the previous one is still with the engine; the frame is then
     * processed on the camera's worker through FrameProcessingTask.
     */
    final boolean acceptFrame() {
        // A false result means this frame is not taken. For example, at 30 fps with an engine
        // needing 100 ms per frame, about two of every three frames are refused.
        if (!active || frameInFlight) {
            return false;
        }
        frameInFlight = true;
        return true;
    }

    /** A Camera2 frame: RGBA, width * height * 4 bytes. */
    static void processFrame(ZoomController controller, byte[] data, int width, int height, int rotation, Boolean flash) {
        // Stored before the engine call, so getFrame returns this frame while the engine works on
        // it.
        controller.lastFrame = new FrameData(data, width, height);
        // A null flash counts as false.
        NativeLoader.h(data, Boolean.TRUE.equals(flash), width, height, rotation, false);
        // Read on this same thread right after the call; the values go out only when finishFrame
        // posts update.
        controller.readEngineState();
    }

    /**
     * A Camera1 frame (Camera1Preview) in the preview's own format; the engine call is the same as
     * for a Camera2 frame.
     */
    static void processFrameFallback(ZoomController controller, byte[] data, int width, int height, int rotation, Boolean flash) {
        processFrame(controller, data, width, height, rotation, flash);
    }

    /** The frame is done (processed or failed): the next one may come, and the state goes out. */
    static void finishFrame(ZoomController controller) {
        // Cleared before the post, so the next frame can start while the main thread still handles
        // this one; update then sends whatever state is newest.
        controller.frameInFlight = false;
        controller.mainHandler.post(new ControllerUpdateRunnable(controller));
    }

    private void readEngineState() {
        processingState = NativeLoader.getProcessMode();
        expression = NativeLoader.getExpression();
        feedback = NativeLoader.getFaceMessage();
    }

    /** Main thread, after each frame: the state and the view. */
    final void update() {
        // Nothing is sent after setActive(false) or after an outcome, since applyState clears
        // active; this holds even for a frame still in flight.
        if (!active) {
            return;
        }
        applyState();
        updateView();
    }

    /** Sends the engine's last state to the listeners and the outcome to the activity. */
    final void applyState() {
        ArrayList<Callback> current;
        synchronized (callbacks) {
            current = new ArrayList<>(callbacks);
        }
        // Feedback goes to every callback on every update for as long as the engine reports one.
        if (feedback != null) {
            for (Callback callback : current) {
                callback.onFeedback(feedback);
            }
        }
        if (currentStep == InitializationStep.READY_TO_START_ZOOM_SESSION) {
            for (Callback callback : current) {
                callback.onReady();
            }
        }
        // Face status goes out on every update, before and during a capture; the outcome steps
        // below also need a started session.
        if (zoomListener != null && processingState != null && expression != null) {
            zoomListener.onFaceStatus(processingState, expression);
        }
        // Before startSession and after the first outcome, the rest is skipped, so a second final
        // state gives no second onSuccess or onFailure.
        if (!sessionStarted || outcomeSent || processingState == null) {
            return;
        }
        // A timeout ends the capture even if isTerminal leaves it out. Every ending other than
        // PROCESSING_COMPLETE_SUCCESS, a timeout included, reports onFailure.
        if (processingState.isTerminal() || processingState == ProcessingState.PROCESSING_COMPLETE_TIMED_OUT) {
            // Marked done and stopped before any listener runs, so a listener that calls
            // setActive(false) adds no onCancel.
            outcomeSent = true;
            active = false;
            stopTimer();
            if (zoomListener != null) {
                if (processingState == ProcessingState.PROCESSING_COMPLETE_SUCCESS) {
                    zoomListener.onSuccess();
                } else {
                    zoomListener.onFailure();
                }
            }
            // The activity gets the final state after the listener, and only if it still exists.
            BaseSessionActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSessionProcessed(processingState);
            }
        }
    }

    /** Shows the engine's guidance for the face in the session's feedback bar. */
    final void updateView() {
        BaseSessionActivity activity = activityRef.get();
        // Only during a started capture, and only after the engine has reported an expression.
        if (activity != null && sessionStarted && expression != null) {
            activity.updateFeedback(expression);
        }
    }

    /** Timer check: with the timeout enabled, a capture that runs past the limit ends as a timeout. */
    final void refresh() {
        BaseSessionActivity activity = activityRef.get();
        // Without the activity, or with its timeout off, a capture is never ended from here.
        if (!sessionStarted || outcomeSent || activity == null || !activity.timeoutEnabled) {
            return;
        }
        // The check runs only on ticks, so the end comes up to 500 ms after the limit. Were the
        // limit 1200 ms, the ticks at 500 and 1000 would pass and the tick at 1500 would end it.
        if (System.currentTimeMillis() - sessionStartTime > BaseSessionActivity.SESSION_TIMEOUT_MS) {
            // No outcome has been sent, so this first tells the listener onCancel; the activity
            // then ends with TIMEOUT.
            setActive(false, null);
            activity.finishWithError(SessionStatus.TIMEOUT, null);
        }
    }
}
