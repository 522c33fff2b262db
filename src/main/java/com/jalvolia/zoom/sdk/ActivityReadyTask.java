package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ActivityReadyTask extends WeakFragmentTask {
    private ZoomDialogFragment owner;

    ActivityReadyTask(ZoomDialogFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    /**
     * getActivity is null once the owner is detached, and then nothing happens. A non-BaseSessionActivity
     * activity makes the cast throw.
     */
    @Override
    public final void onFragmentReady() {
        BaseSessionActivity activityBase = (BaseSessionActivity) this.owner.getActivity();
        if (activityBase != null) {
            activityBase.proceedToNextStep();
        }
    }
}
