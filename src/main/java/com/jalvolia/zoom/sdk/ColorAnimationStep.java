/*
 * Runs as a fragment task. When the fragment is ready, it starts three independent one-second
 * animators on the action button, one per color. The fragment field is shared with the two helper
 * listeners, which read its actionButton and buttonBackground on every frame.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;

/**
 * Animates the action button's text, background and border colors over 1000 ms each. They start from
 * the active settings and go to the override settings when FaceSdk.isReady(). Otherwise both ends
 * come from active. This class handles text color, and separate listeners handle the other two.
 */
final class ColorAnimationStep extends WeakFragmentTask implements ValueAnimator.AnimatorUpdateListener {
	final ZoomDialogFragment fragment;

	ColorAnimationStep(ZoomDialogFragment fragment, Fragment fragmentReference) {
		super(fragmentReference);

		this.fragment = fragment;
	}

	@Override
	public final void onFragmentReady() {
		// Checked once here, before any animator is created; the listeners check again on each
		// frame because the button or the attachment can change while an animation is still
		// running.
		if(this.fragment.actionButton == null) {
			return;
		}

		Integer currentColor = ThemeColors.resolveColor(fragment.getActivity(), FaceSdk.active.theme.buttonTextColor);
		// When FaceSdk is not ready, both ends resolve from the same setting, so the animator runs
		// its full second without a visible change.
		Integer targetColor = ThemeColors.resolveColor(fragment.getActivity(), (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonTextColor);
		final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, targetColor);
		colorAnimation.setDuration(1000);
		colorAnimation.addUpdateListener(this);
		colorAnimation.start();

		Integer currentBackgroundColor = ThemeColors.resolveColor(fragment.getActivity(), FaceSdk.active.theme.buttonBackgroundNormalColor);
		Integer targetBackgroundColor = ThemeColors.resolveColor(fragment.getActivity(), (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonBackgroundNormalColor);
		final ValueAnimator backgroundColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), currentBackgroundColor, targetBackgroundColor);
		backgroundColorAnimation.setDuration(1000);
		// ProgressColorListener receives the background color frames and fills the button's
		// drawable with them.
		backgroundColorAnimation.addUpdateListener(new ProgressColorListener(this));
		backgroundColorAnimation.start();

		Integer currentBorderColor = ThemeColors.resolveColor(fragment.getActivity(), FaceSdk.active.theme.buttonBorderColor);
		Integer targetBorderColor = ThemeColors.resolveColor(fragment.getActivity(), (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonBorderColor);
		final ValueAnimator borderColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), currentBorderColor, targetBorderColor);
		borderColorAnimation.setDuration(1000);
		// Border color frames go to BackgroundColorListener, which rebuilds the stroke on each
		// frame.
		borderColorAnimation.addUpdateListener(new BackgroundColorListener(this));
		borderColorAnimation.start();
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		if(this.fragment.actionButton == null || !this.fragment.isAdded()) {
			return;
		}

		this.fragment.actionButton.setTextColor((int) animation.getAnimatedValue());
	}
}
