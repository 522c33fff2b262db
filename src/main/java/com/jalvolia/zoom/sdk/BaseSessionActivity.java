/*
 * Drives one face session from permission to result. onCreate builds the view tree in code and
 * creates the ZoomController; once the camera permission is granted, it opens the camera and adds
 * the ready screen. proceedToNextStep starts the capture, the controller ends it through
 * onSessionProcessed, and every other outcome (close, timeout, permission or camera error) goes
 * through finishWithError. Both paths lead into deliverResult, whose resultDelivered flag allows
 * at most one result until prepareSession clears it for a retry. The listener then answers through
 * the AnimationControl methods, and dismissSession is the single exit that sets the activity
 * result and finishes.
 */
package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.gson.JsonObject;

/**
 * The activity that runs one face session (ZoomSessionActivity is its only subclass). It hosts the
 * ready screen, the capture, the results and retry screens, holds the controller, builds the
 * SessionResult, hands it to ZoomSessionActivity.sessionCallbacks with itself as the
 * AnimationControl, and returns it to the caller under "zoomsdk.signup.sessionResult".
 */
public abstract class BaseSessionActivity extends Activity implements AnimationControl, ActivityCompat.OnRequestPermissionsResultCallback {
    static final String SESSION_RESULT_EXTRA = "zoomsdk.signup.sessionResult";
    /**
     * The request code matched in onRequestPermissionsResult; answers with any other code are
     * ignored there.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1;
    /** The ready screen's and the capture's time limit, while the timeout is enabled. */
    static final long SESSION_TIMEOUT_MS = 60000L;

    /**
     * NOT_REQUESTED also covers a permission request still waiting for its answer.
     */
    enum PermissionState {
        NOT_REQUESTED,
        GRANTED,
        DENIED
    }

    /**
     * SESSION_STARTED stops proceedToNextStep from running twice, RESULTS_SHOWN is set along with
     * the results screen, and FINISHED makes dismissSession run only once.
     */
    enum LifecyclePhase {
        CREATED,
        PRE_SESSION_STARTED,
        SESSION_STARTED,
        RESULTS_SHOWN,
        FINISHED
    }

    /** Holds the activity for the retry path (DelayedDismissTask, RetryRunnable). */
    static final class Owner {
        final BaseSessionActivity activity;

        Owner(BaseSessionActivity activity) {
            this.activity = activity;
        }
    }

    /** Holds the activity for the success path (DelayedDismissRunnable). */
    static final class SessionHolder {
        final BaseSessionActivity activity;

        SessionHolder(BaseSessionActivity activity) {
            this.activity = activity;
        }
    }

    /** Sends the ID-scan image report of this session (IdImageProcessor). */
    final class SessionHandler {
        /**
         * A null sessionId is sent as an empty string; like the report in deliverResult, this one
         * carries Boolean.FALSE and the server session token.
         */
        final void submitReport(JsonObject images, String sessionId) {
            SessionCache.submitSessionReport(BaseSessionActivity.this, Boolean.FALSE, null, sessionId != null ? sessionId : "", images, serverSessionToken);
        }
    }

    /**
     * Everything posted here runs on the UI thread, and onDestroy drops every pending callback on
     * it, the timeout included.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final SessionHandler sessionHandler = new SessionHandler();

    /**
     * Read from the launching intent's "zoom.serverSessionToken" extra, so it is null when the
     * caller sent none; every session report carries it.
     */
    String serverSessionToken;
    /**
     * Read from the static ZoomSessionActivity.sessionConfigHolder at creation, so the value held
     * there at that moment is the one this activity uses.
     */
    ZoomSessionConfig sessionConfig;
    ZoomController zoomController;
    CameraPreviewBase camera;
    LifecyclePhase lifecyclePhase = LifecyclePhase.CREATED;
    private PermissionState permissionState = PermissionState.NOT_REQUESTED;
    boolean timeoutEnabled;
    /**
     * Ends the session as TIMEOUT unless it is removed within SESSION_TIMEOUT_MS of being posted.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            finishWithError(SessionStatus.TIMEOUT, null);
        }
    };
    /**
     * Kept so that finish, cancel and back can return the result; null before delivery and after
     * prepareSession.
     */
    private SessionResult sessionResult;
    /**
     * Set on delivery and checked first by finishWithError and onSessionProcessed, so any outcome
     * after the first is dropped.
     */
    private boolean resultDelivered;

