/*
 * Callback that resumes the camera preview the first time a face status reports any expression
 * other than FACE_NOT_FOUND. The notified flag stops every later status from resuming it again.
 */
package com.jalvolia.zoom.sdk;

final class FaceFoundListener extends EmptyCallback {
    private CameraPreviewBase preview;
    private Boolean notified = Boolean.valueOf(false);

    FaceFoundListener(CameraPreviewBase cameraPreviewBase) {
        this.preview = cameraPreviewBase;
    }

    @Override
    public final void onFaceStatus(ProcessingState processingState, ExpressionType expressionType) {
        if (!this.notified.booleanValue() && expressionType != ExpressionType.FACE_NOT_FOUND) {
            this.notified = Boolean.valueOf(true);
            this.preview.resumeCamera();
        }
    }
}
