/*
 * Reacts to the end of a FeedbackView's fade-out by showing the view's current message text and
 * then starting its fade-in animator.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
    private FeedbackView owner;

    /**
     * @param owner the owning view
     */
    AnimationEndListener(FeedbackView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // currentMessageId is read only when the animation ends, so a message id changed during
        // the fade-out is the one shown.
        owner.feedbackText.setText(owner.getResources()
                .getString(owner.currentMessageId));
        owner.fadeInAnimator.start();
    }
}
