/*
 * Runs the document-capture screen end to end from MainActivity's thalesChannel call. It checks
 * the screen's hints, the JPEG written to filePath and the answer Dart gets. startThales builds
 * the screen from the intent MainActivity started, and each test then starts capture by hand and
 * pushes synthetic RGBA frames from frame() through CameraProxy.onCameraFrame. returnToDart feeds
 * the finished screen's result back so the recorded reply can be checked. Two tests call cropImage
 * and AssetCopier directly, and one swaps in a CameraManager shadow whose cameras are disabled.
 */
package tech.elvirel.veriface.DrawOverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.widget.TextView;

import com.galtador.idv.sdk.doc.api.CaptureResult;
import com.galtador.idv.sdk.doc.api.CaptureSDK;
import com.galtador.idv.sdk.doc.api.Configuration;
import com.galtador.idv.sdk.doc.internal.bridge.CameraProxy;
import com.galtador.idv.sdk.doc.utils.AssetCopier;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;

import tech.elvirel.veriface.MainActivity;
import tech.elvirel.veriface.MainActivityTest;
import tech.elvirel.veriface.R;

@RunWith(RobolectricTestRunner.class)
public class DocumentCaptureTest {

  /**
   * Each test writes its JPEG and model paths under a fresh folder, so image.exists() starts
   * false.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * An RGBA frame: a grey background with a white ID-1 card (320 x 202) carrying dark text lines,
   * every value scaled by light.
   */
  static byte[] frame(int w, int h, double light) {
    // Text on, no glare.
    return frame(w, h, light, true, 0);
  }

