package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Callback task that notifies the host Activity from the Fragment that the results were shown.
 */
final class ActivityCallbackTask extends WeakFragmentTask {
    private ResultsFragment host;

    ActivityCallbackTask(ResultsFragment host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    public final void onFragmentReady() {
        // The cast fails if the host activity is not an BaseSessionActivity.
        BaseSessionActivity activityBase = (BaseSessionActivity) host.getActivity();

        // getActivity() returns null once the fragment is detached; the notice is skipped then.
        if (activityBase != null) {
            activityBase.onResultsShown();
        }
    }
}
