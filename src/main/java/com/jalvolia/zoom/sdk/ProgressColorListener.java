/*
 * Feeds each background color frame to ThemeColors.setTextViewDrawableColor for the action button
 * and its shared buttonBackground drawable; frames that arrive while the button is null or the
 * fragment is not added are dropped.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.app.Activity;

final class ProgressColorListener implements ValueAnimator.AnimatorUpdateListener {
	private ColorAnimationStep holder;

	ProgressColorListener(ColorAnimationStep holder) {
		this.holder = holder;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		ZoomDialogFragment dialogFragment = this.holder.fragment;
		if(dialogFragment.actionButton == null || !dialogFragment.isAdded()) {
			return;
		}

		Activity activity = this.holder.fragment.getActivity();

		ThemeColors.setTextViewDrawableColor(activity, dialogFragment.actionButton, dialogFragment.buttonBackground, (int) animation.getAnimatedValue());
	}
}
