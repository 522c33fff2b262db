/*
 * Three values, declared in the order FULL_RESOLUTION, HEIGHT_640, DISABLED, which ordinal()
 * follows.
 */
package com.jalvolia.zoom.sdk;

/**
 * Camera capture resolution the app asks for before a session.
 */
public enum CaptureResolution {
    FULL_RESOLUTION,
    HEIGHT_640,
    DISABLED
}
