/*
 * Restarts a failed session from the results screen. It checks lockout, then adds a fresh face
 * fragment or identity-check fragment, and removes the results fragment a second later.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;

final class RetryRunnable implements Runnable {
	final DelayedDismissTask holder;

	RetryRunnable(DelayedDismissTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (this.holder.owner.activity.isFinishing()) {
			return;
		}

		// A locked-out device gets the LOCKED_OUT error instead of another attempt.
		if(Heartbeat.isLockedOut(this.holder.owner.activity)) {
			BaseSessionActivity.showError(this.holder.owner.activity, SessionStatus.LOCKED_OUT);
			return;
		}

		// Retry Facemap Creation
		if (FaceSdk.active.faceScanEnabled || FaceSdk.active.faceMapEnabled) {
			Heartbeat.resetForRetry(this.holder.owner.activity);
			ZoomFragment zoomFragment = new ZoomFragment();
			Bundle args = new Bundle();
			args.putBoolean("RetryWarningFlag", false);
			args.putBoolean("zoomTimeout", false);
			zoomFragment.setArguments(args);
			this.holder.owner.activity.zoomFragment = zoomFragment;

			// Added rather than replaced, so the results fragment remains until the delayed
			// removal below.
			this.holder.owner.activity.getFragmentManager().beginTransaction().add(this.holder.owner.activity.fragmentContainerId, this.holder.owner.activity.zoomFragment, "RetryZoom").commit();
		}
		// Retry Identity Check.
		else {
			// Session state is prepared and the native session begun before the identity-check
			// fragment is shown.
			BaseSessionActivity.prepareSession(this.holder.owner.activity);
			NativeLoader.beginSession();
			ActionOwner idScanFragment = new ActionOwner();
			Bundle args = new Bundle();
			args.putString("reason", null);
			idScanFragment.setArguments(args);
			this.holder.owner.activity.idScanFragment = idScanFragment;
			this.holder.owner.activity.showIdScanFragment();
		}

		// Remove the old fragment
		new Handler().postDelayed(new RemoveFragmentStep(this, this.holder.owner.activity.resultsFragment), 1000);
	}
}
