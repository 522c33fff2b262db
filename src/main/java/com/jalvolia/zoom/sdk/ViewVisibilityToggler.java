/*
 * Switches the session activity between two sets of views. With show true it fades the overlay
 * out, shows the top panel, bottom panel and logo, and hides the camera, retry and help buttons;
 * with show false it fades the overlay in and does the reverse.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class ViewVisibilityToggler implements Runnable {
	private BaseSessionActivity activity;
	private boolean show;

	ViewVisibilityToggler(BaseSessionActivity activity, boolean show) {
		this.activity = activity;
		this.show = show;
	}

	@Override
	public final void run() {
		int textVisibility = View.VISIBLE;
		// INVISIBLE rather than GONE, so hidden views keep their layout space.
		int buttonVisibility = View.INVISIBLE;

		if (this.show) {
			// Posting with zero delay queues the fade; when this runs on the UI thread, the fade
			// starts only after the visibility changes below have been applied.
			activity.overlayView.postDelayed(new FadeOutAnimator(activity.overlayView), 0);
		} else {
			activity.overlayView.postDelayed(new FadeInAnimator(activity.overlayView), 0);

			textVisibility = View.INVISIBLE;
			buttonVisibility = View.VISIBLE;
		}

		activity.topPanel.setVisibility(textVisibility);
		activity.bottomPanel.setVisibility(textVisibility);
		activity.logoView.setVisibility(textVisibility);
		activity.cameraButton.setVisibility(buttonVisibility);
		activity.retryButton.setVisibility(buttonVisibility);
		activity.helpButton.setVisibility(buttonVisibility);
	}
}
