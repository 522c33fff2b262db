package com.jalvolia.zoom.sdk;

import android.content.Context;

final class ContextUpdateRunnable implements Runnable {
	private Context context;
	private FaceSdk.ResultCallback sessionConfig;

	ContextUpdateRunnable(Context context, FaceSdk.ResultCallback sessionConfig) {
		this.context = context;
		this.sessionConfig = sessionConfig;
	}

	@Override
	public final void run() {
		// The cache is always cleared before setupSession runs with the callback.
		ScreenUtils.clearCache(context);

		ScreenUtils.setupSession(context, sessionConfig);
	}
}
