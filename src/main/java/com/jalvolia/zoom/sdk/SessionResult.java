/*
 * Carries one session's outcome between components as a Parcelable. It holds a status, a capture
 * payload, a numeric code and a message, and package code sets the code and message after
 * construction.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionResult implements Parcelable {

	public static final Parcelable.Creator<SessionResult> CREATOR =
			new SessionResultCreator();

	private SessionStatus status;
	private CaptureResult payload;
	private int code;
	private String message;

	/**
	 * Fields are read in the exact order writeToParcel writes them. Changing either order breaks
	 * unparceling.
	 */
	private SessionResult(Parcel in) {
		status = SessionStatus.valueOf(in.readString());
		payload = in.readParcelable(CaptureResult.class.getClassLoader());
		code = in.readInt();
		message = in.readString();
	}

	SessionResult(Parcel in, byte unused) {
		this(in);
	}

	/**
	 * code stays 0 and message stays null until the setters are called.
	 */
	SessionResult(SessionStatus status, CaptureResult payload) {
		this.status = status;
		this.payload = payload;
	}

	public final CaptureResult getPayload() {
		return payload;
	}

	final void setCode(Integer code) {
		// The Integer is unboxed, so passing null throws NullPointerException.
		this.code = code;
	}

	final void setMessage(String message) {
		this.message = message;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public final String getMessage() {
		return message;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// status must be non-null. Its name is written here and turned back into the enum with
		// valueOf when read.
		dest.writeString(status.name());
		dest.writeParcelable(payload, 0);
		dest.writeInt(code);
		dest.writeString(message);
	}

	public final SessionStatus getStatus() {
		return status;
	}
}
