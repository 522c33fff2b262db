/*
 * Fragment base for the guidance screen: onCreateView inflates the layout, and onViewCreated binds
 * every view, may start the pre-session, then styles the views. The pre-session sets the
 * controller's step and schedules delayed steps on a main-looper handler, adding background light
 * detection when low light mode is still unresolved. Styling scales text to the screen and takes
 * button colours from the override customization once the SDK is ready. It leaves the buttons
 * disabled and the main views transparent. SessionListener re-enables the action button when the
 * controller reports ready and moves the step on when a neutral expression is seen. Subclasses
 * supply the hooks for entering the session, the first layout, capture and feedback updates.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base fragment for the session guidance dialog. It binds the views, styles them from
 * FaceSdk.active, and can start the pre-session (light mode detection, then face
 * expression check).
 */
abstract class ZoomDialogFragment extends Fragment {
    protected View                        centerContentView;
    protected ViewGroup                   bottomLayout;
    protected ImageView                   backButton;
    protected TextView                    subtextView;
    protected ImageView dialogImage;
    protected TextView                    headerView;
    private TextView                    text1;
    private TextView                    text2;
    private TextView                    text3;
    private TextView                    text4;
    protected ZoomButton actionButton;
    /**
     * Kept from onCreateView so that onPause can clear callbacks and styleViews can post
     * ViewsReadyRunnable on it.
     */
    private View rootView;
    protected ViewGroup foregroundLayout;
    protected BackgroundView backgroundView;
    /**
     * Holds the latest fadeOut animation so onPause can cancel it; each fadeOut call replaces it.
     */
    private AnimatorSet         animatorSet;
    /**
     * When set, onCreateAnimator returns it for exit transitions.
     */
    protected Animator                    enterAnimator;
    /**
     * May be null; SessionListener.onReady stops it and clears it.
     */
    LightSensorMonitor sensorMonitor;
    /**
     * Removed from the controller and set to null in SessionListener.onReady.
     */
    ZoomController.Callback zoomCallback;
    protected RelativeLayout              transitionView;

    /**
     * Normal and highlight drawables for the action button, loaded and tinted in styleViews;
     * updateLayout recolours the highlight one.
     */
    Drawable buttonBackground;
    Drawable buttonHighlight;
    /**
     * Made by beginPreSession on the main looper for its delayed steps.
     */
    private Handler handler;

    boolean sessionEnded = false;
    /**
     * Set by prepareLayout on the first global layout, so LayoutListener sizes the views once.
     */
    boolean layoutComplete = false;

    final LightSensorMonitor.LightLevelListener lightListener = new LightLevelHandler(this);

    protected abstract void onEnterSession();

    /**
     * Marks the activity's phase as pre-session, then schedules the start work. If low light mode
     * is on and not yet resolved, light detection runs in the background and follow-up steps are
     * posted at 185 ms and 2000 ms. Otherwise the controller goes straight to the face expression
     * step.
     */
    protected final void beginPreSession(Context context) {
        final ZoomSessionActivity activity = (ZoomSessionActivity) getActivity();
        if(activity != null) {
            activity.lifecyclePhase = BaseSessionActivity.LifecyclePhase.PRE_SESSION_STARTED;
        }
        // A new handler is made on each call. The start runnable runs 20 ms later, after this
        // method has already set the controller's step.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PreSessionStartRunnable(this, this, context), 20);
        // Light mode has to be detected before the face expression check can start.
        if (FaceSdk.active.lowLightMode && !FaceSdk.lightModeResolved) {
            if (activity != null && activity.zoomController != null) {
                activity.zoomController.currentStep = InitializationStep.DETECTING_LIGHT_MODE;
                if (getActivity() != null) {
                    InitSessionRunnable lightDetectionCallback = new InitSessionRunnable(this);
                    // Light detection runs off the main thread on AsyncTask's shared thread pool.
                    new RunnableTask(lightDetectionCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // Posted only when a controller exists; the 185 ms DetectionStateTask below is
                // posted even without one.
                handler.postDelayed(new LightModeStep(this, this), 2000);
            }
            handler.postDelayed(new DetectionStateTask(this, this), 185);
        } else {
            if (activity != null && activity.zoomController != null) {
                activity.zoomController.currentStep = InitializationStep.DETECTING_FACE_EXPRESSION;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    void styleViews() {
        backButton.setEnabled(false);
        if (FaceSdk.active.photoSettings.location != ButtonCustomization.Location.DISABLED) {
            backButton.setImageResource(ThemeColors.backButtonImage());
        }

        // Compares the screen ratio with 16:9; a ratio of exactly 1.77777778 gives 1.0, and e.g.
        // 2.0 gives about 1.125.
        final float sizeScaleForWindowFillHeight = ScreenUtils.getScreenRatio() / 1.77777778f;
        // Width factor: the screen width against 340 dp in pixels, times the ratio factor and the
        // text scale. It multiplies every text size set below and is handed to LayoutListener.
        final float sizeScaleForWindowWidth = Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * sizeScaleForWindowFillHeight * FaceSdk.active.textStyle.scale;

        ThemeColors.applyBackgroundOrColor(transitionView);

        subtextView.setTypeface(Typefaces.boldTypeface);
        subtextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.textSize * sizeScaleForWindowWidth);
        ThemeColors.applyTextColor(subtextView);

        headerView.setTypeface(Typefaces.boldTypeface);
        ThemeColors.applyTextColor(headerView);

        headerView.setTypeface(Typefaces.boldTypeface);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.headerTextSize * sizeScaleForWindowWidth);

        text1.setTypeface(Typefaces.lightTypeface);
        text2.setTypeface(Typefaces.lightTypeface);
        text3.setTypeface(Typefaces.lightTypeface);
        text4.setTypeface(Typefaces.lightTypeface);

        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.textSize * sizeScaleForWindowWidth);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.textSize * sizeScaleForWindowWidth);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.textSize * sizeScaleForWindowWidth);
        text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.textSize * sizeScaleForWindowWidth);

