/*
 * Adds the retry content to the dialog's centre frame and answers the base dialog's hooks. Presses
 * are counted in stage, the start of capture disables every button and fades the background, and a
 * feedback update ends the session. Each delayed step is a runnable that is built with this
 * fragment and posted to the main looper.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tech.elvirel.veriface.R;

/**
 * The retry guidance screen: the ideal image and the user's image side by side with a label
 * each, and two buttons. The first press on the action button moves on to the second panel
 * (nextFragment); the next one leaves the screen.
 */
final class RetryFragment extends ZoomDialogFragment {
    Button primaryButton;
    Button secondaryButton;
    SecondaryPanel nextFragment;
    FeedbackViewHolder feedbackViews;
    private View retryContent;
    /**
     * 0 before the first action press and 1 after it; onEnterSession never raises it past 1.
     */
    private int stage = 0;

    /**
     * Lets the action button take presses again (FragmentActionHandler).
     */
    static void enableActionButton(RetryFragment fragment) {
        fragment.actionButton.setEnabled(true);
    }

    /**
     * Fades the side-by-side content out; FragmentTransitionListener then shows nextFragment.
     */
    static void showNextPanel(RetryFragment fragment) {
        // ViewPropertyAnimator keeps a listener set this way for later animations on the same
        // view, so any later animate() call on retryContent needs its own setListener call.
        fragment.retryContent.animate().alpha(0.0f).setDuration(500L).setListener(new FragmentTransitionListener(fragment));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Made with empty texts so the panel keeps its layout's own message and hint.
        nextFragment = SecondaryPanel.show("", "", SecondaryPanel.Level.GENERIC);
    }

    @Override
    public final void onViewCreated(View view, Bundle sis) {
        final ViewGroup frame = view.findViewById(ZoomViewIds.centerContentFrameLayout);
        // Inflated against the frame with attachToRoot false, so it gets the frame's layout
        // params, and then added to the frame explicitly.
        retryContent = LayoutInflater.from(view.getContext()).inflate(R.layout.zoom_retry_content, frame, false);
        frame.addView(retryContent);
        primaryButton = retryContent.findViewById(R.id.zoomRetryPrimaryButton);
        secondaryButton = retryContent.findViewById(R.id.zoomRetrySecondaryButton);
        feedbackViews = new FeedbackViewHolder(retryContent.findViewById(ZoomViewIds.idealZoomText),
                retryContent.findViewById(ZoomViewIds.yourZoomText));
        // The content and its views exist before super.onViewCreated runs, so they are already set
        // when the base dialog does its own setup.
        super.onViewCreated(view, sis);
    }

    @Override
    protected final void onEnterSession() {
        if (stage == 0) {
            stage++;
            // On the first press, FragmentEventAdapter runs on the next pass of the loop and
            // FragmentActionHandler runs 900 ms later, which lets the action button take presses
            // again.
            new Handler(Looper.getMainLooper()).post(new FragmentEventAdapter(this, this));
            new Handler(Looper.getMainLooper()).postDelayed(new FragmentActionHandler(this, this), 900L);
            return;
        }
        fadeOut(new ActivityReadyTask(this, this), 1000);
    }

    @Override
    protected final void onLayoutApplied() {
        new Handler(Looper.getMainLooper()).post(new TextColorAnimationTask(this, this));
    }

    @Override
    protected final void onBeginCapture() {
        actionButton.setEnabled(false);
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        // A delay of 0 ms still queues the fade on the background view, after any work already
        // pending there. The buttons come back through EnableButtonsTask after 1000 ms.
        backgroundView.postDelayed(new BackgroundFadeTask(this, this), 0L);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ReadyTextFragmentTask(this, this));
        handler.postDelayed(new EnableButtonsTask(this, this), 1000L);
    }

    @Override
    protected final void onFeedbackUpdate() {
        // A detached fragment has no activity, and the update is then dropped.
        final BaseSessionActivity activity = (BaseSessionActivity) getActivity();
        if (activity != null) {
            activity.exitSession();
        }
    }
}
