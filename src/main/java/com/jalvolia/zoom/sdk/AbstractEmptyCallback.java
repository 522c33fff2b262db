package com.jalvolia.zoom.sdk;

/**
 * Base callback whose onCompleted is final and empty, so subclasses cannot override it.
 */
abstract class AbstractEmptyCallback implements ZoomController.Callback {
    @Override
    public final void onCompleted() {
    }

    AbstractEmptyCallback() {
    }
}
