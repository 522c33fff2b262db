/*
 * Once the fragment is ready, copies its boolean zoomTimeout argument into its timeoutEnabled
 * field and passes the same value to the hosting activity.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class TimeoutArgumentTask extends WeakFragmentTask {
	private ZoomFragment fragment;

	TimeoutArgumentTask(ZoomFragment fragment, Fragment reference) {
		super(reference);
		this.fragment = fragment;
	}

	@Override
	public final void onFragmentReady() {
		final BaseSessionActivity activity = (BaseSessionActivity) this.fragment.getActivity();
		// With no activity attached, the flag is neither read nor applied. The fragment must have
		// arguments here, and a missing key reads as false.
		if (activity != null) {
			this.fragment.timeoutEnabled = this.fragment.getArguments().getBoolean("zoomTimeout");
			activity.setTimeoutEnabled(this.fragment.timeoutEnabled);
		}
	}
}
