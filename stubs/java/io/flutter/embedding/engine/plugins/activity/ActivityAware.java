// Stand-in for the Flutter embedding's ActivityAware: a marker here, the activity reaches the
// plugins through PluginRegistry.Registrar.
package io.flutter.embedding.engine.plugins.activity;

/**
 * Empty, unlike Flutter's, which declares onAttachedToActivity and onDetachedFromActivity.
 */
public interface ActivityAware {
}
