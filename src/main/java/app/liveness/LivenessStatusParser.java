package app.liveness;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Class to parse the server response during the Liveness check.
 */

class LivenessStatusParser {

    /**
     * A missing data object or a missing or non-numeric livenessStatus throws JSONException, which
     * the catch turns into Cancel.
     */
    public static LivenessResult parseStatus(JSONObject responseJSON) {
        try {
            //The livenessStatus determines the result:
            //0 equals a successful liveness check.
            //1 means the check should be retried.
            //Any other value cancels.

            if(responseJSON.getJSONObject("data").getInt("livenessStatus") == 0) {
                return LivenessResult.Succeed;
            }
            else if(responseJSON.getJSONObject("data").getInt("livenessStatus") == 1) {
                return LivenessResult.Retry;
            }
            else {
                return LivenessResult.Cancel;
            }
        } catch(JSONException e) {
            return LivenessResult.Cancel;
        }
    }
}
