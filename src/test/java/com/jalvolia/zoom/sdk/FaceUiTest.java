/*
 * Robolectric tests of three ZoomSessionActivity steps: a retry while locked out, removing the
 * ready screen when no dialog is showing, and a shutter release with and without the camera
 * permission. session() starts the activity from a plain parent without setting it up and collects
 * every result the listener gets in heard.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session screen's own steps that run without the SDK's settings (their colours are hidden). */
@RunWith(RobolectricTestRunner.class)
public class FaceUiTest {
  private final List<SessionResult> heard = new ArrayList<>();

  private ZoomSessionActivity session() {
    Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
    ZoomSessionActivity.start(parent, (result, animation) -> heard.add(result), "token-1");
    return Robolectric.buildActivity(ZoomSessionActivity.class,
        shadowOf(parent).getNextStartedActivityForResult().intent).get();
  }

  @Test
  public void retryWhileLockedOutEndsTheSessionAndStartsNoNewAttempt() {
    ZoomSessionActivity session = session();
    // MAX_FAILURES failures reach the lockout.
    for (int i = 0; i < Heartbeat.MAX_FAILURES; i++) {
      Heartbeat.recordFailure(session);
    }
    // Runs the retry chain directly. The activity must end with LOCKED_OUT and hold neither
    // fragment.
    new RetryRunnable(new DelayedDismissTask(new BaseSessionActivity.Owner(session))).run();
    assertEquals(SessionStatus.LOCKED_OUT, heard.get(0).getStatus());
    assertNull(session.zoomFragment);
    assertNull(session.idScanFragment);
  }

  @Test
  public void readyScreenRemovalWithoutADialogDoesNothing() {
    ZoomSessionActivity session = session();
    new RemoveFragmentTask(session).run();
    // The test passes if running the posted work throws nothing.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void shutterReleaseEndsByThePermissionItHas() {
    Application app = RuntimeEnvironment.getApplication();
    ZoomSessionActivity denied = session();
    // The activity is not set up, so a plain ImageView stands in as the shutter button.
    denied.shutterButton = new ImageView(denied);
    release(denied);
    assertEquals(SessionStatus.CAMERA_PERMISSION_DENIED, heard.get(0).getStatus());

    // The permission is granted on the application, so only the second session sees it.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    ZoomSessionActivity granted = session();
    granted.shutterButton = new ImageView(granted);
    release(granted);
    assertEquals(SessionStatus.USER_CANCELLED, heard.get(1).getStatus());
  }

  private static void release(ZoomSessionActivity session) {
    long now = SystemClock.uptimeMillis();
    // A lone ACTION_UP at (1, 1) with no ACTION_DOWN before it; the result status shows which
    // branch ran.
    MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0);
    new ShutterTouchListener(session).onTouch(session.shutterButton, up);
    up.recycle();
  }
}
