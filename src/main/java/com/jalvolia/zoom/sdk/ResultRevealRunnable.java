package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * Runnable that fades in the title and the other session views.
 */
final class ResultRevealRunnable implements Runnable {
    /**
     * Owner activity.
     */
    final BaseSessionActivity owner;

    private Handler handler;

    ResultRevealRunnable(BaseSessionActivity activity, Handler handler) {
        this.owner = activity;
        this.handler = handler;
    }

    /**
     * Fades the title and the session views in. In both paths the title appears 800 ms after the
     * others start.
     */
    @Override
    public final void run() {
        // There's no point going any further if destroyed or about to be destroyed. Just return
        // and don't modify it.
        if (owner.isDestroyedOrFinishing()) {
            return;
        }

        // Animated: the title starts fading at 800 ms and is fully shown at 1200 ms. Otherwise it
        // appears at once at 800 ms.
        if (owner.animated) {
            // Fade the title in after a short delay
            owner.titleView.setVisibility(View.VISIBLE);
            owner.titleView.animate().alpha(1)
                .setDuration(400)
                .setStartDelay(800)
                .start();
        } else {
            // Otherwise, just show it after a delay
            handler.postDelayed(new ShowViewRunnable(this), 800);
        }

        // Animate in all the views
        owner.logoView.animate().alpha(1)
            .setDuration(800)
            .start();

        owner.instructionView.animate().alpha(1)
            .setDuration(800)
            .start();

        owner.progressView.animate().alpha(1)
            .setDuration(800)
            .start();

        owner.frameView.animate().alpha(1)
            .setDuration(800)
            .start();

        owner.footerView.animate().alpha(1)
            .setDuration(800)
            .start();


        owner.closeButton.animate().alpha(1)
            .setDuration(800)
            .start();

        ImageView imageView = owner.shutterButton;
        // The shutter button may be absent, so it is only faded when present.
        if (imageView != null) {
            imageView.animate().alpha(1)
                .setDuration(800)
                .start();
        }
    }
}
