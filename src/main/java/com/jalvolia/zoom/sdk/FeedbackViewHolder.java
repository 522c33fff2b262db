/*
 * Pairs the retry screen's two labels with their background drawables.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * The retry screen's two image labels and the background drawables they are painted with;
 * TextColorAnimationTask recolours them.
 */
final class FeedbackViewHolder {
    TextView primaryView;
    TextView secondaryView;
    Drawable primaryBackground;
    Drawable secondaryBackground;

    FeedbackViewHolder(TextView primaryView, TextView secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        // Each background is read once, here. A null view gives a null drawable, and a background
        // set later is not seen.
        this.primaryBackground = primaryView != null ? primaryView.getBackground() : null;
        this.secondaryBackground = secondaryView != null ? secondaryView.getBackground() : null;
    }
}
