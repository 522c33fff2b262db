/*
 * Parcelable creator that rebuilds CaptureResult objects from a Parcel and allocates CaptureResult
 * arrays of a requested size.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class CaptureResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new CaptureResult(parcel, (byte) 0);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CaptureResult[size];
  }
}
