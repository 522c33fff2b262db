/*
 * Fragment task that, once the fragment is ready, queues an AlphaAnimationTask on the owner host's
 * background view.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class FragmentPostTask extends WeakFragmentTask {
    private FadeTaskOwner owner;

    FragmentPostTask(FadeTaskOwner owner2, Fragment fragment) {
        super(fragment);
        this.owner = owner2;
    }

    @Override
    public final void onFragmentReady() {
        BackgroundView backgroundView = this.owner.host.backgroundView;
        // A zero delay still posts to the view's message queue, so the animation runs after the
        // current callback returns rather than inline.
        backgroundView.postDelayed(new AlphaAnimationTask(backgroundView), 0);
    }
}
