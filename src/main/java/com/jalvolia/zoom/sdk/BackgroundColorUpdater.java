/*
 * Recolors the background drawables of the retry fragment's primary and secondary feedback views
 * on each frame of the background color animator that TextColorAnimationTask starts. The fragment
 * and its views are read through that task on every frame rather than cached, so a cleared or
 * replaced view holder is seen at once.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.view.View;

final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    private TextColorAnimationTask colorTask;

    BackgroundColorUpdater(TextColorAnimationTask colorTask) {
        this.colorTask = colorTask;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        RetryFragment fragment = this.colorTask.fragment;
        // Frames that arrive after the view holder is cleared or the fragment is detached are
        // dropped, since getActivity() returns null once the fragment is no longer added.
        if (fragment.feedbackViews != null && fragment.isAdded()) {
            View primaryView = this.colorTask.fragment.feedbackViews.primaryView;
            if (primaryView != null && primaryView.getBackground() != null) {
                // The animated value is a boxed Integer because the animator is built with
                // ArgbEvaluator over Integer colors. The stored drawable is tinted first and then
                // handed back to the view.
                ThemeColors.setDrawableColor(this.colorTask.fragment.getActivity(), this.colorTask.fragment.feedbackViews.primaryBackground, ((Integer) animation.getAnimatedValue()).intValue());
                FeedbackViewHolder primaryViews = this.colorTask.fragment.feedbackViews;
                // Setting the stored drawable as the background makes the view show the recolored
                // instance, whatever drawable it held before.
                primaryViews.primaryView.setBackground(primaryViews.primaryBackground);
            }
            FeedbackViewHolder views = this.colorTask.fragment.feedbackViews;
            // The secondary view is checked on its own, so a missing primary view or background
            // does not stop the secondary one from being recolored.
            if (views.secondaryView != null && views.secondaryView.getBackground() != null) {
                ThemeColors.setDrawableColor(this.colorTask.fragment.getActivity(), this.colorTask.fragment.feedbackViews.secondaryBackground, ((Integer) animation.getAnimatedValue()).intValue());
                FeedbackViewHolder secondaryViews = this.colorTask.fragment.feedbackViews;
                secondaryViews.secondaryView.setBackground(secondaryViews.secondaryBackground);
            }
        }
    }
}
