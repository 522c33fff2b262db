package com.jalvolia.zoom.sdk;

import android.app.FragmentTransaction;

final class RemoveFragmentTask implements Runnable {
	private BaseSessionActivity fragment;

	RemoveFragmentTask(BaseSessionActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if ((this.fragment.dialogFragment == null) || (this.fragment.isFragmentShown())) {
			return;
		}

		// No enter animation, fade on exit. commitAllowingStateLoss lets this run after state is
		// saved; the removal is then lost on restore.
		final FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(0, ZoomAnimIds.zoom_fade_out);
		transaction.remove(this.fragment.dialogFragment);
		transaction.commitAllowingStateLoss();
	}
}
