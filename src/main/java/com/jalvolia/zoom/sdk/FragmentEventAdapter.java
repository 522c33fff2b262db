package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentEventAdapter extends WeakFragmentTask {
    private ZoomFragment2 controller;

    FragmentEventAdapter(ZoomFragment2 controller, Fragment fragment) {
        super(fragment);
        this.controller = controller;
    }

    @Override
    public final void onFragmentReady() {
        ZoomFragment2.showNextPanel(this.controller);
    }
}
