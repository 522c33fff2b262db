/*
 * Hands the fragment to WeakFragmentTask, and when onFragmentReady fires, tells the owning
 * RetryFragment to show its next panel.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentEventAdapter extends WeakFragmentTask {
    private RetryFragment owner;

    FragmentEventAdapter(RetryFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentReady() {
        RetryFragment.showNextPanel(this.owner);
    }
}
