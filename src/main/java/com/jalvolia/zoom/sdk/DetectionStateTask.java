/*
 * Starts the fragment's sensorMonitor with its lightListener and the session controller when both
 * exist; otherwise, if only the controller exists, sets its currentStep to
 * DETECTING_FACE_EXPRESSION.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * WeakFragmentTask that passes the session state to the fragment's listener, or else marks the
 * controller as detecting a face expression.
 */
final class DetectionStateTask extends WeakFragmentTask {
    private ZoomDialogFragment host;

    DetectionStateTask(ZoomDialogFragment host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    public final void onFragmentReady() {
        // The cast throws ClassCastException if the activity is not a ZoomSessionActivity; a null
        // activity passes through and leaves the controller null.
        BaseSessionActivity activity = (ZoomSessionActivity) this.host.getActivity();
        ZoomController controller = activity != null ? activity.zoomController : null;
        if (this.host.sensorMonitor != null && controller != null) {
            this.host.sensorMonitor.start(this.host.lightListener, controller);
        } else {
            // Reached when the monitor or the controller is null; with no controller, nothing
            // happens.
            activity = (ZoomSessionActivity) this.host.getActivity();
            if ((activity != null ? activity.zoomController : null) != null) {
                activity = (ZoomSessionActivity) this.host.getActivity();
                controller = activity != null ? activity.zoomController : null;
                controller.currentStep = InitializationStep.DETECTING_FACE_EXPRESSION;
            }
        }
    }
}
