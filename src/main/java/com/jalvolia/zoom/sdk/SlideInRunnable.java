/*
 * Fades the view in over 750 ms while sliding it to its current y from half the container height
 * above, e.g. y 400 and height 101 start at 350.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class SlideInRunnable implements Runnable {
	private FeedbackView view;
	private int duration;

	SlideInRunnable(FeedbackView view) {
		this.view = view;
		this.duration = 750;
	}

	@Override
	public final void run() {
		float basePosition = this.view.getY();

		this.view.setVisibility(View.VISIBLE);
		this.view.setAlpha(0);

		this.view.setY(basePosition - (this.view.feedbackContainer.getHeight() / 2));

		this.view.animate()
		.setDuration(this.duration)
		.alpha(1)
		.y(basePosition)
		.start();
	}
}
