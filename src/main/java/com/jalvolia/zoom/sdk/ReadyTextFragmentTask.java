/*
 * Once its fragment is ready, sets the owner dialog's action button label to
 * ZoomResourceIds.zoom_action_im_ready.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ReadyTextFragmentTask extends WeakFragmentTask {
    private ZoomDialogFragment owner;

    ReadyTextFragmentTask(ZoomDialogFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentReady() {
        this.owner.actionButton.setText(ZoomResourceIds.zoom_action_im_ready);
    }
}
