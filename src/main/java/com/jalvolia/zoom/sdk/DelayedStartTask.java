/*
 * Deferred callback for the ready screen. WeakFragmentTask holds the fragment and calls
 * onFragmentReady. This subclass keeps a strong reference to the owning ZoomFragment so that it
 * can reach the action button.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Runs 900 ms after the ready screen swapped to its second panel: the action button, disabled by
 * the press that led here, takes presses again, and the next one leaves the screen.
 */
final class DelayedStartTask extends WeakFragmentTask {
    /**
     * Held strongly, unlike the fragment passed to the superclass.
     */
    private final ZoomFragment owner;

    DelayedStartTask(ZoomFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentReady() {
        owner.actionButton.setEnabled(true);
    }
}
