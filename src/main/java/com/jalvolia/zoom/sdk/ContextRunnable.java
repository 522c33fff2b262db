package com.jalvolia.zoom.sdk;

import android.content.Context;

final class ContextRunnable implements Runnable {
	private Context context;

	ContextRunnable(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// Camera info is read from the context held since construction.
		CameraPreviewBase.initCameraInfo(this.context);
	}
}
