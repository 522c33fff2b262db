// Stand-in for the Flutter embedding's FlutterPlugin: a marker here, the plugins in this tree are
// registered through PluginRegistry.Registrar.
package io.flutter.embedding.engine.plugins;

/**
 * Declares nothing, unlike Flutter's, with onAttachedToEngine and onDetachedFromEngine.
 */
public interface FlutterPlugin {
}
