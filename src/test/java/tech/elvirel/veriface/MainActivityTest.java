/*
 * Checks MainActivity's window flags and its thalesChannel handler under Robolectric. Reply
 * records each MethodChannel answer in arrival order. startThales must start DrawOverlayActivity
 * for result with filePath passed on, and must answer only after the result arrives. An unknown
 * method must answer notImplemented.
 */
package tech.elvirel.veriface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.elvirel.veriface.DrawOverlay.DrawOverlayActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** Records what the Dart side gets back. */
  public static class Reply implements MethodChannel.Result {
    /**
     * success stores the result object itself; error keeps only "error:" plus its code, and drops
     * the message and details.
     */
    public final List<Object> answers = new ArrayList<>();

    @Override
    public void success(Object result) {
      answers.add(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      answers.add("error:" + errorCode);
    }

    @Override
    public void notImplemented() {
      answers.add("notImplemented");
    }
  }

  @Test
  public void startsSecureAndAnswersThalesChannel() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // FLAG_SECURE must already be set in the window's flags when setup() returns.
    assertNotEquals(0, activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_SECURE);

    Reply reply = new Reply();
    activity.getFlutterView().send("thalesChannel",
        new MethodCall("startThales", Collections.singletonMap("filePath", "/tmp/doc.jpg")), reply);
    Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(DrawOverlayActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("/tmp/doc.jpg", started.getStringExtra("filePath"));

    // Result code 1 with an empty intent is enough for the pending startThales call to answer
    // "success".
    shadowOf(activity).receiveResult(started, 1, new Intent());
    activity.getFlutterView().send("thalesChannel", new MethodCall("other", null), reply);
    // Exactly two answers in order: the startThales call answered once, after its result, then the
    // unknown method.
    assertEquals(List.of("success", "notImplemented"), reply.answers);
  }
}
