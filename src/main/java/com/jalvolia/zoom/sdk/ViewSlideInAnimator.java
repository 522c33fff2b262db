/*
 * Once the fragment is ready, fades the content view in and slides it to a vertical position
 * worked out from the layout's top and bottom limits, unless the shared state is cancelled. The
 * footer is made transparent and layout is turned off before the animation starts. Which of three
 * targets is used depends on whether the content fits between the limits and on the screen ratio.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.view.View;
import android.view.ViewPropertyAnimator;

final class ViewSlideInAnimator extends WeakFragmentTask {
	private SlideInHolder holder;

	ViewSlideInAnimator(SlideInHolder holder, Fragment fragment) {
		super(fragment);
		this.holder = holder;
	}

	@Override
	public final void onFragmentReady() {
		if (this.holder.state.cancelled) {
			return;
		}
		this.holder.state.contentView.setAlpha(0.0f);
		this.holder.state.contentView.setVisibility(View.VISIBLE);
		this.holder.state.footerView.setAlpha(0.0f);
		this.holder.state.animating = false;
		// Layout stays disabled after this; nothing in this task turns it back on.
		this.holder.state.layout.setLayoutEnabled(false);

		// margin << 1 doubles the margin; with topLimit 400 and margin 16, top is 368.
		final int top = this.holder.state.layout.getTopLimit() - (this.holder.state.margin << 1);
		// The position at which the content's bottom edge sits two margins above the bottom limit;
		// bottomLimit 1600, height 500 and margin 16 give 1068.
		final int bottom = this.holder.state.layout.getBottomLimit() - this.holder.state.contentView.getHeight()
				- (this.holder.state.margin << 1);
		float y;
		final ViewPropertyAnimator animator;

		// When the content does not fit below top, it is placed so that its bottom edge lands on
		// top.
		if (bottom < top) {
			animator = this.holder.state.contentView.animate().alpha(1.0f);
			y = top - this.holder.state.contentView.getHeight();
		} else {
			// A ratio of 1.4 or more slides the content straight to bottom. This branch returns
			// early and sets its own duration, skipping the shared call at the end.
			if (!(ScreenUtils.getScreenRatio() < 1.4)) {
				this.holder.state.contentView.animate().alpha(1.0f).y(bottom).setDuration(500L);
				return;
			}
			animator = this.holder.state.contentView.animate().alpha(1.0f);
			// On lower-ratio screens the content goes two thirds of its height below top; top 368
			// and height 300 give 568.
			y = (float) top + (float) (this.holder.state.contentView.getHeight() / 1.5);
		}

		animator.y(y).setDuration(500L);
	}
}
