package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentEventAdapter extends WeakFragmentTask {
    private RetryFragment controller;

    FragmentEventAdapter(RetryFragment controller, Fragment fragment) {
        super(fragment);
        this.controller = controller;
    }

    @Override
    public final void onFragmentReady() {
        RetryFragment.showNextPanel(this.controller);
    }
}
