/*
 * A Runnable that calls the activity's ID-picture handler with the view looked up by the
 * take-picture button's id.
 */
package com.jalvolia.zoom.sdk;

final class TakeIdPictureRunnable implements Runnable {
    private BaseSessionActivity activity;

    TakeIdPictureRunnable(BaseSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onTakeIDPicture(activity.findViewById(activity.takePictureButton.getId()));
    }
}
