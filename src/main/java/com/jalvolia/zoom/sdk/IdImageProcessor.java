/*
 * Turns captured ID document images into a JSON report and submits it for a session. The
 * constructor stores the full front and back image bytes, the raw crop regions and the capture
 * options, then immediately starts ProcessImagesTask on the AsyncTask thread pool. That task
 * decodes each image and produces an uncropped copy rotated 90 degrees plus a normalized copy. It
 * Base64-encodes each copy into an ImageEntry, and buildImagesJson groups the entries into front,
 * back, uncroppedFront and uncroppedBack arrays for the session handler. The constructor writes
 * all fields, and the task only reads them, apart from the images and backImages lists it fills.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.UUID;

final class IdImageProcessor {
  private Context context;
  private boolean singleSided;
  private byte[] frontBytes;
  private byte[] backBytes;
  private ArrayList<FrameCapture.CropRegion> frontCrops;
  private ArrayList<FrameCapture.CropRegion> backCrops;
  private DocumentType documentType;
  private CaptureSide side;
  private String sessionId;
  /**
   * Names for front images: index 0 names the full front image and index i+1 names front crop i.
   * With two crops it therefore needs at least three entries whenever front images are emitted.
   */
  private ArrayList<String> imageNames;
  private ArrayList<ImageEntry> images;
  /**
   * Holds the normalized back image and both entries of each back crop; these are appended to
   * images only after all other entries are added.
   */
  private ArrayList<ImageEntry> backImages;

  /**
   * Processing starts inside the constructor, so the caller gets no handle on the task. The
   * context must be a BaseSessionActivity, because runTask casts it to one to reach the session
   * handler.
   */
  IdImageProcessor(Context context, byte[] frontBytes, byte[] backBytes, ArrayList<FrameCapture.CropRegion> frontCrops, ArrayList<FrameCapture.CropRegion> backCrops, boolean singleSided, CaptureSide side, DocumentType documentType, String sessionId, ArrayList<String> imageNames) {
    this.context = context;
    this.frontBytes = frontBytes;
    this.backBytes = backBytes;
    this.frontCrops = frontCrops;
    this.backCrops = backCrops;
    this.singleSided = singleSided;
    this.side = side;
    this.documentType = documentType;
    this.sessionId = sessionId;
    this.imageNames = imageNames;
    this.images = new ArrayList<>();
    this.backImages = new ArrayList<>();
    (new IdImageProcessor.ProcessImagesTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  // Groups the encoded images by their type into the report object
  static JsonObject buildImagesJson(ArrayList<ImageEntry> entries) {
    // Example element: {"image": <Base64 data>, "metadata": {"idImgUuid": <uuid>}}; uncropped
    // entries carry an empty uuid.
    JsonObject result = new JsonObject();
    JsonArray front = new JsonArray();
    JsonArray back = new JsonArray();
    JsonArray uncroppedFront = new JsonArray();
    JsonArray uncroppedBack = new JsonArray();

    for (int index = 0; index < entries.size(); ++index) {
      JsonObject imageObject = new JsonObject();
      imageObject.addProperty("image", entries.get(index).data);
      JsonObject metadata = new JsonObject();
      metadata.addProperty("idImgUuid", entries.get(index).uuid);
      imageObject.add("metadata", metadata);
      // Types are matched exactly, and an entry with any other type string is left out of the
      // report.
      if (entries.get(index).type.equals("front")) {
        front.add(imageObject);
      } else if (entries.get(index).type.equals("back")) {
        back.add(imageObject);
      } else if (entries.get(index).type.equals("uncroppedFront")) {
        uncroppedFront.add(imageObject);
      } else if (entries.get(index).type.equals("uncroppedBack")) {
        uncroppedBack.add(imageObject);
      }
    }

    // All four arrays are always added, so an empty group appears as an empty array rather than a
    // missing key.
    result.add("front", front);
    result.add("back", back);
    result.add("uncroppedFront", uncroppedFront);
    result.add("uncroppedBack", uncroppedBack);
    return result;
  }

  /**
   * Does all decoding, rotation and encoding inside runTask, which ends by building the JSON and
   * submitting it with the session id.
   */
  final class ProcessImagesTask extends SafeAsyncTask {
    private IdImageProcessor processor;

    ProcessImagesTask() {
      super(null);
      this.processor = IdImageProcessor.this;
    }

    @Override
    final void runTask() {
      // Normalized full front image, used as the "front" entry; the uncropped entry below decodes
      // the same bytes again and rotates them instead of normalizing.
      Bitmap frontImage = DensityUtils.normalizeBitmap(BitmapFactory.decodeByteArray(this.processor.frontBytes, 0, this.processor.frontBytes.length));
      Bitmap rotated;
      Bitmap decoded;
      Matrix matrix;
      // Front entries are produced for two-sided capture, or for single-sided capture of the
      // front; singleSided = true with side BACK skips every front entry.
      if (!this.processor.singleSided || this.processor.side == CaptureSide.FRONT) {
        decoded = BitmapFactory.decodeByteArray(this.processor.frontBytes, 0, this.processor.frontBytes.length);
        matrix = new Matrix();
        matrix.postRotate(90.0F);
        // Rotation by 90 degrees swaps the dimensions, so a 1200x800 decode becomes 800x1200; true
        // enables filtering while transforming.
        rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        this.processor.images.add(new ImageEntry("uncroppedFront", "", DensityUtils.encodeBase64(rotated)));
        this.processor.images.add(new ImageEntry("front", this.processor.imageNames.get(0), DensityUtils.encodeBase64(frontImage)));
      }

      for (int index = 0; index < this.processor.frontCrops.size(); index++) {
        // Crop regions carry raw data with their own width and height, so they are decoded through
        // decodeRaw rather than BitmapFactory.
        Bitmap cropBitmap = DensityUtils.decodeRaw(this.processor.frontCrops.get(index).data, this.processor.frontCrops.get(index).width, this.processor.frontCrops.get(index).height);
        Bitmap normalized = DensityUtils.normalizeBitmap(cropBitmap);
        if (!this.processor.singleSided || this.processor.side == CaptureSide.FRONT) {
          Matrix cropMatrix = new Matrix();
          cropMatrix.postRotate(90.0F);
          Bitmap cropRotated = Bitmap.createBitmap(cropBitmap, 0, 0, cropBitmap.getWidth(), cropBitmap.getHeight(), cropMatrix, true);
          this.processor.images.add(new ImageEntry("uncroppedFront", "", DensityUtils.encodeBase64(cropRotated)));
          // Crop i is named imageNames[i+1]; a shorter names list throws IndexOutOfBoundsException
          // here.
          this.processor.images.add(new ImageEntry("front", this.processor.imageNames.get(index + 1), DensityUtils.encodeBase64(normalized)));
        }
      }

      // Only an ID_CARD reads backBytes and backCrops; for other document types they are never
      // touched.
      if (this.processor.documentType == DocumentType.ID_CARD) {
        Bitmap backImage = DensityUtils.normalizeBitmap(BitmapFactory.decodeByteArray(this.processor.backBytes, 0, this.processor.backBytes.length));
        // Mirrors the front filter: two-sided capture, or single-sided capture of the back.
        if (!this.processor.singleSided || this.processor.side == CaptureSide.BACK) {
          decoded = BitmapFactory.decodeByteArray(this.processor.backBytes, 0, this.processor.backBytes.length);
          matrix = new Matrix();
          matrix.postRotate(90.0F);
          rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
          this.processor.images.add(new ImageEntry("uncroppedBack", "", DensityUtils.encodeBase64(rotated)));
          // Back entries get fresh random UUIDs instead of names from imageNames.
          this.processor.backImages.add(new ImageEntry("back", UUID.randomUUID().toString(), DensityUtils.encodeBase64(backImage)));
        }

        for (FrameCapture.CropRegion region : this.processor.backCrops) {
          Bitmap regionBitmap = DensityUtils.decodeRaw(region.data, region.width, region.height);
          Bitmap normalized = DensityUtils.normalizeBitmap(regionBitmap);
          // Same side filter as for the full back image, applied per crop after it is decoded.
          if (this.processor.singleSided && this.processor.side != CaptureSide.BACK) {
            continue;
          }

          Matrix regionMatrix = new Matrix();
          regionMatrix.postRotate(90.0F);
          Bitmap regionRotated = Bitmap.createBitmap(regionBitmap, 0, 0, regionBitmap.getWidth(), regionBitmap.getHeight(), regionMatrix, true);
          this.processor.backImages.add(new ImageEntry("uncroppedBack", "", DensityUtils.encodeBase64(regionRotated)));
          this.processor.backImages.add(new ImageEntry("back", UUID.randomUUID().toString(), DensityUtils.encodeBase64(normalized)));
        }
      }

      // Appending backImages last puts their entries after all others, and each JSON array keeps
      // the order of this list.
      this.processor.images.addAll(this.processor.backImages);
      ((BaseSessionActivity) this.processor.context).getSessionHandler().submitReport(IdImageProcessor.buildImagesJson(this.processor.images), this.processor.sessionId);
    }
  }

  /**
   * One encoded image: type picks its JSON array, uuid becomes metadata.idImgUuid, and data is the
   * Base64 image text.
   */
  final class ImageEntry {
    String type;
    String uuid;
    String data;

    ImageEntry(String type, String uuid, String data) {
      this.type = type;
      this.uuid = uuid;
      this.data = data;
    }
  }
}
