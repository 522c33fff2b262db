/*
 * Four message states, declared in the same order as FaceState's constants. The names say whether
 * a message is shown.
 */
package com.jalvolia.zoom.sdk;

/**
 * Which expression message the session shows (NativeLoader.getFaceMessage maps FaceState here).
 */
enum FeedbackMessageState {
    SHOULD_SHOW_STOP_SMILING_MESSAGE,
    SHOULD_SHOW_FACE_NOT_DETECTED_MESSAGE,
    SHOULD_NOT_SHOW_MESSAGE_NEUTRAL_EXPRESSION_DETECTED,
    SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING
}
