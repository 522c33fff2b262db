/*
 * Receives the OkHttp result of a liveness request. A response body is read as text, parsed as
 * JSON and passed to the ResponseHandler. A body that is not JSON, or a failed call, cancels the
 * SDK animation through the AnimationControl.
 */
package app.liveness;

import android.util.Log;

import com.jalvolia.zoom.sdk.AnimationControl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/*
    This callback is invoked when the server responds during the liveness check.
 */
final class ServerResponseCallback implements Callback {
    final AnimationControl callback;
    final ResponseHandler responseHandler;

    ServerResponseCallback(AnimationControl newCallback, ResponseHandler newHandler) {
        callback = newCallback;
        responseHandler = newHandler;
    }

    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp calls onResponse for any HTTP status, so error bodies are parsed here too.
        final String responseString = response.body().string();
        response.body().close();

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
    public void onFailure(Call call, IOException e) {
        // Cancels unless the message equals LivenessNetworking.CANCELLED_MESSAGE. A null message
        // is tested first, which avoids calling equals on null, and it also leads to cancel.
        e.printStackTrace();
        Log.d("ZoomSDK", "Exception raised while attempting HTTPS call.");

        //A cancelled request does not cancel the SDK callback
        if (e.getMessage() == null || !e.getMessage().equals(LivenessNetworking.CANCELLED_MESSAGE)) {
            callback.cancel();
        }
    }
}
