package app.liveness;

import android.util.Log;

import com.jalvolia.zoom.sdk.J;

import g.H;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/*
    This callback is invoked when the server responds during the liveness check.
 */
final class ServerResponseCallback implements g.f_2 {
    final J callback;
    final ResponseHandler responseHandler;

    ServerResponseCallback(J newCallback, ResponseHandler newHandler) {
        callback = newCallback;
        responseHandler = newHandler;
    }

    /**
     * The handler runs inside the try, so a JSONException thrown from handleResponse is also
     * caught and cancels the SDK callback.
     */
    public void a(g.e_2 call, H response) throws IOException {
        final String responseString = response.b().s();
        response.b().close();

        try {
            JSONObject responseJSON = new JSONObject(responseString);
            responseHandler.handleResponse(responseJSON);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("ZoomSDK", "Exception raised while attempting to parse JSON result.");
            callback.cancel();

            return;
        }
    }

    @Override
    public void a(g.e_2 call, IOException e) {
        e.printStackTrace();
        Log.d("ZoomSDK", "Exception raised while attempting HTTPS call.");

        //A cancelled request does not cancel the SDK callback
        if (e.getMessage() == null || !e.getMessage().equals(LivenessNetworking.CANCELLED_MESSAGE)) {
            callback.cancel();
        }
    }
}
