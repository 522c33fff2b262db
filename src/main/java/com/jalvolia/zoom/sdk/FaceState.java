/*
 * Lookup is by ordinal, so reordering the constants changes the mapping.
 */
package com.jalvolia.zoom.sdk;

/**
 * Face expression state, indexed by the engine's ordinal (NativeLoader.getFaceMessage). The
 * engine's order is not known here; the constants follow their caller's order.
 */
enum FaceState {
    SMILING,
    NO_FACE_DETECTED,
    NEUTRAL,
    PROCESSING
}
