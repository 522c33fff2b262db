/*
 * Dims shutterButton on press and acts on a release inside its bounds, which are padded by 10 as
 * for the retry button. A pending error is shown first; otherwise capture is cancelled when camera
 * permission is held, or else the camera is released and a permission error is shown. Every event
 * is consumed.
 */
package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

/**
 * On touch listener that provides touch feedback for the shutter button and handles its release.
 */
final class ShutterTouchListener implements View.OnTouchListener {
    private BaseSessionActivity owner;

    ShutterTouchListener(BaseSessionActivity activity) {
        owner = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            owner.shutterButton.setAlpha(0.4f);
        } else if (motionEvent.getAction() != MotionEvent.ACTION_CANCEL && !(motionEvent.getX() < 0f) && !(motionEvent.getX() > owner.shutterButton.getWidth() + owner.shutterButton.getLeft() + 10) && !(motionEvent.getY() < 0f) && !(motionEvent.getY() > owner.shutterButton.getHeight() + owner.shutterButton.getTop() + 10)) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                owner.shutterButton.setAlpha(1f);
                // The button is disabled before acting and is not re-enabled here, so a second
                // release cannot repeat the action.
                owner.shutterButton.setEnabled(false);

                // A pending error takes priority even when permission is granted.
                if (owner.pendingError != null) {
                    owner.showError(owner.pendingError, null);
                } else if (owner.hasCameraPermission()) {
                    owner.cancelCapture(false);
                } else {
                    owner.releaseCamera();
                    owner.showError(SessionStatus.CAMERA_PERMISSION_DENIED, null);
                }
            }
        } else {
            // A cancel or a release outside the bounds only restores alpha.
            owner.shutterButton.setAlpha(1f);
        }
        return true;
    }
}
