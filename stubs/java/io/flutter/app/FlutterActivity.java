// Stand-in for the Flutter engine's v1 FlutterActivity (the engine is a host, not served here): an
// Activity that is the plugin registry and every plugin's registrar, whose FlutterView carries the
// Dart side's calls, and which hands each activity result to the registered listeners.
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

/**
 * Every plugin key gets this same activity back, and a reused key is accepted, unlike Flutter's v1
 * registry, which throws IllegalStateException for a key already in use.
 */
public class FlutterActivity extends Activity implements PluginRegistry, PluginRegistry.Registrar {
    private final FlutterView flutterView = new FlutterView();
    private final List<ActivityResultListener> resultListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : resultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        return this;
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public Context context() {
        return getApplicationContext();
    }

    @Override
    public BinaryMessenger messenger() {
        return flutterView;
    }

    @Override
    public Registrar addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
        return this;
    }
}
