/*
 * Stores the new monitor on the dialog fragment; the fragment's activity must be a
 * ZoomSessionActivity, or the cast throws.
 */
package com.jalvolia.zoom.sdk;

/**
 * Creates LightSensorMonitor
 */
final class InitSessionRunnable implements Runnable {
	private ZoomDialogFragment owner;

	InitSessionRunnable(ZoomDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.sensorMonitor = new LightSensorMonitor((ZoomSessionActivity) this.owner.getActivity());
	}
}
