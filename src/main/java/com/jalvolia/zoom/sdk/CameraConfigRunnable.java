/*
 * Pushes the current capture settings from ScreenUtils and SecureConfig into NativeLoader each
 * time it runs.
 */
package com.jalvolia.zoom.sdk;

/**
 * Runnable that applies the capture configuration flags.
 */
final class CameraConfigRunnable implements Runnable {
    @Override
    public final void run() {
        NativeLoader.setFlagEnabled(true);
        // FULL_RESOLUTION passes -1 as the max height; HEIGHT_640 falls through to DISABLED, so
        // both of those set 640.
        switch (ScreenUtils.resolutionMode) {
            case FULL_RESOLUTION:
                NativeLoader.setMaxHeight(-1);
                break;
            case HEIGHT_640:
            case DISABLED:
                NativeLoader.setMaxHeight(640);
        }

        NativeLoader.setFlagB(SecureConfig.isFlagB());
        NativeLoader.setOrientation(ScreenUtils.rotation);
        NativeLoader.setDisabled(SecureConfig.isDisabled());
        NativeLoader.setThreshold(SecureConfig.getThreshold());
        // The lighting-mode parameter is set to 1 before the mode value itself is passed on.
        NativeLoader.setParam("fnkey_ZOOMSDK_LIGHTINGMODE", 1);
        NativeLoader.setLightingMode(ScreenUtils.lightingMode);
    }
}
