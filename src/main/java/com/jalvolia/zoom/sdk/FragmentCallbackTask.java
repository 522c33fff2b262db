/*
 * Fragment task that, once WeakFragmentTask reports the fragment ready, passes true and the stored
 * callback to the owner's host handleResult.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentCallbackTask extends WeakFragmentTask {
    private CaptureResult2 callback;
    private ResultTaskOwner owner;

    FragmentCallbackTask(ResultTaskOwner owner2, Fragment fragment, CaptureResult2 callback2) {
        super(fragment);
        this.owner = owner2;
        this.callback = callback2;
    }

    @Override
    public final void onFragmentReady() {
        this.owner.host.handleResult(true, this.callback);
    }
}
