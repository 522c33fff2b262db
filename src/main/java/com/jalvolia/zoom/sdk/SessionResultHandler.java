/*
 * When applied, writes the force-validation flag, then the request's timeout, then the request
 * into the SecureConfig; a null request throws when its timeout is read.
 */
package com.jalvolia.zoom.sdk;

final class SessionResultHandler extends SecureConfig.ConfigTask {
	private boolean forceValidation;
	private SessionUploader.ConfigPayload request;

	SessionResultHandler(boolean forceValidation, SessionUploader.ConfigPayload request) {
		super((byte) 0);
		this.forceValidation = forceValidation;
		this.request = request;
	}

	@Override
	final void apply(SecureConfig config) {
		SecureConfig.applyForceValidation(config, this.forceValidation);
		SecureConfig.applyTimeout(config, this.request.timeout);
		SecureConfig.applyRequest(config, this.request);
	}
}