        ThemeColors.applyTextColor(text1);
        ThemeColors.applyTextColor(text2);
        ThemeColors.applyTextColor(text3);
        ThemeColors.applyTextColor(text4);

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headerView.setLetterSpacing(FaceSdk.active.theme.headerLetterSpacing);

            text1.setLetterSpacing(FaceSdk.active.theme.textLetterSpacing);
            text2.setLetterSpacing(FaceSdk.active.theme.textLetterSpacing);
            text3.setLetterSpacing(FaceSdk.active.theme.textLetterSpacing);
            text4.setLetterSpacing(FaceSdk.active.theme.textLetterSpacing);

            subtextView.setLetterSpacing(FaceSdk.active.theme.textLetterSpacing);
        }
        // DISABLED and CUSTOM both hide the built-in back button, and TOP_RIGHT moves it from the
        // start edge to the end edge. Any other location keeps the layout's placement.
        switch (FaceSdk.active.photoSettings.location) {
            case DISABLED:
                backButton.setVisibility(View.GONE);
                break;
            case CUSTOM:
                backButton.setVisibility(View.GONE);
                break;
            case TOP_RIGHT:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                backButton.setLayoutParams(layoutParams);
                break;
        }
        // Both drawables are fetched here and tinted in place; buttonBackground then becomes the
        // action button's background.
        buttonBackground = androidx.core.content.ContextCompat.getDrawable(getActivity(), ZoomDrawableIds.zoom_button_background);
        buttonHighlight = androidx.core.content.ContextCompat.getDrawable(getActivity(), ZoomDrawableIds.zoom_button_highlight_background);

        // Once FaceSdk.isReady() is true, button colours come from the override customization
        // instead of the active one.
        actionButton.setTextColor(FaceSdk.isReady() ? FaceSdk.override.theme.buttonTextColor : FaceSdk.active.theme.buttonTextColor);
        actionButton.setEnabled(false);
        actionButton.setTypeface(Typefaces.primaryTypeface);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.buttonTextSize * sizeScaleForWindowWidth);
        int buttonBackgroundColor = ThemeColors.resolveColor(getActivity(), FaceSdk.isReady() ? FaceSdk.override.theme.buttonBackgroundNormalColor : FaceSdk.active.theme.buttonBackgroundNormalColor);
        int buttonHighlightColor = ThemeColors.resolveColor(getActivity(), FaceSdk.isReady() ? FaceSdk.override.theme.buttonBackgroundHighlightColor : FaceSdk.active.theme.buttonBackgroundHighlightColor);
        int buttonBorderHighlightColor = ThemeColors.resolveColor(getActivity(), FaceSdk.isReady() ? FaceSdk.override.theme.buttonBorderColor : FaceSdk.active.theme.buttonBorderColor);

        ThemeColors.setButtonDrawableColor(getActivity(), actionButton, buttonBackground, buttonBackgroundColor);
        ThemeColors.setButtonDrawableColor(getActivity(), actionButton, buttonHighlight, buttonHighlightColor);
        // The stroke width is scaled and rounded to whole pixels, while the corner radius is
        // scaled but left fractional.
        ThemeColors.setButtonStroke(getActivity(), actionButton, buttonBackground, buttonBorderHighlightColor, Math.round(DensityUtils.dpToPx(ThemeColors.getTextPadding()) * FaceSdk.active.textStyle.scale), DensityUtils.dpToPx(ThemeColors.getCornerSize()) * FaceSdk.active.textStyle.scale);
        ThemeColors.setButtonStroke(getActivity(), actionButton, buttonHighlight, buttonBorderHighlightColor, Math.round(DensityUtils.dpToPx(ThemeColors.getTextPadding()) * FaceSdk.active.textStyle.scale), DensityUtils.dpToPx(ThemeColors.getCornerSize()) * FaceSdk.active.textStyle.scale);
        actionButton.setBackground(buttonBackground);

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionButton.setLetterSpacing(FaceSdk.active.theme.buttonLetterSpacing);
        }

        // They start transparent; nothing in this method raises their alpha again.
        actionButton.setAlpha(0);
        backButton.setAlpha(0);
        centerContentView.setAlpha(0);
        actionButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, sizeScaleForWindowWidth));
        DisplayUtil.prepareWindow(getActivity());

        backButton.setOnTouchListener(new RetryButtonTouchListener(this));
        actionButton.setOnTouchListener(new ActionButtonTouchListener(this));

        // Posted on the root view, so it runs on the main thread after this method returns.
        rootView.post(new ViewsReadyRunnable(this, this));
    }

    /**
     * Controller callback that releases pre-session resources once the controller is ready, and
     * advances the step when a neutral expression is seen.
     */
    final class SessionListener implements ZoomController.Callback {
        private ZoomDialogFragment owner;

        SessionListener() {
            owner = ZoomDialogFragment.this;
        }

        @Override
        public final void onReady() {
            // Within this class, this is the only place that enables the action button; styleViews
            // leaves it disabled.
            owner.actionButton.setEnabled(true);
            if(owner.sensorMonitor != null) {
                owner.sensorMonitor.stop();
                owner.sensorMonitor = null;
            }
            ZoomSessionActivity zoomSessionActivity = (ZoomSessionActivity) owner.getActivity();
            // Without an activity or controller, the callback stays registered and zoomCallback
            // keeps its value.
            if(zoomSessionActivity != null && zoomSessionActivity.zoomController != null) {
                zoomSessionActivity.zoomController.removeCallback(owner.zoomCallback);
                owner.zoomCallback = null;
            }
        }

        @Override
        public final void onFeedback(FeedbackMessageState feedback) {
            // Null feedback is ignored, since a switch on a null enum would throw.
            if(feedback == null) {
                return;
            }

            switch (feedback) {
                case SHOULD_NOT_SHOW_MESSAGE_NEUTRAL_EXPRESSION_DETECTED:
                    ZoomSessionActivity zoomSessionActivity = (ZoomSessionActivity) owner.getActivity();
                    if(zoomSessionActivity != null && zoomSessionActivity.zoomController != null) {
                        // A missing activity or controller leaves the step unchanged.
                        zoomSessionActivity.zoomController.currentStep = InitializationStep.READY_TO_START_ZOOM_SESSION;
                    }
                    break;
                default:
                    //Other feedback items need no handling here.
            }
        }
    }

    /**
     * Splits on a blank line: exactly two parts fill text1 and text2, e.g. "Hold still\n\nLook
     * ahead" shows both lines. No blank line, or more than one, puts the whole string in text1 and
     * hides text2. inputText must not be null.
     */
    protected final void setInstructionText(final String inputText) {
        String[] textSlices = inputText.split("\n\n");
        if(textSlices.length == 2) {
            text1.setText(textSlices[0]);
            text2.setText(textSlices[1]);
            text2.setVisibility(View.VISIBLE);
        } else {
            text1.setText(inputText);
            text2.setVisibility(View.GONE);
        }
    }

    /**
     * Fades foregroundLayout from opaque to transparent over duration milliseconds and hands the
     * completion to FadeOutListener.
     */
    protected final void fadeOut(final Runnable completion, final int duration) {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(foregroundLayout, View.ALPHA, 1, 0));
        animatorSet.setDuration(duration);
        animatorSet.addListener(new FadeOutListener(completion));
        animatorSet.start();
    }

    /**
     * Refreshes the back button image. Once FaceSdk is ready, it posts a colour animation and
     * retints the highlight drawable with the override colours. Either way it then calls
     * onFeedbackUpdate.
     */
    public void updateLayout() {
        if (FaceSdk.active.photoSettings.location != ButtonCustomization.Location.DISABLED) {
            backButton.setImageResource(ThemeColors.backButtonImage());
        }
        if (FaceSdk.isReady()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ColorAnimationStep(this, this));
            int buttonBackgroundColor = ThemeColors.resolveColor(getActivity(), FaceSdk.isReady() ? FaceSdk.override.theme.buttonBackgroundHighlightColor : FaceSdk.active.theme.buttonBackgroundHighlightColor);
            int buttonBorderHighlightColor = ThemeColors.resolveColor(getActivity(), FaceSdk.isReady() ? FaceSdk.override.theme.buttonBorderColor : FaceSdk.active.theme.buttonBorderColor);
            ThemeColors.setButtonDrawableColor(getActivity(), this.actionButton, this.buttonHighlight, buttonBackgroundColor);
            ThemeColors.setButtonStroke(getActivity(), this.actionButton, this.buttonHighlight, buttonBorderHighlightColor, Math.round(DensityUtils.dpToPx(ThemeColors.getTextPadding()) * FaceSdk.active.textStyle.scale), DensityUtils.dpToPx(ThemeColors.getCornerSize()) * FaceSdk.active.textStyle.scale);
        }
        onFeedbackUpdate();
    }

    protected abstract void onLayoutApplied();

    /**
     * Called by LayoutListener on the first layout: marks it done and runs the screen's hook.
     */
    final void prepareLayout() {
        // The flag is set before the hook runs, so the hook already sees the layout as complete.
        layoutComplete = true;
        onLayoutApplied();
    }

    protected abstract void onBeginCapture();

    protected abstract void onFeedbackUpdate();

    /**
     * By default, being ready to start just enters the session.
     */
    protected void onReadyToStart() {
        onEnterSession();
    }

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Exit transitions use enterAnimator when one is set; enter transitions, and exits with no
        // animator set, fall back to the default.
        return (enter || enterAnimator == null) ? super.onCreateAnimator(transit, enter, nextAnim) : enterAnimator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle sis) {
        rootView = inflater.inflate(tech.elvirel.veriface.R.layout.zoom_dialog_fragment, container, false);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        rootView.removeCallbacks(null);

        // Stops a running fadeOut while the fragment is paused.
        if(animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle sis) {
        super.onViewCreated(view, sis);

        centerContentView = view.findViewById(ZoomViewIds.centerContentView);
        backgroundView = view.findViewById(ZoomViewIds.zoomDialogBackground);
        bottomLayout = view.findViewById(ZoomViewIds.bottomLayout);
        foregroundLayout = view.findViewById(ZoomViewIds.zoomDialogForeground);
        backButton = view.findViewById(ZoomViewIds.backButton);
        subtextView = view.findViewById(ZoomViewIds.zoomDialogIconSubtext);
        dialogImage = view.findViewById(ZoomViewIds.zoomDialogImage);
        headerView = view.findViewById(ZoomViewIds.zoomDialogHeader);
        text1 = view.findViewById(ZoomViewIds.zoomDialogText1);
        text2 = view.findViewById(ZoomViewIds.zoomDialogText2);
        text3 = view.findViewById(ZoomViewIds.zoomDialogText3);
        text4 = view.findViewById(ZoomViewIds.zoomDialogText4);
        actionButton = view.findViewById(ZoomViewIds.zoomDialogActionButton);
        transitionView = view.findViewById(ZoomViewIds.guidanceTransitionView);
        ZoomSessionActivity zoomSessionActivity = (ZoomSessionActivity) getActivity();
        // The pre-session starts only when it is enabled in the active settings, the activity has
        // a controller, and camera permission is granted. styleViews runs in every case.
        if(FaceSdk.active.preSessionEnabled && zoomSessionActivity != null && zoomSessionActivity.zoomController != null && zoomSessionActivity.cameraPermissionState() == BaseSessionActivity.PermissionState.GRANTED) {
            beginPreSession(zoomSessionActivity);
        }
        styleViews();
    }
}
