/*
 * Parcelable creator for FaceCaptureResult. It rebuilds instances through the parcel-reading
 * constructor and makes typed arrays. It implements the raw Creator type, so both methods return
 * Object types.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class FaceCaptureResultCreator implements Parcelable.Creator  {
    @Override
    public final Object createFromParcel(Parcel source) {
        // The byte argument only selects the package-visible constructor that reads the parcel.
        return new FaceCaptureResult(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FaceCaptureResult[size];
    }
}
