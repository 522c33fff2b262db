package com.jalvolia.zoom.sdk;

final class LowPriorityThread extends Thread {
    private Runnable task;

    LowPriorityThread(Runnable runnable) {
        this.task = runnable;
    }

    /**
     * Priority is lowered inside run so it applies to the new thread.
     */
    @Override
    public final void run() {
        setPriority(Thread.MIN_PRIORITY);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        this.task.run();
    }
}
