package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener that continues or ends the progress animation each time one run of it finishes.
 */
final class ResultAnimationListener extends AnimatorListenerAdapter {
    /**
     * Starting value for progress.
     */
    private float fromProgress;

    /**
     * Ending value for progress.
     */
    private float toProgress;

    /**
     * Owning activity.
     */
    private BaseSessionActivity owner;

    ResultAnimationListener(BaseSessionActivity activity, float fromProgress, float toProgress) {
        super();
        owner = activity;

        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    /**
     * Runs after each pass of the progress animation. Once the owner is destroyed or stopped it
     * ends all animations and the session instead of looping again.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // If dead, we're done
        if (owner.destroyed || owner.stopped) {
            BaseSessionActivity.finishAnimations(owner);
            BaseSessionActivity.onSessionEnded(owner);
        } else {
            // Only a pass that started at exactly 0.8f restarts from 0.5 to 0.8, and only in
            // ZOOM_CLOSE mode with no result shown yet.
            if (owner.sessionActive && NativeLoader.getProcessMode() ==
                    ProcessingState.ZOOM_CLOSE && !owner.resultShown && fromProgress == 0.8f) {
                // Reset progress and run it again from half to 80%
                BaseSessionActivity.resetAnimation(owner);
                BaseSessionActivity.startProgressAnimation(owner, 0.5f, 0.8f);
            } else if (owner.sessionActive) {
                // Otherwise, while the session is still active, run the same range again
                BaseSessionActivity.startProgressAnimation(owner, fromProgress, toProgress);
            }
        }
    }
}
