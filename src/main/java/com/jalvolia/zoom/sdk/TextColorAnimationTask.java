/*
 * Starts the retry screen's color transitions once WeakFragmentTask reports the fragment ready. It
 * posts a ColorTransitionRunnable on backgroundView. When both feedback views exist, it also
 * starts three parallel one-second ARGB animators: one for the primary text color, handled by this
 * class, one for the secondary text color, handled by SecondaryTextColorListener, and one for the
 * view backgrounds, handled by BackgroundColorUpdater. Those listeners reach the fragment through
 * the shared fragment field.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;

final class TextColorAnimationTask extends WeakFragmentTask implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Package-visible so that BackgroundColorUpdater and SecondaryTextColorListener can reach the
     * fragment and its feedback views through this task.
     */
    final RetryFragment fragment;

    TextColorAnimationTask(RetryFragment retryFragment, Fragment fragment) {
        super(fragment);
        this.fragment = retryFragment;
    }

    @Override // com.jalvolia.zoom.sdk.WeakFragmentTask
    public final void onFragmentReady() {
        // A zero delay still queues the runnable on the view's message queue, so it runs after
        // this method returns rather than inline.
        this.fragment.backgroundView.postDelayed(new ColorTransitionRunnable(this.fragment.backgroundView), 0L);
        // The primary and secondary views must both be present. Otherwise only the posted
        // background runnable takes effect and no color animator starts.
        if (this.fragment.feedbackViews != null && this.fragment.feedbackViews.primaryView != null && this.fragment.feedbackViews.secondaryView != null) {
            Integer startColor = this.fragment.feedbackViews.primaryView.getCurrentTextColor();
            Integer endColor = ThemeColors.resolveActiveColor(this.fragment.getActivity());
            // ofObject takes Objects, so the colors are boxed Integers, and ArgbEvaluator
            // interpolates them channel by channel from the view's current color to the resolved
            // active color.
            ValueAnimator textAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
            textAnimator.setDuration(1000L);
            textAnimator.addUpdateListener(this);
            textAnimator.start();
            Integer secondaryStartColor = this.fragment.feedbackViews.secondaryView.getCurrentTextColor();
            Integer secondaryEndColor = ThemeColors.resolveCaptionColor(this.fragment.getActivity());
            ValueAnimator secondaryTextAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), secondaryStartColor, secondaryEndColor);
            secondaryTextAnimator.setDuration(1000L);
            secondaryTextAnimator.addUpdateListener(new SecondaryTextColorListener(this));
            secondaryTextAnimator.start();
            // The background animator is skipped only when neither view has a background. If just
            // one has one, BackgroundColorUpdater's per-view checks decide which view gets
            // recolored.
            if (this.fragment.feedbackViews.primaryView.getBackground() == null && this.fragment.feedbackViews.secondaryView.getBackground() == null) {
                return;
            }
            Integer backgroundStartColor = ThemeColors.resolveColor(this.fragment.getActivity(), FaceSdk.active.theme.primaryColor);
            // When FaceSdk.isReady() is false, start and end both come from FaceSdk.active, so the
            // animator runs for a second but keeps the same color.
            Integer backgroundEndColor = ThemeColors.resolveColor(this.fragment.getActivity(), (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.primaryColor);
            ValueAnimator backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundStartColor, backgroundEndColor);
            backgroundAnimator.setDuration(1000L);
            backgroundAnimator.addUpdateListener(new BackgroundColorUpdater(this));
            backgroundAnimator.start();
        }
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Uses the same guard as BackgroundColorUpdater: after the view holder is cleared or the
        // fragment detaches, frames are ignored.
        if (this.fragment.feedbackViews == null || !this.fragment.isAdded()) {
            return;
        }
        if (this.fragment.feedbackViews.primaryView != null) {
            // Only the primary text is colored here. The secondary text animator has its own
            // listener.
            this.fragment.feedbackViews.primaryView.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
