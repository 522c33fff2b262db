/*
 * Releases the owning camera preview on the first feedback other than
 * SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING; every later message is ignored.
 */
package com.jalvolia.zoom.sdk;

final class PhoenixMessageListener extends AbstractEmptyCallback {
    private CameraPreviewBase owner;
    private boolean notified = false;

    PhoenixMessageListener(CameraPreviewBase cameraPreview) {
        this.owner = cameraPreview;
    }

    @Override
    public final void onFeedback(FeedbackMessageState feedback) {
        if (this.notified) {
            return;
        }
        if (feedback == FeedbackMessageState.SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING) {
            return;
        }
        // The flag is set before release so that feedback arriving during or after release cannot
        // trigger it a second time.
        this.notified = true;
        this.owner.release();
    }
}
