/*
 * When WeakFragmentTask calls onFragmentReady, enables the action button of the RetryFragment
 * passed in, through the static RetryFragment.enableActionButton.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentActionHandler extends WeakFragmentTask {
    private RetryFragment host;

    FragmentActionHandler(RetryFragment host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    public final void onFragmentReady() {
        RetryFragment.enableActionButton(this.host);
    }
}
