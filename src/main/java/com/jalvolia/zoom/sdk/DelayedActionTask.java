/*
 * Runs the onFinished callback of the ResultAnimationTask that owns the given ShowDelayedListener,
 * reached through host.host, from onFragmentReady.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * WeakFragmentTask that runs the result animation's onFinished callback.
 */
final class DelayedActionTask extends WeakFragmentTask {
    private ShowDelayedListener host;

    DelayedActionTask(ShowDelayedListener animationListener, Fragment fragment) {
        super(fragment);
        this.host = animationListener;
    }

    @Override
    public final void onFragmentReady() {
        this.host.host.onFinished.run();
    }
}
