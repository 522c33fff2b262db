/*
 * Launches the session activity for a result and reads its outcome back. Callback and config are
 * kept in static fields, so a later start replaces those of an earlier one.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ZoomSessionActivity extends BaseSessionActivity {
	static OnResultListener sessionCallbacks;

	static ZoomSessionConfig sessionConfigHolder;

	public static SessionResult getSessionResult(Intent zoomSessionActivityResult) {
		return zoomSessionActivityResult.getParcelableExtra("zoomsdk.signup.sessionResult");
	}

	/**
	 * Adds the token extra only when it is non-null. The context must be an Activity, since it is
	 * cast to start for result with request code 1002.
	 */
	public static void start(Context parentContext, OnResultListener callback, ZoomSessionConfig sessionConfig, String serverSessionToken) {
		Intent intent = new Intent(parentContext, ZoomSessionActivity.class);
		if (serverSessionToken != null) {
			intent.putExtra("zoom.serverSessionToken", serverSessionToken);
		}

		sessionCallbacks = callback;
		sessionConfigHolder = sessionConfig;
		((Activity) parentContext).startActivityForResult(intent, 1002);
	}

	public static void start(Context parentContext, OnResultListener callback, String serverSessionToken) {
		start(parentContext, callback, null, serverSessionToken);
	}

}
