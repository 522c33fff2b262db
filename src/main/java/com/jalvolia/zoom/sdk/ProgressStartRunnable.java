/*
 * Resets the host's bar to zero out of 10000 and stores the creeping animator on the host, where
 * updateProgress can find it and end it.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.view.animation.DecelerateInterpolator;

/**
 * Starts the upload bar: it creeps to a tenth of its range over 3 s while no progress has been
 * reported. updateProgress ends this animator before it moves the bar itself.
 */
final class ProgressStartRunnable extends WeakFragmentTask {
    private final ResultsFragment host;

    ProgressStartRunnable(ResultsFragment host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    public final void onFragmentReady() {
        // updateProgress works in ten-thousandths of the bar.
        host.progressBar.setMax(10000);
        host.progressBar.setProgress(0);
        // Going from 0 to 1000 out of 10000 fills a tenth of the bar. With DecelerateInterpolator
        // the bar is already at 750 halfway through the 3 s, because it moves fastest at the
        // start.
        host.progressAnimator = ObjectAnimator.ofInt(host.progressBar, "progress", 0, 1000);
        host.progressAnimator.setDuration(3000L);
        host.progressAnimator.setInterpolator(new DecelerateInterpolator());
        host.progressAnimator.start();
    }
}
