/*
 * Reveals the results screen. It disables controls, shows the results and feedback views, and
 * fades the results view and background overlay in after 600 ms. When animateIn is false it also
 * hides the progress view, fades the feedback out and plays a flash. The overlay animation's
 * listener notifies the activity once the reveal ends.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class ShowResultsRunnable implements Runnable {
    final BaseSessionActivity activity;
    private boolean animateIn;

    ShowResultsRunnable(BaseSessionActivity baseSessionActivity, boolean animateIn) {
        this.activity = baseSessionActivity;
        this.animateIn = animateIn;
    }

    @Override
    public final void run() {
        activity.setControlsEnabled(false);
        activity.resultsLayout.setVisibility(View.VISIBLE);
        activity.feedbackView.setVisibility(View.VISIBLE);
        activity.resultsView.setVisibility(View.VISIBLE);
        if (!animateIn) {
            activity.progressView.setVisibility(View.GONE);
            activity.feedbackView.animate().alpha(0).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
            // The flash starts fully opaque and begins fading at 900 ms, just as the feedback fade
            // (600 ms delay plus 300 ms) finishes.
            activity.flashView.setAlpha(1);
            activity.flashView.animate().alpha(0).setDuration(300).setStartDelay(900).setInterpolator(new DecelerateInterpolator());
            activity.updateFeedback(activity.feedbackState);
        }
        activity.resultsView.animate().alpha(1).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
        // The config value on a 0 to 255 scale becomes a view alpha; for example 128 gives about
        // 0.502. The float cast matters because int division would give 0 for anything below 255.
        float alpha = (float) ThemeColors.getAlphaFromConfig(activity) / 255;
        activity.backgroundOverlay.animate().alpha(alpha).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator())
                .setListener(new ResultsAnimationEndListener(this));
    }
}
