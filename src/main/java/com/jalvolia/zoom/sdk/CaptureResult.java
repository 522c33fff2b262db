/*
 * Carries a capture's output (encoded images, audit images, model entry lists and face bytes)
 * across a Parcel and hands it to the app as Base64 strings or bitmaps. Package code fills it
 * through the setters. writeToParcel and the private Parcel constructor then copy all six fields
 * through ParcelableObjectRegistry in one fixed order, and CREATOR rebuilds the object on the
 * receiving side.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;

/**
 * Parcelable capture result. Any field may be null, and the getters turn null into empty results.
 */
public final class CaptureResult implements Parcelable {
  private ArrayList<ModelEntry> bitmapEntries;
  /**
   * One list of entries per audit item; only stored and parcelled here, with no public getter.
   */
  private ArrayList<ArrayList<ModelEntry>> auditEntries;
  /**
   * Each element is one image's bytes, which getBase64Images encodes index for index.
   */
  private byte[][] images;
  /**
   * Only set and parcelled; no getter in this class reads it.
   */
  private ArrayList<ModelEntry> sideEntries;
  private byte[] faceBytes;
  private byte[][] auditImages;
  /**
   * Used by Android to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<CaptureResult> CREATOR = new CaptureResultCreator();

  /**
   * Every field stays null until a setter or the Parcel constructor fills it.
   */
  CaptureResult(){}

  @Deprecated
  public final ArrayList<Bitmap> getBitmaps() {
    // A new list is built on every call, so changing it does not affect the stored entries.
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    // With no entries, an empty list is returned.
    if (this.bitmapEntries != null) {
      for(int index = 0; index < this.bitmapEntries.size(); ++index) {
        bitmaps.add(this.bitmapEntries.get(index).getBitmap());
      }
    }

    return bitmaps;
  }

  /**
   * Fields must be read in the same order writeToParcel writes them: images, auditImages,
   * bitmapEntries, auditEntries, sideEntries, then faceBytes. Reordering either side corrupts
   * every later field.
   */
  private CaptureResult(Parcel parcel) {
    // Each read casts whatever ParcelableObjectRegistry returns, so a mismatch with the write
    // order shows up as a ClassCastException or as wrong data.
    this.images = (byte[][]) ParcelableObjectRegistry.readObject(parcel);
    this.auditImages = (byte[][]) ParcelableObjectRegistry.readObject(parcel);
    this.bitmapEntries = (ArrayList) ParcelableObjectRegistry.readObject(parcel);
    this.auditEntries = (ArrayList) ParcelableObjectRegistry.readObject(parcel);
    this.sideEntries = (ArrayList) ParcelableObjectRegistry.readObject(parcel);
    this.faceBytes = (byte[]) ParcelableObjectRegistry.readObject(parcel);
  }

  /**
   * Delegates to the private constructor and ignores the byte, giving other classes in the package
   * a way to reach it.
   */
  CaptureResult(Parcel parcel, byte unused) {
    this(parcel);
  }

  @Override
  public final int describeContents() {
    // No file descriptors are written.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The write order must stay the same as the read order in the private constructor.
    ParcelableObjectRegistry.writeObject(this.images, dest);
    ParcelableObjectRegistry.writeObject(this.auditImages, dest);
    ParcelableObjectRegistry.writeObject(this.bitmapEntries, dest);
    ParcelableObjectRegistry.writeObject(this.auditEntries, dest);
    ParcelableObjectRegistry.writeObject(this.sideEntries, dest);
    ParcelableObjectRegistry.writeObject(this.faceBytes, dest);
  }

  /**
   * Setters store the given reference without copying it.
   */
  final void setAuditEntries(ArrayList<ArrayList<ModelEntry>> auditEntries) {
    this.auditEntries = auditEntries;
  }

  final void setFaceBytes(byte[] faceBytes) {
    this.faceBytes = faceBytes;
  }

  final void setAuditImages(byte[][] auditImages) {
    this.auditImages = auditImages;
  }

  final void setBitmapEntries(ArrayList<ModelEntry> bitmapEntries) {
    this.bitmapEntries = bitmapEntries;
  }

  final void setImages(byte[][] images) {
    this.images = images;
  }

  public final String[] getBase64Images() {
    if (this.images != null) {
      // The result has the same length and order as images.
      String[] encoded = new String[this.images.length];

      for(int index = 0; index < this.images.length; ++index) {
        // One unbroken line per image.
        encoded[index] = Base64.encodeToString(this.images[index], Base64.NO_WRAP);
      }

      return encoded;
    } else {
      // A new zero-length array is returned on each call.
      return new String[0];
    }
  }

  public final String getBase64Face() {
    byte[] bytes = new byte[0];
    // A missing face is treated as zero bytes instead of throwing.
    if (this.faceBytes != null) {
      bytes = this.faceBytes;
    }

    // NO_WRAP adds no newline, so the result is a single line.
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }

  final void setSideEntries(ArrayList<ModelEntry> sideEntries) {
    this.sideEntries = sideEntries;
  }

  /**
   * Encodes each audit image. For example, 100 bytes give 136 Base64 characters, split into lines
   * of 76 and 60, each followed by a newline, so these strings differ in format from
   * getBase64Images.
   */
  public final String[] getBase64Audit() {
    if (this.auditImages != null) {
      String[] encoded = new String[this.auditImages.length];

      for(int index = 0; index < this.auditImages.length; ++index) {
        // DEFAULT inserts line breaks every 76 characters, unlike getBase64Images.
        encoded[index] = Base64.encodeToString(this.auditImages[index], Base64.DEFAULT);
      }

      return encoded;
    } else {
      return new String[0];
    }
  }
}
