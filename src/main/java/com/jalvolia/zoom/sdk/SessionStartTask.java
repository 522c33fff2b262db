/*
 * Configures and then begins a session on whichever thread runs it. If configuring throws,
 * beginSession is skipped. Any exception is logged twice and then reported through
 * SessionManager.onSessionError with its message.
 */
package com.jalvolia.zoom.sdk;

final class SessionStartTask implements Runnable {
    private SessionManager sessionTask;

    SessionStartTask(SessionManager sessionTask) {
        this.sessionTask = sessionTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SessionManager.configureSession(this.sessionTask);
            SessionManager.beginSession(this.sessionTask);
        } catch (Exception e) {
            ErrorLogger.log(e);
            DensityUtils.logMessage(e.getMessage());
            // The message passed on may be null for exceptions created without one.
            SessionManager.onSessionError(this.sessionTask, e.getMessage());
        }
    }
}
