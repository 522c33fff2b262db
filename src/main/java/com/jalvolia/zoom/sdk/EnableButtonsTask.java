/*
 * Once the fragment is ready, re-enables the parent's primary and secondary buttons and gives the
 * secondary button the active theme's button text color.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class EnableButtonsTask extends WeakFragmentTask {
	private RetryFragment parent;

	EnableButtonsTask(RetryFragment parent, Fragment fragment) {
		super(fragment);
		this.parent = parent;
	}

	@Override
	public final void onFragmentReady() {
		this.parent.primaryButton.setEnabled(true);
		this.parent.secondaryButton.setEnabled(true);
		this.parent.secondaryButton.setTextColor(FaceSdk.active.theme.buttonTextColor);
	}
}
