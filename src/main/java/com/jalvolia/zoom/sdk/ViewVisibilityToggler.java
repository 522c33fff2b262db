package com.jalvolia.zoom.sdk;

import android.view.View;

final class ViewVisibilityToggler implements Runnable {
	private BaseSessionActivity fragment;
	private boolean show;

	ViewVisibilityToggler(BaseSessionActivity fragment, boolean show) {
		this.fragment = fragment;
		this.show = show;
	}

	@Override
	public final void run() {
		// show=true fades the overlay out, shows the panels and logo, and hides the three buttons.
		// show=false does the reverse. A 0 delay still queues the animation behind current work.
		int textVisibility = View.VISIBLE;
		int buttonVisibility = View.INVISIBLE;

		if (this.show) {
			fragment.overlayView.postDelayed(new FadeOutAnimator(fragment.overlayView), 0);
		} else {
			fragment.overlayView.postDelayed(new FadeInAnimator(fragment.overlayView), 0);

			textVisibility = View.INVISIBLE;
			buttonVisibility = View.VISIBLE;
		}

		fragment.topPanel.setVisibility(textVisibility);
		fragment.bottomPanel.setVisibility(textVisibility);
		fragment.logoView.setVisibility(textVisibility);
		fragment.cameraButton.setVisibility(buttonVisibility);
		fragment.retryButton.setVisibility(buttonVisibility);
		fragment.helpButton.setVisibility(buttonVisibility);
	}
}
