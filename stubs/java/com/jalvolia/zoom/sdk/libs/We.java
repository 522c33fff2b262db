/*
 * Stand-in for one concrete spinner style of Android-SpinKit (which one the SDK used cannot be
 * seen), carried under this short name; no registry here serves the library. It is the plain
 * ColorSetter shape.
 */
package com.jalvolia.zoom.sdk.libs;

public class We extends ColorSetter {
    public We() {
        super();
    }
}
