/*
 * Touch handling for the owner's actionButton, switching it between the owner's buttonHighlight
 * and buttonBackground drawables.
 */
package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

/**
 * The dialog's action button: shows the highlight background while pressed, and on a release
 * inside the button restores the normal background, disables the button and calls
 * onReadyToStart. A release outside only restores the background.
 */
final class ActionButtonTouchListener implements View.OnTouchListener {
    private final ZoomDialogFragment owner;

    ActionButtonTouchListener(ZoomDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final ZoomButton button = owner.actionButton;
        // A disabled button swallows every touch and changes nothing, so once a release has
        // disabled it, onReadyToStart cannot fire a second time.
        if (!button.isEnabled()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setBackground(owner.buttonHighlight);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0.0F || event.getX() > button.getWidth()
                || event.getY() < 0.0F || event.getY() > button.getHeight()) {
            // A cancel, or any event outside the view's bounds, is caught here before the
            // ACTION_UP test, so a release outside only restores the background; a move inside
            // matches no branch and changes nothing.
            button.setBackground(owner.buttonBackground);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            button.setBackground(owner.buttonBackground);
            button.setEnabled(false);
            owner.onReadyToStart();
        }
        // Always consumes the event so the button keeps receiving the rest of the gesture.
        return true;
    }
}
