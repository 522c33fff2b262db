/*
 * Runs when the fragment is ready: it sets the text first, then enables the button unless the
 * session activity reports that the pre-session has started.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Sets the ready screen's action button to the "I'm ready" text. Without a running pre-session
 * nothing else would enable the button (the pre-session's onReady does), so it is enabled here.
 */
final class ReadyCheckTask extends WeakFragmentTask {
    private final ZoomFragment owner;

    ReadyCheckTask(ZoomFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentReady() {
        owner.actionButton.setText(ZoomResourceIds.zoom_action_im_ready);
        final BaseSessionActivity activity = (BaseSessionActivity) owner.getActivity();
        // A detached fragment, whose activity is null, also gets an enabled button. During
        // PRE_SESSION_STARTED the button is left as it was.
        if (activity == null || activity.lifecyclePhase != BaseSessionActivity.LifecyclePhase.PRE_SESSION_STARTED) {
            owner.actionButton.setEnabled(true);
        }
    }
}
