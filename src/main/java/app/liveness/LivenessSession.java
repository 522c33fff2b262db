package app.liveness;

import android.content.Context;

import com.jalvolia.zoom.sdk.AnimationControl;
import com.jalvolia.zoom.sdk.OnResultListener;
import com.jalvolia.zoom.sdk.SessionResult;
import com.jalvolia.zoom.sdk.SessionStatus;

/*
    Class that manages a liveness session.
    Here we do the following:
    - Launch an instance of the ZoomSessionActivity.
    - Send liveness request to server.
    - Parse response from server - determine liveness result.
 */
public class LivenessSession extends SessionBase implements OnResultListener {

    boolean livenessPassed = false;
    AnimationControl sdkCallback;
    SessionResult result;

    public LivenessSession(Context context, SessionBase.DoneCallback callback) {
        // The constructor only requests a token; SessionStarter takes over once the token arrives
        // or the request fails.
        LivenessNetworking.getSessionToken(new SessionStarter(this, context, callback));
    }

    @Override
    public void onResult(SessionResult newResult, AnimationControl newCallback) {
        result = newResult;
        sdkCallback = newCallback;

        // Requests still in flight are cancelled first; their cancellation errors are ignored by
        // ServerResponseCallback, so they never cancel this callback.
        LivenessNetworking.cancelPendingRequests();

        //Only a successfully completed session is sent to the server
        if(result.getStatus() != SessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            sdkCallback.cancel();
            // Cleared so this session keeps no reference to a callback that has already been
            // cancelled.
            sdkCallback = null;
            return;
        }
        LivenessNetworking.getLivenessCheckResponse(result, sdkCallback, new LivenessResponseHandler(this, sdkCallback));
    }

}
