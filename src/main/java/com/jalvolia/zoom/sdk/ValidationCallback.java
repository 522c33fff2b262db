/*
 * Maps an upload result to a validation state and a success flag, then always reports that flag to
 * the held callback. Success gives VALIDATED and true unless cached, which gives
 * VERSION_DEPRECATED and false; failure gives REJECTED and false.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

final class ValidationCallback extends SessionUploader.ResultCallback {
	private Context context;
	private FaceSdk.ResultCallback callback;

	ValidationCallback(Context context, FaceSdk.ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onResult(SessionUploader.CallbackResult result) {
		boolean success;

		if(result != null) {
			if(result.success) {
				if(!result.cached) {
					ScreenUtils.validationState = ScreenUtils.ValidationStatus.VALIDATED;
					success = true;
				}
				else {
					ScreenUtils.validationState = ScreenUtils.ValidationStatus.VERSION_DEPRECATED;
					success = false;
				}
			}
			else {
				ScreenUtils.validationState = ScreenUtils.ValidationStatus.REJECTED;
				success = false;
			}
		}
		else {
			// A null result starts as NETWORK_ERROR and false; a stored version upgrades it to a
			// successful grace period.
			ScreenUtils.validationState = ScreenUtils.ValidationStatus.NETWORK_ERROR;
			if(SecureConfig.hasVersion(this.context)) {
				ScreenUtils.validationState = ScreenUtils.ValidationStatus.IN_GRACE_PERIOD; // only set to in grace period if response was null, meaning there is a problem communicating with the server
				success = true;
			}
			else {
				success = false;
			}
		}

		ScreenUtils.notifyValidation(this.callback, success);
	}
}
