/*
 * Removes the activity's dialog fragment with a fade-out exit animation, unless there is none or
 * it still counts as shown.
 */
package com.jalvolia.zoom.sdk;

import android.app.FragmentTransaction;

final class RemoveFragmentTask implements Runnable {
	private BaseSessionActivity activity;

	RemoveFragmentTask(BaseSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Nothing is removed when no dialog fragment exists or isFragmentShown returns true.
		if ((this.activity.dialogFragment == null) || (this.activity.isFragmentShown())) {
			return;
		}

		final FragmentTransaction transaction = this.activity.getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(0, ZoomAnimIds.zoom_fade_out);
		transaction.remove(this.activity.dialogFragment);
		// commitAllowingStateLoss lets the removal go through even after the activity's state was
		// saved, where commit would throw.
		transaction.commitAllowingStateLoss();
	}
}