    // Fragments
    int fragmentContainerId;
    ZoomFragment zoomFragment;
    /**
     * Points at the screen proceedToNextStep removes; showReadyScreen and onFragmentRemoved set it
     * to zoomFragment.
     */
    ZoomDialogFragment dialogFragment;
    /**
     * Non-null from showResultsScreen until onFragmentRemoved; while it is set, no second results
     * screen is added.
     */
    ResultsFragment resultsFragment;
    Fragment overlayFragment;
    /**
     * Whether it is set is passed to ResultsFragment.newInstance when the results screen is made.
     */
    ActionOwner idScanFragment;

    // State read by the animation listeners and runnables
    boolean destroyed;
    /**
     * Follows onStart and onStop for code outside this class that checks visibility.
     */
    boolean stopped;
    boolean sessionActive;
    boolean resultShown;
    boolean animated = true;
    ValueAnimator brightnessAnimator;
    ValueAnimator progressAnimator;
    ExpressionType feedbackState;

    // Face-session views, built in buildLayout
    RelativeLayout rootView;
    RelativeLayout cameraContainer;
    ImageView logoView;
    View frameView;
    Button primaryButton;
    Button secondaryButton;
    ContentLoadingProgressBar primaryIndicator;
    ContentLoadingProgressBar secondaryIndicator;
    View resultsLayout;
    FeedbackView feedbackView;
    View resultsView;
    ProgressBar progressView;
    View flashView;
    View backgroundOverlay;
    TextView titleView;
    TextView instructionView;
    View footerView;
    ImageView closeButton;
    ImageView shutterButton;

