/*
 * Receives the face SDK's initialization outcome for the capture activity. On success it builds
 * that activity's customization, stores it in the shared session store, applies it to the SDK and
 * then starts the liveness session.
 */
package pl.ixvofen.zoom_authentication.activity;

import app.liveness.ZoomSessionStore;

import com.jalvolia.zoom.sdk.FaceSdk;

public final class SessionCallback extends FaceSdk.ResultCallback {
    final ZoomActivity activity;

    SessionCallback(ZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean initialized) {
        // A false result does nothing, so no session starts and the activity stays on screen.
        if (initialized) {
            ZoomSessionStore.sessionConfig = ZoomActivity.getSessionConfig(activity);
            FaceSdk.applyOverrides(ZoomSessionStore.sessionConfig);
            FaceSdk.setOverride(ZoomSessionStore.sessionConfig);
            activity.initSession();
        }
    }
}
