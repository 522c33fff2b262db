package app.liveness;

import org.json.JSONObject;

/*
    Abstract class for handling a parsed response from the server during the liveness check.
 */
abstract class ResponseHandler {

    /**
     * Called only after the response body has parsed as a JSON object.
     */
    public abstract void handleResponse(JSONObject responseJSON);
}
