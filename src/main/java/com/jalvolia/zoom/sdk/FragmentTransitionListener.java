/*
 * When an animation ends, swaps the RetryFragment's queued nextFragment into the center content
 * frame with a fade-in, then plays the background transition and fades the transition view out
 * over 500 ms.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FragmentTransitionListener extends AnimatorListenerAdapter {
    private RetryFragment fragment;

    FragmentTransitionListener(RetryFragment zoomFragment) {
        this.fragment = zoomFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Nothing happens when no panel is queued or when the fragment is no longer added, because
        // a detached fragment has no manager to commit with.
        if ((fragment.nextFragment == null) || !fragment.isAdded()) {
            return;
        }
        SecondaryPanel panel = fragment.nextFragment;
        // The exit animation id is 0, so the replaced fragment leaves without an animation.
        // commitAllowingStateLoss lets the swap commit even after state was saved.
        fragment.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(ZoomAnimIds.zoom_no_delay_fade_in, 0)
                .replace(ZoomViewIds.centerContentFrameLayout, panel)
                .commitAllowingStateLoss();
        fragment.backgroundView.playTransition();
        fragment.transitionView.animate().alpha(0).setDuration(500);
    }
}
