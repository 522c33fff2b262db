/*
 * Turns the end of a fade-out into a single completion call, guarded by a cancel flag.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the completion once the dialog's fade-out ends; a cancelled fade runs nothing.
 */
final class FadeOutListener extends AnimatorListenerAdapter {
    private final Runnable completion;
    /**
     * Animator also calls onAnimationEnd after a cancel, so this flag is what stops the completion
     * from running then. The flag is never reset, so one listener serves one run.
     */
    private boolean cancelled;

    FadeOutListener(Runnable completion) {
        this.completion = completion;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled && completion != null) {
            completion.run();
        }
    }
}
