package com.jalvolia.zoom.sdk;

/**
 * Empty callback that just no ops all the callbacks so the user can just provide what they need.
 */
abstract class EmptyCallback implements ZoomController.ZoomListener {
    /**
     * These overrides are final, so subclasses cannot react to cancel, success or failure.
     */
    @Override
    public final void onCancel() {

    }

    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onFailure() {

    }
}
