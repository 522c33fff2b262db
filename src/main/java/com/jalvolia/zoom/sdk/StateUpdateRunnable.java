package com.jalvolia.zoom.sdk;

final class StateUpdateRunnable implements Runnable {
	private ZoomController session;

	StateUpdateRunnable(ZoomController session) {
		this.session = session;
	}

	/**
	 * Lets applyState run on whatever thread or queue runs this.
	 */
	@Override
	public final void run() {
		this.session.applyState();
	}
}
