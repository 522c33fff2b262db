/*
 * Lookup is by ordinal, so SessionCache's rule about the first two constants depends on their
 * positions here.
 */
package com.jalvolia.zoom.sdk;

/**
 * The engine's liveness outcome, indexed by its ordinal (NativeLoader.getStatus). SessionCache
 * tags every status other than the first two as calculated. The engine's order is not known here.
 */
enum LivenessStatus {
    LIVENESS_UNDETERMINED,
    LIVENESS_NOT_CALCULATED,
    LIVENESS_CALCULATED
}
