/*
 * Sets the validation state to VALIDATED on a successful result; a null or failed result leaves it
 * untouched.
 */
package com.jalvolia.zoom.sdk;

final class ValidatedCallback extends SessionUploader.ResultCallback {
	@Override
	public final void onResult(SessionUploader.CallbackResult result) {
		if(result == null || !result.success) {
			return;
		}

		ScreenUtils.validationState = ScreenUtils.ValidationStatus.VALIDATED;
	}
}
