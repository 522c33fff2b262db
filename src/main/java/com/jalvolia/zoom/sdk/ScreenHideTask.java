/*
 * Hides the screen's feedback and guide views and starts a fade-out of its overlay, reading all
 * three views through the HoldSteadyRunnable's screen when it runs.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class ScreenHideTask implements Runnable {
    private HoldSteadyRunnable task;

    ScreenHideTask(HoldSteadyRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps the view's layout space, so surrounding views do not shift.
        this.task.screen.feedbackView.setVisibility(View.INVISIBLE);
        OverlayView overlay = this.task.screen.overlayView;
        // Posting with zero delay queues the fade on the overlay's message queue instead of
        // running it inside this call.
        overlay.postDelayed(new FadeOutAnimator(overlay), 0L);
        this.task.screen.guideView.setVisibility(View.INVISIBLE);
    }
}
