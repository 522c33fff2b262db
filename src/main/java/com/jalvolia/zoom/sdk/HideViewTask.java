/*
 * When run while the fragment is still added, hides the owner's result container and then runs its
 * completion callback; each step is skipped when its target is null.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.view.View;

final class HideViewTask extends WeakFragmentTask {
    private PostAnimationListener owner;

    HideViewTask(PostAnimationListener listener, Fragment fragment) {
        super(fragment);
        owner = listener;
    }

    @Override
    public final void onFragmentReady() {
        if (owner.task.host.resultContainer != null) {
            owner.task.host.resultContainer.setVisibility(View.GONE);
        }
        if (owner.task.onComplete != null) {
            owner.task.onComplete.run();
        }
    }
}
