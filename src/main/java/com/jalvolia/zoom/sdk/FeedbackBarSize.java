/*
 * Immutable width and height pair for the feedback bar; the values are stored as given.
 */
package com.jalvolia.zoom.sdk;

public final class FeedbackBarSize {
    public final int width;
    public final int height;

    public FeedbackBarSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
