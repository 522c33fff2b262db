package com.jalvolia.zoom.sdk;

public final class CounterState {
    public int index;
    public int count;
    public boolean visible;

    public CounterState() {
        this.index = -1;
        this.count = 0;
        this.visible = true;
    }
}
