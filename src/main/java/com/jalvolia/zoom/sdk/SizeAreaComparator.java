/*
 * Orders camera Size values by pixel area, smallest first. For example, 640x480 (307200) sorts
 * before 1280x720 (921600). Any other object type fails the cast.
 */
package com.jalvolia.zoom.sdk;

import android.util.Size;

import java.util.Comparator;

final class SizeAreaComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    Size firstSize = (Size) first;
    Size secondSize = (Size) second;
    return Integer.compare(
        firstSize.getHeight() * firstSize.getWidth(),
        secondSize.getHeight() * secondSize.getWidth());
  }
}
