/*
 * When WeakFragmentTask reports the fragment ready, posts an AlphaAnimationTask for the host
 * RetryFragment's backgroundView; it does nothing while that view is null.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class BackgroundFadeTask extends WeakFragmentTask {
    private RetryFragment host;

    BackgroundFadeTask(RetryFragment host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    public final void onFragmentReady() {
        BackgroundView backgroundView = host.backgroundView;
        if (backgroundView != null) {
            backgroundView.postDelayed(new AlphaAnimationTask(backgroundView), 0);
        }
    }
}
