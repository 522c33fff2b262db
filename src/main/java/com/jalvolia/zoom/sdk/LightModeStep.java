/*
 * Once the fragment is ready, moves the controller from light-mode detection to face-expression
 * detection, but only if it is still at that step; a missing activity or controller leaves it
 * unchanged.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class LightModeStep extends WeakFragmentTask {
	private ZoomDialogFragment owner;

	LightModeStep(ZoomDialogFragment owner, Fragment fragment) {
		super(fragment);

		this.owner = owner;
	}

	@Override
	public final void onFragmentReady() {
		ZoomSessionActivity activity = (ZoomSessionActivity) this.owner.getActivity();
		ZoomController zoomController = activity != null ? activity.zoomController : null;

		if(zoomController != null && zoomController.currentStep == InitializationStep.DETECTING_LIGHT_MODE) {
			// Move on from light mode detection
			zoomController.currentStep = InitializationStep.DETECTING_FACE_EXPRESSION;
		}
	}
}
