/*
 * Dispatches method calls from the Flutter channel. The one supported method opens the document
 * capture screen for a result; every other method is reported as not implemented.
 */
package tech.elvirel.veriface;

import android.content.Intent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import tech.elvirel.veriface.DrawOverlay.DrawOverlayActivity;

class ChannelHandler implements MethodChannel.MethodCallHandler {

  final MainActivity activity;

  ChannelHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    if (methodCall.method.contentEquals("startThales")) {
      // The reply is deferred: MainActivity answers this stored Result when request code 2 comes
      // back, so the code here and the code there must match.
      activity.pendingResult = result;
      Intent intent = new Intent(activity, DrawOverlayActivity.class);
      intent.putExtra("filePath", methodCall.argument("filePath").toString());
      activity.startActivityForResult(intent, 2);
    } else {
      result.notImplemented();
    }
  }

}
