/*
 * Framework creator for SessionResult. It rebuilds instances through the package constructor and
 * allocates typed arrays on request.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class SessionResultCreator implements Parcelable.Creator<SessionResult> {
    @Override
    public final SessionResult createFromParcel(Parcel source) {
        return new SessionResult(source, (byte) 0);
    }

    @Override
    public final SessionResult[] newArray(int size) {
        return new SessionResult[size];
    }
}
