// Stand-in for the Flutter embedding's BinaryMessenger: the link between the Dart side and the
// handlers set on named channels. Messages are passed as method calls; there is no codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Flutter's takes a BinaryMessageHandler over ByteBuffer messages instead.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the Dart side; its answer comes back through reply. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