  /** Without text the card is plain as a blurred one; a glare square of the given side sits on it. */
  static byte[] frame(int w, int h, double light, boolean withText, int glareSide) {
    // Four bytes per pixel: R, G and B equal (grey) and A always 255.
    byte[] rgba = new byte[w * h * 4];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        // The card covers x 100..419 and y 80..281, which is 320 x 202 pixels of the 640 x 480
        // frame.
        boolean card = x >= 100 && x < 420 && y >= 80 && y < 282;
        boolean glare = card && x >= 200 && x < 200 + glareSide && y >= 150 && y < 150 + glareSide;
        // Text rows are dark bands every 12 rows from y = 101 (101-102, then 112-114, 124-126,
        // ...), between x 121 and 399.
        boolean text = withText && card && x > 120 && x < 400 && (y - 100) % 12 < 3 && y > 100;
        // Glare is always 255 and is not scaled by light. Text 20, card 235 and background 100 are
        // scaled, so light 0.3 gives 6, 70 and 30.
        int v = glare ? 255 : (int) ((text ? 20 : card ? 235 : 100) * light);
        int i = 4 * (y * w + x);
        rgba[i] = rgba[i + 1] = rgba[i + 2] = (byte) v;
        rgba[i + 3] = (byte) 255;
      }
    }
    return rgba;
  }

  private MainActivity main;
  /**
   * JUnit makes a new test instance per test, so answers start empty each time.
   */
  private MainActivityTest.Reply reply = new MainActivityTest.Reply();

  /**
   * Grants the camera, sends startThales with filePath set to the image, then builds the activity
   * MainActivity started for result from that same intent and takes it through create, start and
   * resume.
   */
  private ActivityController<DrawOverlayActivity> startThales(File image) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.getFlutterView().send("thalesChannel",
        new MethodCall("startThales", Collections.singletonMap("filePath", image.getPath())), reply);
    Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
    return Robolectric.buildActivity(DrawOverlayActivity.class, intent).setup();
  }

  private void returnToDart(DrawOverlayActivity screen) {
    // The screen must already be finishing before its result code and intent go to MainActivity
    // for the intent it started; only then is the Dart reply recorded.
    assertTrue(screen.isFinishing());
    shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity(),
        shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
  }

  @Test
  public void capturesTheCardAsUprightJpegAndAnswersSuccess() throws Exception {
    File image = new File(folder.getRoot(), "doc.jpg");
    DrawOverlayActivity screen = startThales(image).get();
    // The engine stand-in refuses every licence, so capture does not start on its own.
    assertFalse(CameraProxy.isProcessingFrames());
    new CaptureStartCallback(screen).onInit(true, 0);
    assertTrue(CameraProxy.isProcessingFrames());

    // At light 0.3 the frame's mean brightness is about 37 (background 30 over most of it, card
    // 70), so the darkness hint shows and no file is written yet.
    CameraProxy.onCameraFrame(640, 480, frame(640, 480, 0.3), 2);
    TextView info = screen.findViewById(R.id.result_info);
    assertEquals(screen.getString(R.string.darkness), info.getText().toString());
    assertFalse(image.exists());

    // A sensor frame on its side (orientation Left) comes out upright.
    CameraProxy.onCameraFrame(640, 480, frame(640, 480, 1), 2);
    // The good frame writes its crop to filePath.
    byte[] jpeg = Files.readAllBytes(image.toPath());
    Bitmap crop = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    // The card's extreme corners (100,80) and (419,281) give sides of 319 and 201. Orientation 2
    // is a quarter turn, so the JPEG comes out 201 wide and 319 tall.
    assertEquals(201, crop.getWidth());
    assertEquals(319, crop.getHeight());
    returnToDart(screen);
    // Reply stores the success value itself, so this is MainActivity answering success("success").
    assertEquals(List.of("success"), reply.answers);
  }

  @Test
  public void hintsFollowEachFrameUntilTriggerTakesOneWhole() throws Exception {
    File image = new File(folder.getRoot(), "doc.jpg");
    DrawOverlayActivity screen = startThales(image).get();
    new CaptureStartCallback(screen).onInit(true, 0);
    TextView info = screen.findViewById(R.id.result_info);
    // Without text the card is a uniform 235, so its inside has no edges and reads as blurred.
    CameraProxy.onCameraFrame(640, 480, frame(640, 480, 1, false, 0), 0);
    assertEquals(screen.getString(R.string.blur), info.getText().toString());
    // A 40 x 40 square of 255 on the card, 1600 saturated pixels, raises the glare hint while the
    // text keeps it sharp.
    CameraProxy.onCameraFrame(640, 480, frame(640, 480, 1, true, 40), 0);
    assertEquals(screen.getString(R.string.glare), info.getText().toString());
    // Sharp grain and no card.
    byte[] empty = new byte[640 * 480 * 4];
    // The fixed seed keeps the grain, and so the outcome, the same on every run.
    new java.util.Random(7).nextBytes(empty);
    for (int i = 0; i < empty.length; i++) {
      // Values are scaled to 0..200 so no pixel is bright enough to count as glare, while
      // neighbours still differ sharply.
      empty[i] = (byte) ((empty[i] & 0xff) * 200 / 255);
    }
    CameraProxy.onCameraFrame(640, 480, empty, 0);
    assertEquals(screen.getString(R.string.document_not_detected), info.getText().toString());
    // Hints alone never write a file.
    assertFalse(image.exists());

    // After the trigger the next frame is taken whatever its quality; with no document found, the
    // whole frame is used.
    screen.captureSdk.triggerCapture();
    // Orientation 1 is a half turn, which keeps 640 x 480.
    CameraProxy.onCameraFrame(640, 480, empty, 1);
    byte[] jpeg = Files.readAllBytes(image.toPath());
    Bitmap whole = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    assertEquals(640, whole.getWidth());
    assertEquals(480, whole.getHeight());
  }

  @Test
  public void cropImageCutsTheQuadrangleFromAnEncodedImage() {
    int[] argb = new int[640 * 480];
    byte[] rgba = frame(640, 480, 1);
    for (int i = 0; i < argb.length; i++) {
      // The red byte times 0x10101 copies it into R, G and B, so a grey of 235 becomes 0xFFEBEBEB.
      argb[i] = 0xff000000 | (rgba[4 * i] & 0xff) * 0x10101;
    }
    ByteArrayOutputStream full = new ByteArrayOutputStream();
    // PNG keeps the pixels exact, so the card's edges sit where the quadrangle says.
    Bitmap.createBitmap(argb, 640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, full);
    CaptureResult corners = new CaptureResult();
    // Corners go TL, TR, BR, BL around the card; edges of 420 - 100 and 282 - 80 give the expected
    // 320 x 202 crop.
    corners.setQuadrangle(100, 80, 420, 80, 420, 282, 100, 282);
    CaptureResult result = new CaptureSDK().cropImage(full.toByteArray(), corners.quadrangle, new Configuration());
    Bitmap crop = BitmapFactory.decodeByteArray(result.cropImage, 0, result.cropImage.length);
    assertEquals(320, crop.getWidth());
    assertEquals(202, crop.getHeight());
    // The card's white margin is at the crop's top left.
    assertTrue((crop.getPixel(5, 5) & 0xff) > 200);
  }

  @Test
  public void aModelThatCannotBeCopiedLeavesNoFile() {
    // The model file is named after its asset; this one is not among the assets.
    File model = new File(folder.getRoot(), "no_such_model");
    assertThrows(RuntimeException.class,
        () -> AssetCopier.copyAssetToFile(RuntimeEnvironment.getApplication(), model.getPath()));
    // Even when the copy fails, no partial file may remain at the target path.
    assertFalse(model.exists());
  }

  /** A device whose policy disables its cameras. */
  @Implements(CameraManager.class)
  public static class DisabledCameras extends ShadowCameraManager {
    @Implementation
    @Override
    protected String[] getCameraIdList() throws CameraAccessException {
      // Every camera listing fails with CAMERA_DISABLED, as a device policy would make it.
      throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED);
    }
  }

  @Test
  @Config(shadows = DisabledCameras.class)
  public void withTheCamerasDisabledTheScreenStillAnswersCancelled() {
    // The camera cannot be opened here, yet the back button must still finish the screen with a
    // result Dart reads as cancelled.
    DrawOverlayActivity screen = startThales(new File(folder.getRoot(), "doc.jpg")).get();
    screen.findViewById(R.id.back).performClick();
    returnToDart(screen);
    // Reply turns error("cancelled", ...) into "error:cancelled", so message and details are not
    // compared.
    assertEquals(List.of("error:cancelled"), reply.answers);
  }

  @Test
  public void backButtonAnswersCancelled() {
    DrawOverlayActivity screen = startThales(new File(folder.getRoot(), "doc.jpg")).get();
    screen.findViewById(R.id.back).performClick();
    returnToDart(screen);
    assertEquals(List.of("error:cancelled"), reply.answers);
  }
}
