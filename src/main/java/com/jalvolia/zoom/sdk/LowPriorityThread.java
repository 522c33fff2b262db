package com.jalvolia.zoom.sdk;

final class LowPriorityThread extends Thread {
    private Runnable task;

    LowPriorityThread(Runnable runnable) {
        this.task = runnable;
    }

    /**
     * Priority is lowered inside run so it applies to the new thread. 1 is Thread.MIN_PRIORITY and
     * 19 is Process.THREAD_PRIORITY_LOWEST.
     */
    @Override
    public final void run() {
        setPriority(1);
        android.os.Process.setThreadPriority(19);
        this.task.run();
    }
}
