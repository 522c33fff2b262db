package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Data wrapper returned whenever a face capture succeeds.
 */
public final class FaceCaptureResult implements Parcelable {
    /**
     * Base64 JPEG encodings of the face bitmaps.
     */
    private ArrayList<String> faceBitmapsData = new ArrayList<>();

    /**
     * Array of the face scan's ModelEntry objects.
     */
    private ArrayList<ModelEntry> faceCaptures;

    /**
     * Raw image data.
     */
    private byte[] imageData;

    /**
     * The session ID attached to this result.
     */
    private String sessionId;

    /**
     * The document captures, null until set.
     */
    private ArrayList<ModelEntry> documentCaptures;

    /**
     * Base64 JPEG encodings of the document bitmaps.
     */
    private ArrayList<String> documentBitmapsData = new ArrayList<>();

    /**
     * Empty result: both bitmap-data lists start empty, while the capture lists, image data and
     * session ID stay null until set.
     */
    FaceCaptureResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so both methods must change
     * together.
     */
    private FaceCaptureResult(Parcel source) {
        documentCaptures = (ArrayList<ModelEntry>) ParcelableObjectRegistry.readObject(source);
        documentBitmapsData = (ArrayList<String>) ParcelableObjectRegistry.readObject(source);
        faceCaptures = (ArrayList<ModelEntry>) ParcelableObjectRegistry.readObject(source);
        faceBitmapsData = (ArrayList<String>) ParcelableObjectRegistry.readObject(source);
        imageData = (byte[]) ParcelableObjectRegistry.readObject(source);
        sessionId = (String) ParcelableObjectRegistry.readObject(source);
    }

    /**
     * The byte parameter only tells this constructor apart for FaceCaptureResultCreator; its
     * value is ignored.
     */
    FaceCaptureResult(Parcel source, byte unused) {
        this(source);
    }

    /**
     * Encodes each bitmap of a list as a Base64 JPEG string.
     *
     * @param bitmaps ArrayList of bitmaps to encode, may be null.
     * @return The encoded bitmaps, empty if the list was null.
     */
    private static ArrayList<String> encodeBitmaps(ArrayList<Bitmap> bitmaps) {
        // Never returns null: a null input gives an empty list. Each entry is a JPEG at quality
        // 90, Base64 without line breaks.
        ArrayList<String> encodedBitmaps = new ArrayList<>();
        if (bitmaps != null) {
            ByteArrayOutputStream output;
            for (int i = 0; i < bitmaps.size(); i++) {
                // Encode the bitmap
                output = new ByteArrayOutputStream();
                // A null element in the list throws here, since compress is called on it.
                bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 90, output);
                encodedBitmaps.add(Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP));
            }
        }

        return encodedBitmaps;
    }

    /**
     * Returns a new ArrayList of the face captures' Bitmap objects.
     *
     * @return Bitmap list
     */
    public final ArrayList<Bitmap> getFaceBitmaps() {
        // Each call builds a new list, which is empty when no face captures are set.
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if (faceCaptures != null) {
            for (int i = 0; i < faceCaptures.size(); i++) {
                bitmaps.add(faceCaptures.get(i).getBitmap());
            }
        }
        return bitmaps;
    }

    /**
     * Sets the session id
     *
     * @param sessionId the session id
     */
    final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Sets the list of face capture model entries.
     *
     * @param faceCaptures the array list of faces
     */
    final void setFaceCaptures(ArrayList<ModelEntry> faceCaptures) {
        this.faceCaptures = faceCaptures;
        // The encoded data is computed only here, so later changes to the entries' bitmaps are not
        // reflected until this is called again.
        this.faceBitmapsData = encodeBitmaps(getFaceBitmaps());
    }

    /**
     * Sets image data.
     *
     * @param imageData image data.
     */
    final void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    /**
     * Returns a new ArrayList of the document captures' Bitmap objects.
     *
     * @return ArrayList of Bitmap objects
     */
    public final ArrayList<Bitmap> getDocumentBitmaps() {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if (documentCaptures != null) {
            for (int i = 0; i < documentCaptures.size(); i++) {
                bitmaps.add(documentCaptures.get(i).getBitmap());
            }
        }
        return bitmaps;
    }

    /**
     * Sets the List of ModelEntries in this result
     *
     * @param documentCaptures the entries, can be null
     */
    final void setDocumentCaptures(ArrayList<ModelEntry> documentCaptures) {
        this.documentCaptures = documentCaptures;
        // As with the faces, the encodings reflect the bitmaps only as they were at this call.
        documentBitmapsData = encodeBitmaps(getDocumentBitmaps());
    }

    /**
     * Returns the face capture entries of this result
     *
     * @return the entries, can be null
     */
    final ArrayList<ModelEntry> getFaceCaptures() {
        return faceCaptures;
    }

    /**
     * Returns the document capture entries of this result
     *
     * @return the entries, can be null
     */
    final ArrayList<ModelEntry> getDocumentCaptures() {
        return documentCaptures;
    }

    /**
     * Describes the content of the object.
     *
     * @return integer
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the object to a parcel
     *
     * @param dest dest
     * @param flags flags
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor field for field.
        ParcelableObjectRegistry.writeObject(documentCaptures, dest);
        ParcelableObjectRegistry.writeObject(documentBitmapsData, dest);
        ParcelableObjectRegistry.writeObject(faceCaptures, dest);
        ParcelableObjectRegistry.writeObject(faceBitmapsData, dest);
        ParcelableObjectRegistry.writeObject(imageData, dest);
        ParcelableObjectRegistry.writeObject(sessionId, dest);
    }

    /**
     * Used by Parcel to rebuild results through the private parcel constructor.
     */
    public static final Creator<FaceCaptureResult> CREATOR = new FaceCaptureResultCreator();
}
