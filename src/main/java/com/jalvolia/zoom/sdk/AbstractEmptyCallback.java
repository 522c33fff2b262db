package com.jalvolia.zoom.sdk;

/**
 * Base callback whose onReady is final and empty, so subclasses cannot override it.
 */
abstract class AbstractEmptyCallback implements ZoomController.Callback {
    @Override
    public final void onReady() {
    }

    AbstractEmptyCallback() {
    }
}
