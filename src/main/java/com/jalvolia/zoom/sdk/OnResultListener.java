/*
 * Callback that hands over a session result together with an AnimationControl.
 */
package com.jalvolia.zoom.sdk;

public interface OnResultListener {
    void onResult(SessionResult sessionResult, AnimationControl animationControl);
}
