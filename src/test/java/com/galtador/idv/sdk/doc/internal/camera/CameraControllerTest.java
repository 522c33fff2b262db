/*
 * Robolectric tests of the camera layer. They cover how Camera2Controller and Camera1Controller
 * hold cameraLock through opening and shutting down, FramePipeline creation and release, and a
 * preview resize posted just before the view is detached. The Camera2 tests register a fake back
 * camera in the shadow CameraManager, and the Camera1 test registers one through ShadowCamera. The
 * listener counts a latch down on onCameraOpen, and awaitOpen waits up to five seconds for it.
 */
package com.galtador.idv.sdk.doc.internal.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.util.Size;
import android.view.TextureView;
import android.view.ViewGroup;

import com.galtador.idv.sdk.doc.internal.ViewContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraControllerTest.LoadedScriptC.class)
public class CameraControllerTest {

  /** Robolectric runs no RenderScript kernel: the YUV script loads as an empty one. */
  @Implements(ScriptC.class)
  public static class LoadedScriptC {
    @Implementation
    protected static long internalStringCreate(RenderScript rs, String name, byte[] bitcode) {
      // A non-zero handle lets ScriptC creation go on as if the bitcode had loaded.
      return 1;
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * A new latch for each test, since JUnit builds a new instance for each test method.
   */
  private final CountDownLatch opened = new CountDownLatch(1);
  private TextureView view;

  private final AbstractCamera.CameraListener listener = new AbstractCamera.CameraListener() {
    @Override public void onCameraOpen() { opened.countDown(); }
    @Override public void onCameraFrame(int width, int height, byte[] data, int rotation) { }
    @Override public void onCameraError(AbstractCamera.CameraError error, String message) { }
    @Override public void onCameraClose() { }
  };

  @Before
  public void setUp() throws Exception {
    view = new TextureView(app);
  }

  /** A LEGACY back camera with a sensor at 90 degrees and one 4:3 size. */
  private Camera2Controller camera2() throws Exception {
    CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
    ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
    shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
    // Both the YUV_420_888 and PRIVATE outputs offer only 1440 x 1080, a 4:3 size.
    shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
        .addOutputSize(ImageFormat.YUV_420_888, new Size(1440, 1080))
        .addOutputSize(ImageFormat.PRIVATE, new Size(1440, 1080))
        .build());
    // Registered under id 0, so the controller finds a back-facing camera there.
    shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    Camera2Controller controller = new Camera2Controller(new ViewContext<>(view), CameraCharacteristics.LENS_FACING_BACK);
    controller.setCallback(listener);
    return controller;
  }

  private void awaitOpen() throws InterruptedException {
    assertTrue(opened.await(5, TimeUnit.SECONDS));
  }

  @Test
  public void camera2OpenHoldsTheLockUntilTheDeviceAnswers() throws Exception {
    Camera2Controller controller = camera2();
    // The view has no texture yet, so only the camera thread starts; it is held while the open runs.
    controller.prepare();
    CountDownLatch hold = new CountDownLatch(1);
    // This task blocks the camera thread, so the open posted next cannot reach the device until
    // hold is released.
    controller.backgroundHandler.post(() -> {
      try {
        hold.await();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    });
    controller.openCamera();
    // No permits left: openCamera took the only one and keeps it while the device has not
    // answered.
    assertEquals(0, controller.cameraLock.availablePermits());
    // The view goes before the device answers, which the device's callback reports.
    controller.detachView();
    // Unblocking the thread lets the open run; awaitOpen then sees onCameraOpen.
    hold.countDown();
    awaitOpen();
    // The device's open callback gives the permit back.
    assertEquals(1, controller.cameraLock.availablePermits());
    controller.shutdown();
    // shutdown takes the permit and returns it, ending with exactly one.
    assertEquals(1, controller.cameraLock.availablePermits());
  }

  @Test
  public void camera1OpenKeepsOneLockPermit() throws Exception {
    Camera.CameraInfo info = new Camera.CameraInfo();
    // A back camera at index 0 with its sensor at 90 degrees.
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    info.orientation = 90;
    ShadowCamera.addCameraInfo(0, info);
    Camera1Controller controller = new Camera1Controller(new ViewContext<>(view), Camera.CameraInfo.CAMERA_FACING_BACK);
    controller.setCallback(listener);
    // The texture is present before prepare, so there is nothing to wait for.
    view.setSurfaceTexture(new SurfaceTexture(0));
    // The view has no size yet, so the camera opens at once.
    controller.prepare();
    awaitOpen();
    // Teardown takes the lock once the open has let it go.
    controller.shutdown();
    // One permit left after shutdown, not zero and not two.
    assertEquals(1, controller.cameraLock.availablePermits());
  }

  @Test
  public void anNv21PipelineBuilds() throws Exception {
    // NV21 with the last flag true; the test passes if construction and release throw nothing.
    FramePipeline pipeline = new FramePipeline(RenderScript.create(app), 0, camera2(), ImageFormat.NV21, true);
    pipeline.release();
  }

  @Test
  public void aBufferQueuedBeforeReleaseIsDropped() throws Exception {
    FramePipeline pipeline = new FramePipeline(RenderScript.create(app), 0, camera2(), ImageFormat.YUV_420_888, false);
    // Taken before release, then fed back as a late buffer; the test passes if that buffer is
    // dropped without throwing.
    Allocation input = pipeline.inputAllocation;
    pipeline.release();
    pipeline.onBufferAvailable(input);
  }

  @Test
  public void aResizeQueuedBeforeDetachLeavesTheView() throws Exception {
    Camera2Controller controller = camera2();
    view.setSurfaceTexture(new SurfaceTexture(0));
    // Laid out at 1120 x 840 so the view already has a size when prepare reads it.
    view.setLayoutParams(new ViewGroup.LayoutParams(1120, 840));
    view.layout(0, 0, 1120, 840);
    // The 4:3 preview fits the 1120 x 840 view as 1120 x 839, so the resize is posted.
    controller.prepare();
    controller.detachView();
    // The posted resize runs only now, after the detach.
    shadowOf(Looper.getMainLooper()).idle();
    // The height stays at 840, so the resize left the detached view alone.
    assertEquals(840, view.getLayoutParams().height);
    controller.shutdown();
  }
}
