/*
 * Delayed fallback used by ResultRevealRunnable when not animated: shows titleView at full opacity
 * at once, with no fade.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    private ResultRevealRunnable owner;

    ShowViewRunnable(ResultRevealRunnable runnable) {
        owner = runnable;
    }

    @Override
    public final void run() {
        owner.owner.titleView.setVisibility(View.VISIBLE);
        owner.owner.titleView.setAlpha(1f);
    }
}
