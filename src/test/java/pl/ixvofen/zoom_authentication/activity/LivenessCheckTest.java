/*
 * Robolectric tests of the livenessCheck method call. MainActivity receives it on the
 * "zoom_authentication" channel and starts ZoomActivity with the image path. ZoomActivity's result
 * is then handed back to MainActivity, whose answer lands in the recording Reply. Each test ends
 * the session in a different way, with a given status or with a denied camera, and checks the
 * reply and the file at the path.
 */
package pl.ixvofen.zoom_authentication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalvolia.zoom.sdk.SessionResults;
import com.jalvolia.zoom.sdk.SessionStatus;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.elvirel.veriface.MainActivity;
import tech.elvirel.veriface.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class LivenessCheckTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final MainActivityTest.Reply reply = new MainActivityTest.Reply();

  /**
   * A 64 x 48 JPEG in one colour, so a saved audit image can be decoded and its width checked.
   */
  static byte[] jpeg(int color) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    return out.toByteArray();
  }

  /** Calls livenessCheck from the Dart side; the session ends with the given status, or null: camera denied. */
  private void livenessCheck(File image, SessionStatus status) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.getFlutterView().send("zoom_authentication",
        new MethodCall("livenessCheck", Collections.singletonMap("path", image.getPath())), reply);
    Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(image.getPath(), started.getStringExtra("pathToImage"));

    // Without the camera the activity asks for it and waits; the session activity's result arrives.
    ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, started).setup().get();
    if (status == null) {
      // Request code 1 with grant result -1, the denied value, for the camera.
      zoom.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {-1});
    } else {
      Intent session = new Intent();
      // The session result goes in the extra ZoomActivity reads, under request code 1002, as the
      // session activity returns it.
      session.putExtra("zoomsdk.signup.sessionResult", SessionResults.of(status, jpeg(0xff3366cc), new byte[] {1, 2}));
      zoom.onActivityResult(1002, Activity.RESULT_OK, session);
    }
    // MainActivity then receives ZoomActivity's result code and Intent as its activity result.
    shadowOf(main).receiveResult(started, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
  }

  @Test
  public void completedSessionSavesTheAuditImageAndAnswersSuccess() throws Exception {
    File image = new File(folder.getRoot(), "face.jpg");
    livenessCheck(image, SessionStatus.SESSION_COMPLETED_SUCCESSFULLY);
    byte[] saved = Files.readAllBytes(image.toPath());
    Bitmap bitmap = BitmapFactory.decodeByteArray(saved, 0, saved.length);
    assertNotNull(bitmap);
    // The saved file decodes to the 64-pixel-wide audit image, so the session's JPEG is what was
    // written.
    assertEquals(64, bitmap.getWidth());
    assertEquals(List.of(Map.of("success", true, "message", "SESSION_COMPLETED_SUCCESSFULLY")), reply.answers);
  }

  @Test
  public void existingFileAnswersFileExists() throws Exception {
    livenessCheck(folder.newFile("face.jpg"), SessionStatus.SESSION_COMPLETED_SUCCESSFULLY);
    // With a file already at the path, the call answers with the fileExists error instead of
    // success.
    assertEquals(List.of("error:fileExists"), reply.answers);
  }

  @Test
  public void unsuccessfulSessionAnswersFalseWithItsStatus() {
    File image = new File(folder.getRoot(), "face.jpg");
    livenessCheck(image, SessionStatus.USER_CANCELLED);
    assertEquals(List.of(Map.of("success", false, "message", "USER_CANCELLED")), reply.answers);
    // No file is written for an unsuccessful session.
    assertEquals(false, image.exists());
  }

  @Test
  public void deniedCameraAnswersCancelled() {
    File image = new File(folder.getRoot(), "face.jpg");
    livenessCheck(image, null);
    // A denied camera gives the cancelled error, not a status map.
    assertEquals(List.of("error:cancelled"), reply.answers);
  }
}
