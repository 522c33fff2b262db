/*
 * Calls the controller's applyState when run, so that a state update can be posted as a Runnable.
 */
package com.jalvolia.zoom.sdk;

final class StateUpdateRunnable implements Runnable {
	private ZoomController controller;

	StateUpdateRunnable(ZoomController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.applyState();
	}
}
