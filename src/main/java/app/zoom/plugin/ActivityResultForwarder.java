/*
 * Forwards each activity result that Android delivers to this listener to the controller's
 * handleActivityResult and returns its answer, which tells Flutter whether the result was
 * consumed.
 */
package app.zoom.plugin;

import android.content.Intent;

import io.flutter.plugin.common.PluginRegistry;

final class ActivityResultForwarder implements PluginRegistry.ActivityResultListener {

    final ZoomPlugin controller;

    ActivityResultForwarder(ZoomPlugin controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        return controller.handleActivityResult(requestCode, resultCode, intent);
    }
}
