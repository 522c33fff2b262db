/*
 * Runnable that advances the given slideshow by calling showNext each time it runs.
 */
package com.jalvolia.zoom.sdk;

final class EngineCallRunnable implements Runnable {
    private SlideshowView slideshow;

    EngineCallRunnable(SlideshowView slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void run() {
        slideshow.showNext();
    }
}
