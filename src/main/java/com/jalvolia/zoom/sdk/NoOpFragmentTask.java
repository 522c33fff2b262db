/*
 * Fragment task with an empty ready callback, so its ready step does nothing.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class NoOpFragmentTask extends WeakFragmentTask {
	NoOpFragmentTask(Fragment fragment) {
		super(fragment);
	}

	@Override
	public final void onFragmentReady() {
	}
}
