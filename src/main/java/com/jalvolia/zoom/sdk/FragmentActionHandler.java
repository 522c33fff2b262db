package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentActionHandler extends WeakFragmentTask {
    private ZoomFragment2 host;

    FragmentActionHandler(ZoomFragment2 host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    public final void onFragmentReady() {
        ZoomFragment2.runFragmentTask(this.host);
    }
}
