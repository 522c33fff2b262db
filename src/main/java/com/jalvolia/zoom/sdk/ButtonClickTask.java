/*
 * Runs the button controller's action when the WeakFragmentTask base calls onFragmentReady, tying
 * the click handling to that fragment check.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ButtonClickTask extends WeakFragmentTask {
    private ButtonController button;

    ButtonClickTask(ButtonController buttonController, Fragment fragment) {
        super(fragment);
        this.button = buttonController;
    }

    @Override // com.jalvolia.zoom.sdk.WeakFragmentTask
    public final void onFragmentReady() {
        ButtonController buttonController = this.button;
        buttonController.action.perform();
    }
}
