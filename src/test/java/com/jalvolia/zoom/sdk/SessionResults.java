/*
 * Wraps one audit image and the face bytes in a CaptureResult, as raw arrays and through
 * DensityUtils.toModelEntries, then pairs it with the status.
 */
package com.jalvolia.zoom.sdk;

/** Builds a session's result the way the session activity does, from the engine's images. */
public final class SessionResults {
  public static SessionResult of(SessionStatus status, byte[] auditImage, byte[] face) {
    CaptureResult payload = new CaptureResult();
    byte[][] auditImages = {auditImage};
    payload.setAuditImages(auditImages);
    payload.setBitmapEntries(DensityUtils.toModelEntries(auditImages));
    payload.setFaceBytes(face);
    return new SessionResult(status, payload);
  }
}
