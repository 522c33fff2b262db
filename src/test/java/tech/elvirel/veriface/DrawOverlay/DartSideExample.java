/*
 * Drives one MethodChannel call end to end under Robolectric and prints the outcome. The channel,
 * method and arguments come from system properties and go to MainActivity's FlutterView. The
 * activity the call starts decides what happens next. The document screen gets capture started by
 * hand and is fed one frame, and its result is handed back to MainActivity. Any other activity is
 * built as ZoomActivity, and whatever it throws is printed. The liveness server must be running,
 * with its URL in liveness.server, before MainActivity is built.
 */
package tech.elvirel.veriface.DrawOverlay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galtador.idv.sdk.doc.internal.bridge.CameraProxy;

import io.flutter.plugin.common.MethodCall;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import livenessserver.LivenessServer;

import pl.ixvofen.zoom_authentication.activity.ZoomActivity;

import tech.elvirel.veriface.MainActivity;
import tech.elvirel.veriface.MainActivityTest;

/**
 * Starts MainActivity and plays the Dart side: calls -Ddart.method on -Ddart.channel with the
 * arguments -Ddart.args (key=value,...) and prints what comes back. For startThales it grants the
 * camera, starts capture behind the engine's licence check and feeds one camera frame: the image
 * file -Ddart.frame, or a made-up card. For livenessCheck it starts the liveness server stand-in
 * and the liveness activity, and prints where the face SDK stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSideExample {

  @Test
  public void call() throws Exception {
    String channel = System.getProperty("dart.channel", "thalesChannel");
    String method = System.getProperty("dart.method", "startThales");
    Map<String, Object> args = new HashMap<>();
    // Each comma-separated pair is split at its first '=', so "k=a=b" gives k -> "a=b". Pieces
    // without '=' are dropped, including the empty default, and every value stays a String.
    for (String pair : System.getProperty("dart.args", "").split(",")) {
      if (pair.contains("=")) {
        args.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
      }
    }
    // The camera is granted before MainActivity starts, so a call that needs it is not held up by
    // a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    LivenessServer server = new LivenessServer(0);
    System.setProperty("liveness.server", server.url());
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MainActivityTest.Reply reply = new MainActivityTest.Reply();
    main.getFlutterView().send(channel, new MethodCall(method, args), reply);

    // The intent MainActivity started for the call, if any, picks the branch below; null means the
    // call started nothing.
    Intent started = shadowOf(main).peekNextStartedActivity();
    if (started != null && DrawOverlayActivity.class.getName().equals(started.getComponent().getClassName())) {
      DrawOverlayActivity screen = Robolectric.buildActivity(DrawOverlayActivity.class, started).setup().get();
      // Reporting a successful init by hand starts capture even though the licence check refuses.
      new CaptureStartCallback(screen).onInit(true, 0);
      String frameFile = System.getProperty("dart.frame");
      if (frameFile == null) {
        // Without a file, the generated 640 x 480 card at full light is sent with orientation 0.
        CameraProxy.onCameraFrame(640, 480, DocumentCaptureTest.frame(640, 480, 1), 0);
      } else {
        byte[] data = Files.readAllBytes(Paths.get(frameFile));
        // The copy to ARGB_8888 makes getPixels yield one packed 0xAARRGGBB int per pixel.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, false);
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] rgba = new byte[argb.length * 4];
        // Repacks each ARGB int as R, G, B, A bytes; for 0xFF102030 that gives 0x10, 0x20, 0x30,
        // 0xFF.
        for (int i = 0; i < argb.length; i++) {
          rgba[4 * i] = (byte) (argb[i] >> 16);
          rgba[4 * i + 1] = (byte) (argb[i] >> 8);
          rgba[4 * i + 2] = (byte) argb[i];
          rgba[4 * i + 3] = (byte) (argb[i] >>> 24);
        }
        CameraProxy.onCameraFrame(bitmap.getWidth(), bitmap.getHeight(), rgba, 0);
      }
      // resultInfo is cast to TextView to read the last hint or message the screen showed.
      System.out.println("screen says: " + ((android.widget.TextView) screen.resultInfo).getText());
      // Hands the screen's result code and intent back to MainActivity as the result of the intent
      // it started, which lets it answer the pending Dart call.
      shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    } else if (started != null) {
      try {
        // Throwable is caught so that a failure inside the face SDK, errors included, ends in a
        // printed line rather than a failed run.
        Robolectric.buildActivity(ZoomActivity.class, started).setup();
      } catch (Throwable stop) {
        System.out.println("the face session stops: " + stop + (stop.getCause() == null ? "" : " caused by " + stop.getCause()));
      }
    }
    server.stop();
    // Printed last, so the answers include anything MainActivity sent after the result came back.
    System.out.println(channel + " " + method + " " + args + " -> " + reply.answers);
  }
}
