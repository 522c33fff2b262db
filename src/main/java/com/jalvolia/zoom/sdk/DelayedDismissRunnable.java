/*
 * Shows a success result on the activity's results fragment and passes a CallbackRunnable that
 * dismisses the session with the held result; does nothing without a results fragment.
 */
package com.jalvolia.zoom.sdk;

final class DelayedDismissRunnable implements Runnable {
	final BaseSessionActivity.SessionHolder owner;
	final SessionResult result;

	DelayedDismissRunnable(BaseSessionActivity.SessionHolder owner, SessionResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		if(this.owner.activity.resultsFragment != null) {
			this.owner.activity.resultsFragment.showResult(true, new CallbackRunnable(this));
		}
	}
}
