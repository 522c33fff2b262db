package com.jalvolia.zoom.sdk;

/**
 * Initial parameters handed to FaceSdk.setParams; ScreenUtils keeps the last one given.
 */
public final class InitParams {
}
