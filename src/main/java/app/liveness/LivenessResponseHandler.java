package app.liveness;

import com.jalvolia.zoom.sdk.AnimationControl;
import com.jalvolia.zoom.sdk.ZoomSettings;

import org.json.JSONObject;

/*
    Class to handle server response during the liveness session.
    If the liveness check succeeded then livenessPassed is set and the
    SDK callback is told to proceed.
 */
class LivenessResponseHandler extends ResponseHandler {

    final AnimationControl callback;
    final LivenessSession session;

    LivenessResponseHandler(LivenessSession newSession, AnimationControl newCallback) {
        session = newSession;
        callback = newCallback;
    }

    public void handleResponse(JSONObject responseJSON) {
        //Parse server result to see if liveness passed.
        LivenessResult livenessResult = LivenessStatusParser.parseStatus(responseJSON);

        //Communicate the liveness result back to the Zoom SDK
        if(livenessResult == LivenessResult.Succeed) {
            // livenessPassed is set only on success; Retry and Cancel leave it false.
            session.livenessPassed = true;
            ZoomSettings.sdkVersion = "Liveness\nConfirmed";
            callback.finish();
        }
        else if(livenessResult == LivenessResult.Retry) {
            callback.begin();
        }
        else {
            // A missing or unparseable status also lands here, since the parser maps those to
            // Cancel.
            callback.cancel();
        }
    }
}
