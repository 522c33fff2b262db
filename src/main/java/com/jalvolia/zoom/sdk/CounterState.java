/*
 * Plain mutable holder for a counter's start color, icon resource and visibility, defaulting to
 * -1, 0 and visible.
 */
package com.jalvolia.zoom.sdk;

public final class CounterState {
    public int startColor;
    public int iconRes;
    public boolean visible;

    public CounterState() {
        this.startColor = -1;
        this.iconRes = 0;
        this.visible = true;
    }
}
