package com.jalvolia.zoom.sdk;

import android.util.Size;

import java.util.Comparator;

final class SizeAreaComparator3 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        return (size2.getWidth() * size2.getHeight()) - (size.getWidth() * size.getHeight());
    }
}
