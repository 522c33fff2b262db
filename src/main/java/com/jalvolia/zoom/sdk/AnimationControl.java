/*
 * Contract to begin an animation, set its progress, and finish or cancel it.
 */
package com.jalvolia.zoom.sdk;

public interface AnimationControl {
    void begin();

    void setProgress(float value);

    void finish();

    void cancel();
}
