/*
 * A WeakFragmentTask that, once onFragmentReady runs, signals the listener reached through the
 * owner's host and manager.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentReleaseTask extends WeakFragmentTask {
    private FragmentOwner owner;

    FragmentReleaseTask(FragmentOwner owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentReady() {
        owner.host.manager.listener.onReady();
    }
}
