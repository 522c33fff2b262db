/*
 * Registers the face-capture plugin under Flutter's older registrar API. The static registerWith
 * passes the registrar to the single Companion, which connects one plugin instance to both the
 * messenger and activity results.
 */
package app.zoom.plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.PluginRegistry;

public final class ZoomFlutterPlugin implements FlutterPlugin, ActivityAware {
    public static final Companion companion = new Companion();


    public static final void registerWith(PluginRegistry.Registrar registrar) {
        companion.register(registrar);
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * One plugin instance serves both the authentication channel and the result forwarder. The
         * channel starts listening before the context and activity setters run with the
         * registrar's values.
         */
        public final void register(PluginRegistry.Registrar registrar) {
            ZoomPlugin zoomPlugin = new ZoomPlugin(registrar.activity(), registrar.context());
            new ZoomAuthenticationPlugin(zoomPlugin).startListening(registrar.messenger());
            zoomPlugin.setContext(registrar.context());
            zoomPlugin.setActivity(registrar.activity());
            registrar.addActivityResultListener(new ActivityResultForwarder(zoomPlugin));
        }
    }
}
