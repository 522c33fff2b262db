package pl.ixvofen.zoom_authentication.activity;

import app.liveness.ZoomSessionStore;

import com.jalvolia.zoom.sdk.fa;

/**
 * Receives the initialization outcome of ZoomActivity.startSession.
 */
public final class SessionCallback extends fa.a_2 {
    final ZoomActivity activity;

    SessionCallback(ZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean initialized) {
        // On failure nothing happens: no session host is created and the activity stays open.
        if (initialized) {
            ZoomSessionStore.sessionConfig = ZoomActivity.getSessionConfig(activity);
            fa.a(ZoomSessionStore.sessionConfig);
            fa.b(ZoomSessionStore.sessionConfig);
            activity.initSession();
        }
    }
}
