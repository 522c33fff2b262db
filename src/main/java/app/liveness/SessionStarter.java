package app.liveness;

import android.content.Context;

import com.jalvolia.zoom.sdk.ZoomSessionActivity;

/*
    Callback for the session token request. When a session token arrives, a ZoomSessionActivity
    is started with it for this session; otherwise the done callback is notified.
 */
class SessionStarter implements LivenessNetworking.SessionTokenCallback  {

    final SessionBase.DoneCallback callback;
    final LivenessSession session;
    final Context context;

    SessionStarter(LivenessSession newSession, Context newContext, SessionBase.DoneCallback newCallback) {
        session = newSession;
        context = newContext;
        callback = newCallback;
    }

    /**
     * The token request failed, so no activity is started for this session and the done callback
     * is the only signal the caller gets.
     */
    public void onFailure() {
        callback.onDone();
    }

    public void onSessionTokenReceived(String sessionToken) {
        //Start the liveness check.
        ZoomSessionActivity.start(context, session, sessionToken);
    }
}
