/*
 * Compares raw-typed camera size objects by width times height, for use when sorting.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.Camera;

import java.util.Comparator;

// Orders camera sizes by area, largest first.
final class CameraSizeAreaComparator implements Comparator {
	@Override
	public final int compare(final Object a, final Object b) {
		final Camera.Size sizeA = (Camera.Size) a;
		final Camera.Size sizeB = (Camera.Size) b;
		final int areaA = sizeA.width * sizeA.height;
		final int areaB = sizeB.width * sizeB.height;
		// For 640x480 (307200) against 1280x720 (921600) this returns 614400, so the larger size
		// sorts first; equal areas give 0.
		return areaB - areaA;
	}
}
