/*
 * Reveals the result screen: makes resultLayout visible, sets the background and foreground images
 * by API level and flags, then fades progressBarLayout out while resultLayout fades in. When the
 * progress fade ends, ShowDelayedListener fades resultTextView in and, 2000 ms later, a
 * DelayedActionTask runs onFinished. showSuccess chooses the caller's resultImageResId over the
 * default background, and successful chooses the success or unsuccess foreground.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Animation task that shows the result images, fades the progress layout out and the result
 * layout in.
 */
final class ResultAnimationTask extends WeakFragmentTask {
    final ResultsFragment host;

    /**
     * Whether to use resultImageResId as the background image.
     */
    private boolean showSuccess;

    /**
     * The resource ID of the background image.
     */
    private int resultImageResId;

    /**
     * Indicates whether the result was successful.
     */
    private boolean successful;

    /**
     * Callback run once the result has been shown.
     */
    final Runnable onFinished;

    ResultAnimationTask(ResultsFragment fragment, Fragment reference, boolean showSuccess,
                        int resultImageResId, boolean successful, Runnable onFinished) {
        super(reference);
        this.host = fragment;
        this.showSuccess = showSuccess;
        this.resultImageResId = resultImageResId;
        this.successful = successful;
        this.onFinished = onFinished;
    }

    @Override
    public final void onFragmentReady() {
        // The layout must be visible before its alpha is animated, or the fade-in would not be
        // seen.
        this.host.resultLayout.setVisibility(View.VISIBLE);
        // API 21 and later use animated vector drawables; earlier versions use static drawables
        // with a scale-and-fade instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (showSuccess) {
                this.host.resultBackgroundImage.setImageResource(resultImageResId);
                // A zero-length animation first sets alpha 0 at scale 1, then the second one fades
                // to alpha 1 over 1000 ms; it has no start() call and begins on its own.
                this.host.resultBackgroundImage.animate().alpha(0f).scaleX(1f).scaleY(1f).setDuration(0)
                    .setStartDelay(0).start();

                this.host.resultBackgroundImage.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000)
                    .setStartDelay(0).setInterpolator(new DecelerateInterpolator());
            } else {
                // The drawable is read back from the view, cast and started so its animation plays
                // as soon as it is shown.
                AnimatedVectorDrawableCompat backgroundDrawable = ResultsFragment.loadAnimatedDrawable(this.host.getActivity(),
                        ZoomDrawableIds.zoom_animated_result_background);
                this.host.resultBackgroundImage.setImageDrawable(backgroundDrawable);
                ((AnimatedVectorDrawableCompat)this.host.resultBackgroundImage.getDrawable()).start();
            }

            // successful picks the success or the unsuccess foreground; the same choice is made in
            // the pre-Lollipop branch.
            AnimatedVectorDrawableCompat foregroundDrawable = ResultsFragment.loadAnimatedDrawable(this.host.getActivity(),
                    successful ? ZoomDrawableIds.zoom_animated_success_foreground :
                            ZoomDrawableIds.zoom_animated_unsuccess_foreground);
            this.host.resultForegroundImage.setImageDrawable(foregroundDrawable);
            ((AnimatedVectorDrawableCompat)this.host.resultForegroundImage.getDrawable()).start();
        } else {
            // We're using vector drawables for pre-lollipop
            if (showSuccess) {
                this.host.resultBackgroundImage.setImageResource(resultImageResId);
            } else {
                this.host.resultBackgroundImage.setImageResource(ZoomDrawableIds.zoom_static_result_background_vector_drawable);
            }

            this.host.resultForegroundImage.setImageDrawable(null);
            this.host.resultForegroundImage.setImageResource(successful ?
                    ZoomDrawableIds.zoom_static_success_foreground_vector_drawable : ZoomDrawableIds.zoom_static_unsuccess_foreground_vector_drawable);

            // Scale the images in
            this.host.resultBackgroundImage.animate().alpha(0).scaleX(0.5f).scaleY(0.5f).setDuration(0)
                    .setStartDelay(0).start();

            // Both images start at half size and fully transparent, then grow to full size and
            // opacity over 1000 ms with an overshoot.
            this.host.resultBackgroundImage.animate().alpha(1).scaleX(1f).scaleY(1f).setDuration(1000)
                    .setStartDelay(0).setInterpolator(new OvershootInterpolator()).start();

            this.host.resultForegroundImage.animate().alpha(0).scaleX(0.5f).scaleY(0.5f).setDuration(0)
                    .setStartDelay(0).start();

            this.host.resultForegroundImage.animate().alpha(1).scaleX(1f).scaleY(1f).setDuration(1000)
                    .setStartDelay(0).setInterpolator(new OvershootInterpolator()).start();
        }

        // Pre-configure the animations
        RelativeLayout progressLayout = this.host.progressBarLayout;
        // Both fades start from the views' current alpha, so an interrupted earlier fade does not
        // jump.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(progressLayout, "alpha", progressLayout.getAlpha(), 0f);
        RelativeLayout layout = this.host.resultLayout;
        ObjectAnimator resultAnimator = ObjectAnimator.ofFloat(layout, "alpha", layout.getAlpha(), 1f);
        resultAnimator.setDuration(800L);
        progressAnimator.setDuration(800L);
        // Only the progress fade carries the listener; both fades last 800 ms, so they end
        // together.
        progressAnimator.addListener(new ShowDelayedListener(this));

        // Run the animations
        resultAnimator.start();
        progressAnimator.start();
    }
}
