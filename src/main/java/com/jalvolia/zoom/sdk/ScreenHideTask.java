package com.jalvolia.zoom.sdk;

final class ScreenHideTask implements Runnable {
    private HoldSteadyRunnable screen;

    ScreenHideTask(HoldSteadyRunnable screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.screen.feedbackView.setVisibility(4);
        OverlayView overlay = this.screen.screen.overlayView;
        overlay.postDelayed(new FadeOutAnimator(overlay), 0L);
        this.screen.screen.guideView.setVisibility(4);
    }
}
