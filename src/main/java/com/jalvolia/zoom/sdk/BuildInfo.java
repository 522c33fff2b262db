/*
 * Holds the SDK's build identifier string; the class cannot be instantiated.
 */
package com.jalvolia.zoom.sdk;

/**
 * Identifies the SDK build in the session event report.
 */
final class BuildInfo {
    static String identifier = "com.jalvolia.zoom.sdk";

    private BuildInfo() {
    }
}
