package com.jalvolia.zoom.sdk;

/**
 * Runs BaseSessionActivity.dismissSession with the session data held by the DelayedDismissRunnable.
 */
final class CallbackRunnable implements Runnable {
	private DelayedDismissRunnable holder;

	CallbackRunnable(DelayedDismissRunnable holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// DelayedDismissRunnable passes this as showResult's completion runnable.
		BaseSessionActivity.dismissSession(holder.owner.activity, holder.result);
	}
}
