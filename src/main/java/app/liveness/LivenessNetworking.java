/*
 * Talks to the liveness server through one shared OkHttp client. getSessionToken posts an empty
 * JSON object to /session-token, stores the returned token in a static field and reports back on
 * the main thread. getLivenessCheckResponse later puts that stored token into the /liveness body
 * as sessionId, so it relies on a token request having succeeded first. The liveness upload wraps
 * its body in ProgressRequestBody and hands the answer to ServerResponseCallback.
 * cancelPendingRequests aborts every call of the shared client.
 */
package app.liveness;

import android.os.Handler;
import android.os.Looper;

import com.jalvolia.zoom.sdk.AnimationControl;
import com.jalvolia.zoom.sdk.SessionResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
    Requests to the app's liveness server: a session token before the face session, then the
    liveness check of the session's result.
 */
final class LivenessNetworking {

    // The message OkHttp fails a cancelled call with.
    static final String CANCELLED_MESSAGE = "Canceled";

    // The liveness server's address, a setting: the system property liveness.server, else this machine.
    static String serverUrl = System.getProperty("liveness.server", "http://127.0.0.1:8080");

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client, so cancelPendingRequests reaches every request through its one dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Written on OkHttp's callback thread when a token arrives and read when the liveness body is
     * built; it stays null until the first token request succeeds.
     */
    private static String sessionToken;

    interface SessionTokenCallback {
        void onSessionTokenReceived(String sessionToken);
        void onFailure();
    }

    /**
     * The callback runs on the main thread, since a received token starts the session activity.
     */
    static void getSessionToken(final SessionTokenCallback callback) {
        // The handler is bound to the main looper because enqueue's callbacks run on OkHttp's
        // worker threads.
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(serverUrl + "/session-token")
                .post(RequestBody.create(JSON, "{}")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Expects a body shaped like {"data":{"sessionToken":...}}; a body that is not
                    // JSON or lacks either key throws JSONException and ends in onFailure.
                    final String token = new JSONObject(response.body().string())
                            .getJSONObject("data").getString("sessionToken");
                    sessionToken = token;
                    main.post(() -> callback.onSessionTokenReceived(token));
                } catch (JSONException e) {
                    main.post(callback::onFailure);
                } finally {
                    // Closes the response on every path, including an IOException while reading
                    // the body, which still propagates after the close.
                    response.close();
                }
            }
        });
    }

    /**
     * Sends the session's face data and first audit image with the session token; the upload
     * progress goes to the SDK callback.
     */
    static void getLivenessCheckResponse(SessionResult result, AnimationControl sdkCallback, ResponseHandler handler) {
        String[] audit = result.getPayload().getBase64Audit();
        JSONObject body = new JSONObject();
        try {
            body.put("sessionId", sessionToken);
            body.put("faceMap", result.getPayload().getBase64Face());
            // Only the first audit image is sent; an empty array sends an empty string instead.
            body.put("auditTrailImage", audit.length > 0 ? audit[0] : "");
        } catch (JSONException e) {
            // If the body cannot be built, the SDK's session is cancelled and nothing is sent.
            sdkCallback.cancel();
            return;
        }
        Request request = new Request.Builder().url(serverUrl + "/liveness")
                .post(new ProgressRequestBody(RequestBody.create(JSON, body.toString()), new ProgressCallback(sdkCallback)))
                .build();
        // ServerResponseCallback gets both the SDK callback and the app's handler, so it can
        // answer the SDK and report to the app.
        client.newCall(request).enqueue(new ServerResponseCallback(sdkCallback, handler));
    }

    static void cancelPendingRequests() {
        // Cancels queued and running calls alike, including any token request in flight.
        client.dispatcher().cancelAll();
    }
}
