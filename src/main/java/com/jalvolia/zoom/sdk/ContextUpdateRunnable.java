/*
 * Clears ScreenUtils' cache for the held context before starting session setup with the held
 * callback, in that fixed order each time it runs.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

final class ContextUpdateRunnable implements Runnable {
	private Context context;
	private FaceSdk.ResultCallback callback;

	ContextUpdateRunnable(Context context, FaceSdk.ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void run() {
		ScreenUtils.clearCache(context);

		ScreenUtils.setupSession(context, callback);
	}
}
