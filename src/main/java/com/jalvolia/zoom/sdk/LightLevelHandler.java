/*
 * Restyles the pre-session dialog for low light. It sets the SDK's light-mode flags and then posts
 * a layout update to the main thread.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Low light found during the pre-session: the alternate (override) customization becomes the one
 * in use, light mode counts as resolved, and the dialog restyles itself on the main thread.
 */
final class LightLevelHandler implements LightSensorMonitor.LightLevelListener {
    private final ZoomDialogFragment owner;

    LightLevelHandler(ZoomDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLowLight() {
        // Both flags are set on the sensor thread before the post, so they are already set when
        // updateLayout runs.
        FaceSdk.lightModeResolved = true;
        FaceSdk.ready = true;
        // The sensor timer calls this on its own thread; views change only on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The post may run after the dialog has been removed, and updateLayout would then
                // touch a detached fragment.
                if (owner.isAdded()) {
                    owner.updateLayout();
                }
            }
        });
    }
}
