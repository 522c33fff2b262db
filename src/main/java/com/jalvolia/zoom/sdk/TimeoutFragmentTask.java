package com.jalvolia.zoom.sdk;

import android.app.Fragment;

// Reads the timeout flag from the fragment arguments and passes it to the activity.
final class TimeoutFragmentTask extends WeakFragmentTask {
    private ZoomFragment owner;
    TimeoutFragmentTask(ZoomFragment owner, Fragment callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final void onFragmentReady() {
        BaseSessionActivity activity = (BaseSessionActivity) this.owner.getActivity();
        if (activity != null) {
            this.owner.timeoutEnabled = this.owner.getArguments().getBoolean("zoomTimeout");
            activity.setTimeoutEnabled(this.owner.timeoutEnabled);
        }
    }
}
