/*
 * Drives the session screen's centre panel: shows a primary or secondary panel, steps between them
 * as the session is entered, and keeps a 60-second timeout armed on timeoutHandler. stage records
 * how far this flow has gone. onPause and onFeedbackUpdate cancel everything pending on the
 * handler and stop the primary slideshow.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ZoomFragment extends ZoomDialogFragment {
    PrimaryPanel primaryPanel;
    SecondaryPanel secondaryPanel;
    /**
     * Stays 0 while the first panel is shown; onEnterSession fades out once stage is above 0.
     */
    int stage = 0;
    private Handler timeoutHandler;
    boolean timeoutEnabled;

    @Override
    protected final void onEnterSession() {
        if (primaryPanel != null && primaryPanel.slideshow != null) {
            primaryPanel.slideshow.stop();
        }
        // With the secondary panel enabled, the first call swaps it in, posts DelayedStartTask for
        // 900 ms and leaves stage at 1; the next call sees stage 1, cancels the timeout and fades
        // out. With it disabled, the first call goes straight to the fade.
        if (stage == 0) {
            if (FaceSdk.active.secondaryEnabled) {
                getFragmentManager().beginTransaction().setCustomAnimations(
                        ZoomAnimIds.zoom_slide_in_left, ZoomAnimIds.zoom_slide_out_left
                ).replace(ZoomViewIds.centerContentFrameLayout, secondaryPanel, "centerContentFrameLayout").commitAllowingStateLoss();
                backgroundView.reveal();
            } else {
                stage++;
            }
        }
        if (stage > 0) {
            if (timeoutHandler != null) {
                // Passing null removes every pending callback and message, so both the timeout
                // task and any queued ReadyCheckTask are dropped.
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
            fadeOut(new ActivityReadyTask(this, this), 1000);
        } else {
            new Handler().postDelayed(new DelayedStartTask(this, this), 900L);
        }
        stage++;
    }

    @Override
    protected final void onLayoutApplied() {
        new Handler(Looper.getMainLooper()).post(new TextColorFadeTask(this, this));
        backgroundView.postDelayed(new ColorTransitionRunnable(backgroundView), 0L);
    }

    @Override
    protected final void onBeginCapture() {
        transitionView.setVisibility(View.GONE);
        actionButton.setEnabled(false);
        int alpha = ThemeColors.getAlphaForContext(getActivity());
        backgroundView.postDelayed(new AlphaAnimationRunnable(backgroundView, alpha, 0), 0L);
        // A new 60-second timeout is armed only when none is pending, so repeated captures do not
        // stack timeouts.
        if (timeoutHandler == null) {
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(new TimeoutArgumentTask(this, this), 60000L);
        }
        timeoutHandler.post(new ReadyCheckTask(this, this));
    }

    @Override
    protected final void onFeedbackUpdate() {
        BaseSessionActivity activity = (BaseSessionActivity) getActivity();
        if (activity != null) {
            activity.setTimeoutEnabled(timeoutEnabled);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if (primaryPanel != null && primaryPanel.slideshow != null) {
            primaryPanel.slideshow.stop();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new TimeoutArgumentTask(this, this), 60000L);
        getArguments().getBoolean("RetryWarningFlag");
        // getBoolean returns false when the key is absent, but getArguments must not return null
        // here.
        timeoutEnabled = getArguments().getBoolean("zoomTimeout");
        secondaryPanel = SecondaryPanel.show("", "", SecondaryPanel.Level.GENERIC);
        primaryPanel = new PrimaryPanel();
        // The primary panel is added only when model lists are loaded and getReadyToZoom is set;
        // if that fails and the secondary panel is disabled, no panel is added.
        if (NativeLoader.getModelLists().size() != 0 && FaceSdk.active.getReadyToZoom) {
            getFragmentManager().beginTransaction().setCustomAnimations(
                    ZoomAnimIds.zoom_no_delay_fade_in, 0
            ).add(ZoomViewIds.centerContentFrameLayout, primaryPanel).commitAllowingStateLoss();
        } else if (FaceSdk.active.secondaryEnabled) {
            getFragmentManager().beginTransaction().setCustomAnimations(
                    ZoomAnimIds.zoom_no_delay_fade_in, 0
            ).add(ZoomViewIds.centerContentFrameLayout, secondaryPanel).commitAllowingStateLoss();
            // The secondary panel is already in place, so the first onEnterSession goes straight
            // to the fade.
            stage = 1;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            // Nulling the handler lets the next onBeginCapture arm a fresh 60-second timeout.
            timeoutHandler = null;
        }
        if (primaryPanel != null && primaryPanel.slideshow != null) {
            primaryPanel.slideshow.stop();
        }
    }
}
