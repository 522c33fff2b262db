/*
 * Names three initialization steps: light-mode detection, face-expression detection, and readiness
 * to start a session.
 */
package com.jalvolia.zoom.sdk;

enum InitializationStep {
    DETECTING_LIGHT_MODE,
    DETECTING_FACE_EXPRESSION,
    READY_TO_START_ZOOM_SESSION
}
