package com.jalvolia.zoom.sdk;

/**
 * Optional per-session settings passed to ZoomSessionActivity.start. Callers only hand it on and
 * check it for null.
 */
public class ZoomSessionConfig {
}
