package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

/**
 * Alpha fade animation listener that posts a HideViewTask once the fade has ended.
 */
final class PostAnimationListener extends AnimatorListenerAdapter {
    final AlphaFadeTask task;

    PostAnimationListener(AlphaFadeTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The hide runs on a later pass of the current thread's looper, after this end callback
        // returns.
        new Handler().post(new HideViewTask(this, task.host));
    }
}
