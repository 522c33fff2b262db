/*
 * Registers the dialog's listener at most once: the listener is stored on the dialog before it
 * reaches the controller, and any later run that finds it set returns at once.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.content.Context;

/**
 * Starts the pre-session: registers the dialog's SessionListener with the session's controller,
 * which then reports the face expression (onFeedback) and readiness (onReady).
 */
final class PreSessionStartRunnable extends WeakFragmentTask {
    private final ZoomDialogFragment owner;
    private final Context context;

    PreSessionStartRunnable(ZoomDialogFragment owner, Fragment fragment, Context context) {
        super(fragment);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onFragmentReady() {
        // Any other host context has no controller to register with, so the run ends without a
        // listener.
        if (!(context instanceof ZoomSessionActivity)) {
            return;
        }
        final ZoomController controller = ((ZoomSessionActivity) context).zoomController;
        if (controller == null || owner.zoomCallback != null) {
            return;
        }
        owner.zoomCallback = owner.new SessionListener();
        controller.setCallback(owner.zoomCallback);
    }
}
