/*
 * Fades the result container to full opacity over 800 ms with a decelerating curve; a
 * ViewPropertyAnimator starts on its own, so no start() call is needed.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.view.animation.DecelerateInterpolator;

/**
 * WeakFragmentTask that fades the result container in.
 */
final class FadeInLayoutTask extends WeakFragmentTask {
    private ResultsFragment host;

    FadeInLayoutTask(ResultsFragment host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    public final void onFragmentReady() {
        this.host.resultContainer.animate()
            .alpha(1f)
            .setDuration(800)
            .setStartDelay(0)
            .setInterpolator(new DecelerateInterpolator());
    }
}
