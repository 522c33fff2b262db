/*
 * Once the weakly held fragment is ready, asks the hosting activity's controller to check
 * permissions against the session config, and shows the activity's permission error if that check
 * returns false.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.content.Context;

final class ActivityPermissionCheckTask extends WeakFragmentTask {
	private ActionOwner fragment;
	private Context context;
	private ZoomSessionActivity sessionActivity;

	ActivityPermissionCheckTask(ActionOwner fragment, Fragment frag, Context context,
			ZoomSessionActivity sessionActivity) {
		super(frag);
		this.fragment = fragment;
		this.context = context;
		this.sessionActivity = sessionActivity;
	}

	@Override
	public final void onFragmentReady() {
		final BaseSessionActivity activity = (BaseSessionActivity) this.fragment.getActivity();
		final ZoomController controller = (activity != null) ? activity.zoomController : null;
		// A missing activity or controller skips the check entirely, so no error appears in that
		// case.
		if ((controller != null) && (!controller.checkPermissions(this.context, this.sessionActivity.sessionConfig))) {
			// The activity is looked up again, so the error is skipped if the fragment has lost
			// its activity since the first lookup.
			final BaseSessionActivity activity2 = (BaseSessionActivity) this.fragment.getActivity();
			if (activity2 != null) {
				activity2.showPermissionError();
			}
		}
	}
}
