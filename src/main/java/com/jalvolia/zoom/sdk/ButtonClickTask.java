package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ButtonClickTask extends FragmentTask {
    private ButtonController button;

    ButtonClickTask(ButtonController buttonController, Fragment fragment) {
        super(fragment);
        this.button = buttonController;
    }

    @Override // com.jalvolia.zoom.sdk.FragmentTask
    public final void onFragmentReady() {
        ButtonController buttonController = this.button;
        buttonController.action.perform();
    }
}
