package com.jalvolia.zoom.sdk;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class ShowResultsRunnable implements Runnable {
    final BaseSessionActivity fragment;
    private boolean animateIn;

    ShowResultsRunnable(BaseSessionActivity baseSessionActivity, boolean animateIn) {
        this.fragment = baseSessionActivity;
        this.animateIn = animateIn;
    }

    @Override
    public final void run() {
        fragment.setControlsEnabled(false);
        fragment.resultsLayout.setVisibility(View.VISIBLE);
        fragment.feedbackView.setVisibility(View.VISIBLE);
        fragment.resultsView.setVisibility(View.VISIBLE);
        if (!animateIn) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.feedbackView.animate().alpha(0).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
            fragment.flashView.setAlpha(1);
            fragment.flashView.animate().alpha(0).setDuration(300).setStartDelay(900).setInterpolator(new DecelerateInterpolator());
            fragment.updateFeedback(fragment.feedbackState);
        }
        fragment.resultsView.animate().alpha(1).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
        float alpha = (float) ThemeColors.getAlphaFromConfig(fragment) / 255;
        fragment.backgroundOverlay.animate().alpha(alpha).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator())
                .setListener(new ResultsAnimationEndListener(this));
    }
}
