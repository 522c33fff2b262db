/*
 * Sorts Size values by pixel area, largest first.
 */
package com.jalvolia.zoom.sdk;

import android.util.Size;

import java.util.Comparator;

final class SizeAreaDescendingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Size firstSize = (Size) first;
        Size secondSize = (Size) second;
        // For 1280x720 against 1920x1080 this gives 2073600 - 921600 = 1152000, which is positive,
        // so 1280x720 sorts after; equal areas give 0.
        return (secondSize.getWidth() * secondSize.getHeight()) - (firstSize.getWidth() * firstSize.getHeight());
    }
}