    // ID-scan views and state; they stay null until an ID-scan layout provides them
    Button captureButton;
    Button cancelButton;
    Button torchButton;
    TextView instructionsText;
    View holdSteadyOverlay;
    OverlayView overlayView;
    View guideView;
    View takePictureButton;
    View idScanTypeView;
    View topPanel;
    View bottomPanel;
    View cameraButton;
    View retryButton;
    View helpButton;
    View headerView;
    /**
     * Left here by ActionOwner when the ID-scan camera fails to open.
     */
    SessionStatus pendingError;
    /**
     * The preview that receives forwarded touches; releaseCamera clears it together with camera.
     */
    CameraPreviewBase touchHandler;
    ViewGroup touchTarget;
    RelativeLayout actionContainer;
    LinearLayout buttonStack;
    Button stackTopButton;
    Button stackBottomButton;
    Button wideButton;
    LinearLayout reviewButtonRow;
    Button leftReviewButton;
    Button rightReviewButton;
    ImageView iconButton;
    ImageView cornerButton;
    TextView subheaderText;
    TextView reviewText;
    TextView secondaryReviewText;
    TextView finePrintText;
    boolean layoutAdjusted;
    /**
     * ID_CARD until a type button is pressed; onIDScanTypePressed picks PASSPORT only for the
     * passportButton ID.
     */
    DocumentType documentType = DocumentType.ID_CARD;
    /**
     * Kept here because setTorch is only ever told the new state.
     */
    private boolean torchOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverSessionToken = getIntent().getStringExtra("zoom.serverSessionToken");
        sessionConfig = ZoomSessionActivity.sessionConfigHolder;
        // The layout must exist before the controller and the permission branch, because
        // startCamera needs cameraContainer and zoomController.
        buildLayout();
        zoomController = new ZoomController(this);
        handler.post(new ProductionModeCheck(this));
        // ContextRunnable runs on the shared thread pool, off the UI thread, so creation does not
        // wait for it.
        new RunnableTask(new ContextRunnable(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // If the permission is already granted, the ready screen starts now; otherwise it waits
        // for onRequestPermissionsResult.
        if (hasCameraPermission()) {
            permissionState = PermissionState.GRANTED;
            onCameraPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    /** The session screen: the camera preview under the frame, the feedback bar and the fragments. */
    private void buildLayout() {
        rootView = new RelativeLayout(this);
        rootView.setId(ZoomViewIds.zoomSessionLayout);
        rootView.setBackgroundColor(Color.WHITE);
        cameraContainer = new RelativeLayout(this);
        cameraContainer.setId(ZoomViewIds.cameraContainer);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; later children draw above earlier ones, so
        // the order of additions here is the stacking order from the camera up to the fragment
        // container.
        rootView.addView(cameraContainer, new RelativeLayout.LayoutParams(-1, -1));
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        // A 4 dp white outline over a transparent fill, so the camera shows through the frame.
        frame.setStroke(Math.round(DensityUtils.dpToPx(4)), Color.WHITE);
        frameView = new View(this);
        frameView.setId(ZoomViewIds.zoomOval);
        frameView.setBackground(frame);
        rootView.addView(frameView, new RelativeLayout.LayoutParams(-1, -1));
        backgroundOverlay = new View(this);
        backgroundOverlay.setId(ZoomViewIds.zoomFrameShadowView);
        backgroundOverlay.setBackgroundColor(Color.WHITE);
        // Laid out but fully transparent until something raises its alpha.
        backgroundOverlay.setAlpha(0f);
        rootView.addView(backgroundOverlay, new RelativeLayout.LayoutParams(-1, -1));
        logoView = new ImageView(this);
        logoView.setId(ZoomViewIds.zoomLogo);
        rootView.addView(logoView, new RelativeLayout.LayoutParams(-2, -2));
        titleView = new TextView(this);
        instructionView = new TextView(this);
        progressView = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setId(ZoomViewIds.zoomProgressBar);
        // With a maximum of 1000, a fraction from 0 to 1 becomes progress by multiplying by 1000,
        // as startProgressAnimation does.
        progressView.setMax(1000);
        footerView = new View(this);
        closeButton = new ImageView(this);
        closeButton.setId(ZoomViewIds.zoomBackButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSession();
            }
        });
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(closeButton);
        column.addView(titleView);
        column.addView(instructionView);
        column.addView(progressView, new LinearLayout.LayoutParams(-1, -2));
        column.addView(footerView);
        rootView.addView(column, new RelativeLayout.LayoutParams(-1, -2));
        // The inflated layout's root must be a FeedbackView, or this cast fails; initViews runs
        // only after the view is attached.
        feedbackView = (FeedbackView) getLayoutInflater().inflate(tech.elvirel.veriface.R.layout.zoom_feedback_bar, rootView, false);
        rootView.addView(feedbackView);
        feedbackView.initViews();
        resultsView = new View(this);
        resultsView.setAlpha(0f);
        resultsLayout = resultsView;
        rootView.addView(resultsView, new RelativeLayout.LayoutParams(-1, -1));
        flashView = new View(this);
        flashView.setBackgroundColor(Color.WHITE);
        flashView.setAlpha(0f);
        rootView.addView(flashView, new RelativeLayout.LayoutParams(-1, -1));
        FrameLayout fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(ZoomViewIds.centerContentFrameLayout);
        // Kept so fragments can later be added to and replaced in this container by ID.
        fragmentContainerId = fragmentContainer.getId();
        rootView.addView(fragmentContainer, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(rootView);
    }

    /** The face session starts with its ready screen. */
    void onCameraPermissionGranted() {
        showReadyScreen(false);
    }

    /** Adds the ready screen (ZoomFragment); on a retry it carries the retry warning. */
    private void showReadyScreen(boolean retry) {
        zoomFragment = new ZoomFragment();
        Bundle args = new Bundle();
        args.putBoolean("RetryWarningFlag", retry);
        // Both arguments are read by ZoomFragment; zoomTimeout is true on every call.
        args.putBoolean("zoomTimeout", true);
        zoomFragment.setArguments(args);
        // The ready screen becomes the dialog that proceedToNextStep removes.
        dialogFragment = zoomFragment;
        // The camera opens first: a camera that fails ends the session before the screen shows.
        startCamera();
        // startCamera may already have delivered a failure through showError; in that case no
        // screen is added.
        if (!resultDelivered) {
            getFragmentManager().beginTransaction().add(fragmentContainerId, zoomFragment, "Zoom").commitAllowingStateLoss();
        }
    }

    /**
     * Opens the camera in the camera container and attaches it to the controller; the frames
     * then reach ZoomController through the camera's frame listener.
     */
    private void startCamera() {
        // Opens at most once; the call from proceedToNextStep returns here unless releaseCamera
        // cleared the field.
        if (camera != null) {
            return;
        }
        try {
            camera = CameraPreviewBase.create(cameraContainer, this, false);
            touchHandler = camera;
            touchTarget = cameraContainer;
            // Any preview other than CameraController switches the controller to its fallback
            // path.
            zoomController.useFallback = !(camera instanceof CameraController);
            camera.attach(zoomController);
            camera.startPreview();
            zoomController.setActive(true, null);
        } catch (Throwable t) {
            ErrorLogger.log(t);
            showError(t.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty result array, which Android returns when the request is interrupted, counts as
        // a denial and ends the session.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionState = PermissionState.GRANTED;
            onCameraPermissionGranted();
        } else {
            permissionState = PermissionState.DENIED;
            showPermissionError();
        }
    }

    final PermissionState cameraPermissionState() {
        return permissionState;
    }

    /**
     * Checks the live permission on every call, unlike cameraPermissionState, which keeps the last
     * answer received.
     */
    final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    final void showPermissionError() {
        finishWithError(SessionStatus.CAMERA_PERMISSION_DENIED, null);
    }

    final SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    /** Arms or disarms the ready screen's time limit (and the capture's); arming again restarts it. */
    final void setTimeoutEnabled(boolean enabled) {
        timeoutEnabled = enabled;
        // Removing before posting keeps at most one timeout pending.
        handler.removeCallbacks(timeoutRunnable);
        if (enabled) {
            handler.postDelayed(timeoutRunnable, SESSION_TIMEOUT_MS);
        }
    }

    /** The ready screen was left with "I'm ready": the face capture starts. */
    final void proceedToNextStep() {
        // Guards against a second call, such as a double tap, starting the capture twice.
        if (isDestroyedOrFinishing() || lifecyclePhase == LifecyclePhase.SESSION_STARTED) {
            return;
        }
        lifecyclePhase = LifecyclePhase.SESSION_STARTED;
        sessionActive = true;
        resultShown = false;
        if (dialogFragment != null) {
            handler.post(new RemoveFragmentTask(this));
        }
        // The ready screen's limit ends here; the controller's timer guards the capture.
        handler.removeCallbacks(timeoutRunnable);
        feedbackView.setVisibility(View.VISIBLE);
        handler.post(new ThemeAnimationTask(this));
        handler.post(new ResultRevealRunnable(this, handler));
        // Opens the camera if the ready screen's attempt failed or the camera was released;
        // otherwise it returns at once.
        startCamera();
        // The engine gets the capture settings and begins its session off the main thread; the
        // capture starts once it has.
        new SessionManager(this, new SessionManager.Listener() {
            @Override
            public void onSessionStarted() {
                zoomController.startSession();
            }

            @Override
            public void onSessionError(String message) {
                // An engine that fails to begin its session ends this session with the engine's
                // message.
                finishWithError(SessionStatus.SESSION_UNSUCCESSFUL, message);
            }
        }).start();
        // The bar moves from 0 to 80 percent over 3 s, that is from progress 0 to 800.
        startProgressAnimation(this, 0.0f, 0.8f);
    }

    /** The version warning was acknowledged. */
    final void continueSession(boolean retry) {
        if (dialogFragment != null) {
            // The current dialog is removed before a fresh ZoomFragment is added, so the container
            // holds only one ready screen.
            getFragmentManager().beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
        }
        showReadyScreen(retry);
    }

    /** The user closed the session. */
    final void exitSession() {
        finishWithError(SessionStatus.USER_CANCELLED, null);
    }

    /** The results screen waited its time limit without progress. */
    final void onResultsShown() {
        finishWithError(SessionStatus.TIMEOUT, null);
    }

    /** A camera error ends the session unsuccessfully. */
    final void showError(String message) {
        finishWithError(SessionStatus.SESSION_UNSUCCESSFUL, message);
    }

    final void showError(SessionStatus errorCode, String message) {
        finishWithError(errorCode, message);
    }

    static void showError(BaseSessionActivity activity, SessionStatus errorCode) {
        activity.finishWithError(errorCode, null);
    }

    final void reportError(SessionStatus errorCode, String message) {
        finishWithError(errorCode, message);
    }

    /** Leaving the session screen while it runs counts as a context switch. */
    static void onFocusLost(BaseSessionActivity activity) {
        // Only a running capture counts; losing focus on the ready or results screen is ignored.
        if (activity.sessionActive && !activity.isDestroyedOrFinishing()) {
            activity.handler.post(new ContextSwitchRunnable(activity));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // The check is posted one second later instead of running now, and only on a loss of
            // focus.
            handler.postDelayed(new FocusRefreshTask(this), 1000L);
        }
    }

    /** Ends the session with a status that is not a completed capture. */
    final void finishWithError(SessionStatus errorCode, String message) {
        // Once a result exists or the activity is finishing, later errors change nothing, so the
        // first outcome wins.
        if (resultDelivered || isFinishing()) {
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        if (zoomController != null) {
            // The controller is stopped before the result is built and delivered.
            zoomController.setActive(false, null);
        }
        sessionActive = false;
        // Error results carry an empty payload, since buildResult reads images only for a
        // completed session.
        deliverResult(buildResult(errorCode, message));
    }

    /**
     * Called by the controller when the engine reached a final state. A success goes to the
     * results screen, where the listener drives the upload animation.
     */
    final void onSessionProcessed(ProcessingState state) {
        if (resultDelivered || isDestroyedOrFinishing()) {
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        sessionActive = false;
        resultShown = true;
        // Only PROCESSING_COMPLETE_SUCCESS counts as completed; a timed-out state becomes TIMEOUT,
        // and every other final state becomes SESSION_UNSUCCESSFUL.
        SessionStatus status = state == ProcessingState.PROCESSING_COMPLETE_SUCCESS ? SessionStatus.SESSION_COMPLETED_SUCCESSFULLY
                : state == ProcessingState.PROCESSING_COMPLETE_TIMED_OUT ? SessionStatus.TIMEOUT : SessionStatus.SESSION_UNSUCCESSFUL;
        // A run of failed sessions locks the device out (Heartbeat); a completed one ends the run.
        if (status == SessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            Heartbeat.recordSuccess(this);
        } else {
            Heartbeat.recordFailure(this);
        }
        SessionResult result = buildResult(status, null);
        // Posted, so the results screen goes in after deliverResult has already called the
        // listener.
        handler.post(new ShowResultsRunnable(this, false));
        deliverResult(result);
    }

    /** The status and the engine's images of this session. */
    final SessionResult buildResult(SessionStatus status, String message) {
        CaptureResult payload = new CaptureResult();
        // The engine's images are read only on success; every other status gets an empty
        // CaptureResult, so the payload is never null.
        if (status == SessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            byte[][] auditImages = NativeLoader.getRawBlobs();
            payload.setImages(NativeLoader.getModelBlobs());
            payload.setAuditImages(auditImages);
            // The raw blobs are read once and used both as the audit images and, after conversion,
            // as the bitmap entries.
            payload.setBitmapEntries(DensityUtils.toModelEntries(auditImages));
            payload.setAuditEntries(NativeLoader.getModelLists());
            payload.setFaceBytes(NativeLoader.q());
        }
        SessionResult result = new SessionResult(status, payload);
        if (message != null) {
            result.setMessage(message);
        }
        return result;
    }

    /**
     * Hands the result to the session's listener with this activity as its AnimationControl;
     * without a listener the activity returns it at once.
     */
    private void deliverResult(SessionResult result) {
        // Set before the listener runs, so finishWithError ignores errors raised from inside the
        // listener.
        resultDelivered = true;
        sessionResult = result;
        // Every delivered result sends a report with an empty session ID and no images.
        SessionCache.submitSessionReport(this, Boolean.FALSE, null, "", null, serverSessionToken);
        OnResultListener listener = ZoomSessionActivity.sessionCallbacks;
        // With no listener, the result returns at once and no results screen is shown.
        if (listener == null) {
            dismissSession(this, result);
            return;
        }
        // From here the listener ends the session through finish or cancel, or back returns the
        // result as it stands.
        listener.onResult(result, this);
    }

    /** Puts the results screen in place of the session's fragments. */
    private void showResultsScreen() {
        // Runs once per attempt: begin, setProgress and onResultsAnimationEnd can all reach it,
        // and only the first call adds the screen.
        if (resultsFragment != null || isDestroyedOrFinishing()) {
            return;
        }
        lifecyclePhase = LifecyclePhase.RESULTS_SHOWN;
        // replace removes the ready screen and any dialog still in the container.
        resultsFragment = ResultsFragment.newInstance(idScanFragment != null);
        getFragmentManager().beginTransaction()
                .replace(fragmentContainerId, resultsFragment, "Results")
                .commitAllowingStateLoss();
    }

    // AnimationControl: the result listener drives the results screen from any thread.

    @Override
    public final void begin() {
        // The listener may call from any thread; runOnUiThread runs the code inline on the UI
        // thread and posts it from any other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showResultsScreen();
            }
        });
    }

    @Override
    public final void setProgress(final float value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress that arrives before begin still brings up the results screen first.
                showResultsScreen();
                // resultsFragment stays null when showResultsScreen returned early because the
                // activity is finishing.
                if (resultsFragment != null) {
                    resultsFragment.updateProgress(value);
                }
            }
        });
    }

    /** The listener accepted the result: the success animation plays, then the activity returns it. */
    @Override
    public final void finish() {
        // Before any result exists, this is the plain Activity.finish.
        if (sessionResult == null) {
            super.finish();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no results screen there is no animation to play, so the result returns
                // immediately.
                if (resultsFragment == null) {
                    dismissSession(BaseSessionActivity.this, sessionResult);
                    return;
                }
                new DelayedDismissRunnable(new SessionHolder(BaseSessionActivity.this), sessionResult).run();
            }
        });
    }

    /**
     * The listener rejected the result. A completed capture shows the unsuccessful animation and
     * then the retry; any other result is returned to the caller as it is.
     */
    @Override
    public final void cancel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a completed capture whose results screen is up goes to the unsuccessful
                // animation and DelayedDismissTask; a timeout, an error or a missing screen
                // returns the result unchanged.
                if (sessionResult != null && sessionResult.getStatus() == SessionStatus.SESSION_COMPLETED_SUCCESSFULLY && resultsFragment != null) {
                    resultsFragment.showResult(false, new DelayedDismissTask(new Owner(BaseSessionActivity.this)));
                } else {
                    dismissSession(BaseSessionActivity.this, sessionResult);
                }
            }
        });
    }

    /** Returns the result to the caller under "zoomsdk.signup.sessionResult" and closes. */
    static void dismissSession(BaseSessionActivity activity, SessionResult result) {
        // Runs only once: the FINISHED phase turns later calls, such as back pressed during a
        // delayed dismissal, into no-ops.
        if (activity.lifecyclePhase == LifecyclePhase.FINISHED) {
            return;
        }
        activity.lifecyclePhase = LifecyclePhase.FINISHED;
        Intent data = new Intent();
        // A null result still returns RESULT_OK, just without the extra.
        if (result != null) {
            data.putExtra(SESSION_RESULT_EXTRA, result);
        }
        activity.setResult(Activity.RESULT_OK, data);
        // The camera is released before the cache flush is posted and the activity closes.
        activity.releaseCamera();
        activity.handler.post(new CacheFlushRunnable(activity));
        // superFinish bypasses the overridden finish, which would otherwise route back into the
        // AnimationControl path while sessionResult is set.
        activity.superFinish();
    }

    private void superFinish() {
        super.finish();
    }

    /** Sends the reports cached while offline. */
    static void flushCache(BaseSessionActivity activity) {
        SessionCache.retryCachedUpload(activity.getApplicationContext());
    }

    /** A new attempt after a rejected result (RetryRunnable). */
    static void prepareSession(BaseSessionActivity activity) {
        // Clearing resultDelivered reopens finishWithError and onSessionProcessed for the new
        // attempt, and CREATED lets proceedToNextStep run again.
        activity.resultDelivered = false;
        activity.sessionResult = null;
        activity.resultShown = false;
        activity.lifecyclePhase = LifecyclePhase.CREATED;
    }

    /** The results screen of the last attempt is gone; the retry's ready screen carries on. */
    static void onFragmentRemoved(BaseSessionActivity activity) {
        activity.resultsFragment = null;
        // The attempt resets and the controller restarts only when a ready screen exists; either
        // way resultsFragment is cleared.
        if (activity.zoomFragment != null) {
            prepareSession(activity);
            activity.dialogFragment = activity.zoomFragment;
            activity.zoomController.setActive(true, null);
        }
    }

    static void onOverlayRemoved(BaseSessionActivity activity) {
        activity.overlayFragment = null;
    }

    /** The ID-scan screen takes the container; it opens its own camera, so the face camera closes. */
    final void showIdScanFragment() {
        releaseCamera();
        getFragmentManager().beginTransaction().replace(fragmentContainerId, idScanFragment, "IDScan").commitAllowingStateLoss();
    }

    final boolean isFragmentShown() {
        // Once the results screen replaced the container, the dialog is already gone.
        return resultsFragment != null && resultsFragment.isAdded();
    }

    final boolean isDestroyedOrFinishing() {
        return destroyed || isFinishing();
    }

    final void handleScheduledCallback() {
        // Ignored once the activity is going away, so late scheduled callbacks do not reach the
        // controller.
        if (!isDestroyedOrFinishing() && zoomController != null) {
            zoomController.refresh();
        }
    }

    // Progress animation of the capture

    static void startProgressAnimation(BaseSessionActivity activity, float from, float to) {
        if (activity.progressView == null) {
            return;
        }
        activity.progressAnimator = ValueAnimator.ofFloat(from, to);
        // Every call creates a new animator in the field, lasting 3 s; ResultAnimationListener
        // gets the same endpoints.
        activity.progressAnimator.setDuration(3000L);
        activity.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The bar's maximum is 1000.
                activity.progressView.setProgress(Math.round((Float) animation.getAnimatedValue() * 1000));
            }
        });
        activity.progressAnimator.addListener(new ResultAnimationListener(activity, from, to));
        activity.progressAnimator.start();
    }

    static void resetAnimation(BaseSessionActivity activity) {
        if (activity.progressView != null) {
            // 500 of 1000 puts the bar at half.
            activity.progressView.setProgress(500);
        }
    }

    static void finishAnimations(BaseSessionActivity activity) {
        if (activity.progressAnimator != null) {
            // Listeners are removed before cancel, because ValueAnimator.cancel also reports an
            // end to them.
            activity.progressAnimator.removeAllListeners();
            activity.progressAnimator.cancel();
            activity.progressAnimator = null;
        }
        new CancelAnimatorRunnable(activity).run();
    }

    static void onSessionEnded(BaseSessionActivity activity) {
        activity.sessionActive = false;
        activity.releaseCamera();
    }

    // Face-session view hooks

    final void resetLayout() {
        // Hides the capture views by alpha only, so they keep their layout and can be faded back
        // in.
        rootView.setBackgroundColor(Color.WHITE);
        titleView.setAlpha(0f);
        logoView.setAlpha(0f);
        instructionView.setAlpha(0f);
        progressView.setAlpha(0f);
        frameView.setAlpha(0f);
        footerView.setAlpha(0f);
        closeButton.setAlpha(0f);
        if (shutterButton != null) {
            shutterButton.setAlpha(0f);
        }
    }

    /** The configured session hook: the screen brightness rises to full during the capture. */
    final void onSessionStart() {
        float current = getWindow().getAttributes().screenBrightness;
        // A negative window brightness means the system default, so the animation then starts from
        // 0.5; it reaches full brightness after one second.
        brightnessAnimator = ValueAnimator.ofFloat(current < 0 ? 0.5f : current, 1.0f);
        brightnessAnimator.setDuration(1000L);
        brightnessAnimator.addUpdateListener(new BrightnessAnimatorListener(this));
        brightnessAnimator.start();
    }

    final void setControlsEnabled(boolean enabled) {
        closeButton.setEnabled(enabled);
        if (shutterButton != null) {
            shutterButton.setEnabled(enabled);
        }
    }

    final void updateFeedback(ExpressionType expressionType) {
        feedbackState = expressionType;
        // A null expression is still stored as the state but is not shown.
        if (expressionType != null && feedbackView != null) {
            feedbackView.updateFeedback(expressionType);
        }
    }

    /** The results overlay is in: the capture views give way to the results screen. */
    final void onResultsAnimationEnd() {
        // The animator cleanup is posted, while the results screen goes in right away.
        handler.post(new CancelAnimatorRunnable(this));
        showResultsScreen();
    }

    // ID-scan hooks (the ID-scan views are set by an ID-scan layout)

    /** The shutter: the hold-steady overlay shows and the ID capture screen takes the picture. */
    final void onTakeIDPicture(View view) {
        // Does nothing without an open camera or a clicked view.
        if (camera == null || view == null) {
            return;
        }
        handler.post(new HoldSteadyRunnable(this));
        // Only an IdCaptureActivity takes the picture; any other host just shows the hold-steady
        // overlay.
        if (this instanceof IdCaptureActivity) {
            camera.takePicture(new PictureTakenHandler((IdCaptureActivity) this));
        }
    }

    final void onIDScanTypePressed(View view) {
        if (view == null) {
            return;
        }
        // Any view other than passportButton, the photo ID button included, selects ID_CARD.
        documentType = view.getId() == ZoomViewIds.passportButton ? DocumentType.PASSPORT : DocumentType.ID_CARD;
        if (overlayView != null) {
            overlayView.setDocumentType(documentType);
        }
        handler.post(new ViewVisibilityToggler(this, false));
    }

    final void cancelCapture(boolean retry) {
        // false ends the whole session as USER_CANCELLED.
        if (retry) {
            handler.post(new ViewVisibilityToggler(this, true));
            if (takePictureButton != null) {
                takePictureButton.setEnabled(true);
            }
        } else {
            exitSession();
        }
    }

    final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            // Clearing the field lets startCamera open a new preview later.
            camera = null;
            touchHandler = null;
        }
    }

    final void toggleTorch() {
        // Without a camera the tap changes nothing, not even the stored torch state.
        if (camera != null) {
            torchOn = !torchOn;
            camera.setTorch(torchOn);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onDestroy() {
        // Set first, so isDestroyedOrFinishing is already true for any code that runs during
        // teardown.
        destroyed = true;
        // A null token removes every pending callback and message, the timeout and all posted
        // tasks included.
        handler.removeCallbacksAndMessages(null);
        finishAnimations(this);
        if (zoomController != null) {
            zoomController.setActive(false, null);
        }
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the listener holds the result, back returns that result as it stands.
        if (resultDelivered) {
            dismissSession(this, sessionResult);
        } else {
            // Before any result exists, back ends the session as USER_CANCELLED.
            exitSession();
        }
    }
}
