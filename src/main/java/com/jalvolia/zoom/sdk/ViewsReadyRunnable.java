/*
 * Defers onBeginCapture of a ZoomDialogFragment to a posted task that holds the fragment through
 * WeakFragmentTask.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Posted by styleViews once the views are bound and styled: runs the screen's own setup
 * (onBeginCapture) while the fragment is attached.
 */
final class ViewsReadyRunnable extends WeakFragmentTask {
    private final ZoomDialogFragment owner;

    ViewsReadyRunnable(ZoomDialogFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentReady() {
        owner.onBeginCapture();
    }
}
