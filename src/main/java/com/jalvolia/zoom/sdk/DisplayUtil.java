/*
 * Configures the window of a session activity so that the screen stays on. A null activity is
 * skipped.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup for the session screens.
 */
final class DisplayUtil {
    private DisplayUtil() {
    }

    /**
     * Keeps the screen on while the guidance is shown, so it does not dim or lock mid-session.
     */
    static void prepareWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
