package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ActivityReadyTask extends WeakFragmentTask {
    private ZoomFragment2 owner;

    ActivityReadyTask(ZoomFragment2 zoomFragment2, Fragment fragment) {
        super(fragment);
        this.owner = zoomFragment2;
    }

    /**
     * getActivity is null once the owner is detached, and then nothing happens. A non-ActivityBase
     * activity makes the cast throw.
     */
    @Override
    public final void onFragmentReady() {
        ActivityBase activityBase = (ActivityBase) this.owner.getActivity();
        if (activityBase != null) {
            activityBase.proceedToNextStep();
        }
    }
}
