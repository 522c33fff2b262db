/*
 * Removes the activity's results fragment as read when this runs, not the fragment given to the
 * constructor. It uses commitAllowingStateLoss so a saved state doesn't throw, then reports the
 * removal. Skipped while finishing.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class RemoveFragmentStep extends WeakFragmentTask {
	private RetryRunnable retry;

	RemoveFragmentStep(RetryRunnable retry, Fragment fragment) {
		super(fragment);

		this.retry = retry;
	}

	@Override
	final void onFragmentReady() {
		if(this.retry.holder.owner.activity.isFinishing()) {
			return;
		}

		this.retry.holder.owner.activity.getFragmentManager().beginTransaction().remove(this.retry.holder.owner.activity.resultsFragment).commitAllowingStateLoss();
		BaseSessionActivity.onFragmentRemoved(this.retry.holder.owner.activity);
	}
}
