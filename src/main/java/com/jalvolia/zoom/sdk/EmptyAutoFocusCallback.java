/*
 * Supplies an autofocus callback whose handler ignores both the success flag and the camera.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.Camera;

final class EmptyAutoFocusCallback implements Camera.AutoFocusCallback {
	@Override
	public final void onAutoFocus(final boolean success, final Camera camera) {
	}
}
