/*
 * Holds one view so that running this, for example after posting, enables that view again.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class EnableViewRunnable implements Runnable {
	private View view;

	EnableViewRunnable(View view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.setEnabled(true);
	}
}
