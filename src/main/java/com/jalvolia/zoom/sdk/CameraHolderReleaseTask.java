/*
 * A WeakFragmentTask that, once onFragmentReady runs, releases the camera stored in the
 * ActionOwner given at construction.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class CameraHolderReleaseTask extends WeakFragmentTask {
    private ActionOwner cameraHolder;

    CameraHolderReleaseTask(ActionOwner cameraHolder, Fragment fragment) {
        super(fragment);
        this.cameraHolder = cameraHolder;
    }

    @Override
    public final void onFragmentReady() {
        cameraHolder.camera.release();
    }
}
