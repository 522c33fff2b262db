/*
 * Stand-in for one concrete spinner style of Android-SpinKit (which one the SDK used cannot be
 * seen); no registry here serves the library. It is the plain Sprite shape.
 */
package com.jalvolia.zoom.sdk.libs;

public class SpinnerSprite extends Sprite {
    public SpinnerSprite() {
        super();
    }
}
