/*
 * Fades the result container from its current alpha to zero over 800 ms once onFragmentReady runs,
 * and leaves the next step to PostAnimationListener, which posts a HideViewTask when the fade
 * ends.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.widget.RelativeLayout;

/**
 * Fades the result container out and hands off to PostAnimationListener when done.
 */
final class AlphaFadeTask extends WeakFragmentTask {
    final ResultsFragment host;
    final Runnable onComplete;

    AlphaFadeTask(ResultsFragment host, Fragment fragment, Runnable onComplete) {
        super(fragment);
        this.host = host;
        this.onComplete = onComplete;
    }

    @Override
    public final void onFragmentReady() {
        RelativeLayout layout = this.host.resultContainer;
        // Starting from getAlpha() rather than 1 keeps a partly faded container from jumping back
        // to full opacity first.
        ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "alpha", new float[] {layout.getAlpha(), 0f});
        anim.setDuration(800L);
        anim.addListener(new PostAnimationListener(this));
        anim.start();
    }
}
