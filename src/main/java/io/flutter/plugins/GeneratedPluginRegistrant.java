/*
 * Connects ZoomFlutterPlugin to the engine through the registrar that the registry hands out under
 * its class name key.
 */
package io.flutter.plugins;

import app.zoom.plugin.ZoomFlutterPlugin;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers the app's plugins, as the Flutter tool writes it for a Flutter build.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        ZoomFlutterPlugin.registerWith(registry.registrarFor("app.zoom.plugin.ZoomFlutterPlugin"));
    }
}
