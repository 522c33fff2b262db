/*
 * Turns each frame of the border color animation into a new stroke on the action button's shared
 * background drawable, then reattaches that drawable and asks for a redraw. Frames are dropped
 * while the button is null or the fragment is not added, so a late frame after teardown does
 * nothing.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.app.Activity;

final class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
	private ColorAnimationStep holder;

	BackgroundColorListener(ColorAnimationStep holder) {
		this.holder = holder;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		ZoomDialogFragment dialogFragment = this.holder.fragment;
		if(dialogFragment.actionButton == null || !dialogFragment.isAdded()) {
			return;
		}

		Activity activity = this.holder.fragment.getActivity();

		ThemeColors.setTextViewStroke(
			activity,
			dialogFragment.actionButton,
			dialogFragment.buttonBackground,
			(int) animation.getAnimatedValue(),
				Math.round(DensityUtils.dpToPx(ThemeColors.getTextPadding()) * FaceSdk.active.textStyle.scale),
				DensityUtils.dpToPx(ThemeColors.getCornerSize()) * FaceSdk.active.textStyle.scale
		);
		dialogFragment.actionButton.setBackground(dialogFragment.buttonBackground);

		// Force redraw.
		this.holder.fragment.actionButton.postInvalidate();
	}
}
