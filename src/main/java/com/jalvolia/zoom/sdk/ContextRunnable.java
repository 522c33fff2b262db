package com.jalvolia.zoom.sdk;

import android.content.Context;

final class ContextRunnable implements Runnable {
	private Context context;

	ContextRunnable(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// The preview size is chosen with the context held since construction.
		CameraPreviewBase.initPreviewSize(this.context);
	}
}
