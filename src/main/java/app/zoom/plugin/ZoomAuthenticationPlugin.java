/*
 * Connects a Flutter method channel named "zoom_authentication" to the ZoomPlugin this object was
 * built with. startListening registers this object as the handler and stopListening detaches it. A
 * livenessCheck call is handed to the plugin's startVerification together with the caller's reply
 * object.
 */
package app.zoom.plugin;

import androidx.annotation.NonNull;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ZoomAuthenticationPlugin implements MethodChannel.MethodCallHandler {

    public static final Companion Companion = new Companion();

    private static final String TAG = ZoomAuthenticationPlugin.class.getSimpleName();

    private final ZoomPlugin sender;
    private MethodChannel channel;

    public ZoomAuthenticationPlugin(ZoomPlugin sender) {
        this.sender = sender;
    }

    public void startListening(@NonNull BinaryMessenger messenger) {
        // Calling startListening twice logs the misuse and releases the old channel first, so only
        // one handler stays bound.
        if (channel != null) {
            Log.wtf(TAG, "Setting a method call handler before last was disposed.");
            stopListening();
        }

        channel = new MethodChannel(messenger, "zoom_authentication");
        channel.setMethodCallHandler(this);
    }

    public void stopListening() {
        // Stopping when nothing was started only logs and returns, so repeated calls do nothing
        // further.
        if (channel == null) {
            Log.d(TAG, "Tried to stop listening when no methodChannel had been initialized.");
            return;
        }
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("livenessCheck".equals(call.method)) {
            // The path the image is saved to is read from the "path" argument. If the caller omits
            // it, null is passed through unchanged.
            String imagePath = call.argument("path");
            // result is passed on unanswered, so any reply to Dart must come from
            // startVerification.
            sender.startVerification(imagePath, result);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
