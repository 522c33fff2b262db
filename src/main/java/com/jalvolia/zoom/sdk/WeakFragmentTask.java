/*
 * Base for delayed tasks that hold their fragment weakly and call onFragmentReady only if the
 * fragment still exists and is added when the task runs.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

import java.lang.ref.WeakReference;

abstract class WeakFragmentTask implements Runnable {
    private WeakReference<Fragment> fragmentRef;

    WeakFragmentTask(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    abstract void onFragmentReady();

    @Override
    public void run() {
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            onFragmentReady();
        }
    }
}
