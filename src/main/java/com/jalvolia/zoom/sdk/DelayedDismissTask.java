/*
 * Runnable that, when run, turns off the owner activity's zoomController if one exists, passing a
 * RetryRunnable built around this task.
 */
package com.jalvolia.zoom.sdk;

final class DelayedDismissTask implements java.lang.Runnable
{
    final BaseSessionActivity.Owner owner;

    DelayedDismissTask(BaseSessionActivity.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if ((owner.activity.zoomController) != null) {
            owner.activity.zoomController.setActive(false, new RetryRunnable(this));
        }
    }
}
