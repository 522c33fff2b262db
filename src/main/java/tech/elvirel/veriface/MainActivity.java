/*
 * Flutter host activity that registers the generated plugins, marks its window secure and attaches
 * ChannelHandler to the method channel. The capture screen's outcome comes back through
 * onActivityResult, which answers the call stored in pendingResult.
 */
package tech.elvirel.veriface;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 matches ChannelHandler. Result code 1 means the image was saved; any other
    // code, including a cancel, is reported as the error cancelled.
    if (requestCode == 2) {
      if(resultCode == 1) {
        pendingResult.success("success");
      } else {
        pendingResult.error("cancelled", "cancelled", null);
      }
    }
  }

  /**
   * Set by ChannelHandler before the capture screen is launched, and answered in onActivityResult.
   */
  public MethodChannel.Result pendingResult;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GeneratedPluginRegistrant.registerWith(this);
    // FLAG_SECURE blocks screenshots and shows the window blank in the recent apps view.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    new MethodChannel(getFlutterView(), "thalesChannel").setMethodCallHandler(
        new ChannelHandler(this)
    );
  }

}
