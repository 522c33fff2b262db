/*
 * Connects a Flutter method call to ZoomActivity. startVerification launches the activity with an
 * image path and keeps the Flutter result. handleActivityResult later completes that result with
 * either an error or a map of success and message. The context must be set, through the
 * constructor or setContext, before startVerification, or nothing is launched.
 */
package app.zoom.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import io.flutter.plugin.common.MethodChannel
import pl.ixvofen.zoom_authentication.activity.ZoomActivity

class ZoomPlugin (private var activity: Activity? = null, private var context: Context? = null) {

    /**
     * Holds the Flutter result between launch and the activity result. A second startVerification
     * overwrites it, and handleActivityResult dereferences it with !!.
     */
    private var pendingResult: MethodChannel.Result? = null

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setContext(context: Context?) {
        this.context = context
    }


    fun startVerification(pathToImage: String?, result: MethodChannel.Result) {

        if(context == null) {
            Log.wtf(TAG, "Trying to send an intent before the applicationContext was initialized.")
            return
        }

        val intent = Intent(context, ZoomActivity::class.java)
        intent.putExtra("pathToImage", pathToImage)

        activity?.startActivityForResult(intent, REQUEST_CODE)

        pendingResult = result

    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {

        if (requestCode == REQUEST_CODE) {

            Log.d(TAG, "Result code $resultCode")

            // Any code other than RESULT_OK, such as RESULT_CANCELED (0), is reported as a
            // "cancelled" error.
            if(resultCode == Activity.RESULT_OK) {

                if(intent != null) {

                    val zoomResult =  intent.getSerializableExtra("zoom_result") as ZoomActivityResult

                    if(zoomResult.status == ZoomActivityStatus.ERROR) {
                        pendingResult!!.error(zoomResult.errorCode, zoomResult.errorMessage, null)
                    } else {
                        // A status that is neither ERROR nor SUCCESS yields success=false with
                        // otherInfo as the message.
                        val map = if(zoomResult.status == ZoomActivityStatus.SUCCESS) {
                            buildResultMap(true, zoomResult.successInfo!!)
                        } else {
                            buildResultMap(false, zoomResult.otherInfo!!)
                        };

                        Log.i(TAG, map.toString())
                        pendingResult!!.success(map)
                    }

                } else {
                    pendingResult!!.error("Activity returned with no data", "ZoomActivity returned Intent without any data", null)
                }
            } else {
                pendingResult!!.error("cancelled", "ZoomActivity returned result code $resultCode", null)
            }
        }

        // Returns true for every request code, including ones that do not match REQUEST_CODE.
        return true

    }

    private fun buildResultMap(success: Boolean, message: String): Map<String, Any> {
        val map = hashMapOf<String, Any>()
        map["success"] = success
        map["message"] = message
        // Returns a read-only copy, for example {success=true, message=...}.
        return map.toMap()
    }

    companion object {
        private val TAG = ZoomPlugin::class.java.simpleName
        private var REQUEST_CODE = 1
    }

}
