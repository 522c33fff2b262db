package com.jalvolia.zoom.sdk;

/**
 * Advances the given slideshow once each time it runs.
 */
final class EngineCallRunnable implements Runnable {
    private Slideshow slideshow;

    EngineCallRunnable(Slideshow slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public final void run() {
        slideshow.showNext();
    }
}
