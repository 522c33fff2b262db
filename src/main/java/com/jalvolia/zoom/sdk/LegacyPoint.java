package com.jalvolia.zoom.sdk;

/**
 * Deprecated legacy data object.
 */
@Deprecated
public final class LegacyPoint {
    /**
     * Public mutable fields; both offsets default to zero.
     */
    @Deprecated
    public int offsetX = 0;

    @Deprecated
    public int offsetY = 0;

    /**
     * Constructs a LegacyPoint object.
     */
    @Deprecated
    public LegacyPoint() {
    }
}
