/*
 * Switches the results screen from waiting to showing the outcome, using the host's shared
 * progress fields. The work runs in onFragmentReady, the WeakFragmentTask hook.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Posted by showResult on the UI thread: stops the creeping progress, fills the bar and shows the
 * result background and animation (showBackground), which runs the completion at its end.
 */
final class UiUpdateRunnable extends WeakFragmentTask {
    private final ResultsFragment host;
    private final boolean success;
    private final Runnable completion;

    UiUpdateRunnable(ResultsFragment host, Fragment fragment, boolean success, Runnable completion) {
        super(fragment);
        this.host = host;
        this.success = success;
        this.completion = completion;
    }

    @Override
    public final void onFragmentReady() {
        // The animator is cancelled before the bar is filled, so it does not move the bar again
        // afterwards. The field is cleared so nothing cancels it a second time.
        if (host.progressAnimator != null) {
            host.progressAnimator.cancel();
            host.progressAnimator = null;
        }
        if (host.progressBar != null) {
            host.progressBar.setProgress(host.progressBar.getMax());
        }
        // Comes last, so the completion starts only after the bar is full.
        host.showBackground(success, completion);
    }
}
