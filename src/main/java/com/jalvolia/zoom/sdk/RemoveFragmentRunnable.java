package com.jalvolia.zoom.sdk;

/**
 * Runnable that removes the result fragment from the session activity.
 */
final class RemoveFragmentRunnable implements Runnable {
    private BaseSessionActivity owner;

    RemoveFragmentRunnable(BaseSessionActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        // There's no point going any further if destroyed or about to be destroyed. Just return
        // and don't modify it.
        if (owner.isDestroyedOrFinishing()) {
            return;
        }

        // Remove the result view from the view hierarchy
        owner.getFragmentManager().beginTransaction().setCustomAnimations(0, ZoomAnimIds.zoom_fade_out)
            .remove(owner.resultsFragment)
            .commitAllowingStateLoss();

        // Notify that we're done
        BaseSessionActivity.onFragmentRemoved(owner);
    }
}
