/*
 * Holds the app's settings for the session back/cancel button: an image id, one of four
 * placements, and a rectangle. The placement starts at TOP_LEFT, and customLocation stays null
 * until setCustomLocation is called.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Rect;

/**
 * Customisation of the session's back/cancel button.
 */
public final class ButtonCustomization {
    /**
     * Where the button is shown.
     */
    public enum Location {
        TOP_LEFT,
        TOP_RIGHT,
        CUSTOM,
        DISABLED
    }

    /**
     * Drawable id of the button's image; 0 keeps the built-in image.
     */
    public int customImage = 0;
    Location location = Location.TOP_LEFT;
    Rect customLocation;

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void setCustomLocation(Rect customLocation) {
        this.customLocation = customLocation;
    }
}
