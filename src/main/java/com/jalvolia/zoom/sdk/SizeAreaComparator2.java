package com.jalvolia.zoom.sdk;

import android.hardware.Camera;

import java.util.Comparator;

// Orders camera sizes by area, largest first.
final class SizeAreaComparator2 implements Comparator {
    SizeAreaComparator2() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a Camera.Size throws ClassCastException here.
        Camera.Size size = (Camera.Size) obj;
        Camera.Size size2 = (Camera.Size) obj2;
        return (size2.width * size2.height) - (size.width * size.height);
    }
}
