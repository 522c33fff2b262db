/*
 * Keeps one slide-in's state in a single final State object. Its fields are package-private and
 * mutable, so the animator changes them in place rather than replacing the holder's reference.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

/**
 * What ViewSlideInAnimator slides in: the content and footer views, the margin kept around the
 * content, and the layout that gives the limits it may move between.
 */
final class SlideInHolder {
    /**
     * The layout holding the sliding content.
     */
    interface SlideLayout {
        void setLayoutEnabled(boolean enabled);

        int getTopLimit();

        int getBottomLimit();
    }

    static final class State {
        boolean cancelled;
        boolean animating;
        View contentView;
        View footerView;
        int margin;
        SlideLayout layout;
    }

    final State state = new State();
}
