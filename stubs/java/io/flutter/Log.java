// Stand-in for the Flutter embedding's io.flutter.Log (not served by any registry here): hands on
// to android.util.Log.
package io.flutter;

public final class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void wtf(String tag, String message) {
        android.util.Log.wtf(tag, message);
    }
}
