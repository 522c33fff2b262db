/*
 * Once its fragment is ready, removes the activity's overlay fragment if there is one, then calls
 * BaseSessionActivity.onOverlayRemoved. Nothing happens while the activity is finishing.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.app.FragmentTransaction;

final class FragmentRemovalTask extends WeakFragmentTask {
    private BaseSessionActivity activity;

    FragmentRemovalTask(BaseSessionActivity baseSessionActivity, Fragment fragment) {
        super(fragment);
        this.activity = baseSessionActivity;
    }

    @Override
    public final void onFragmentReady() {
        if (!this.activity.isFinishing()) {
            FragmentTransaction transaction = this.activity.getFragmentManager().beginTransaction();
            if (!(this.activity.overlayFragment == null || this.activity.isFinishing())) {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, where a plain commit would throw.
                transaction.remove(this.activity.overlayFragment).commitAllowingStateLoss();
            }
            BaseSessionActivity.onOverlayRemoved(this.activity);
        }
    }
}
