package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    for (int i = 0; i < Heartbeat.MAX_FAILURES; i++) {
      Heartbeat.recordFailure(session);
    }
    new RetryRunnable(new DelayedDismissTask(new BaseSessionActivity.Owner(session))).run();
    assertEquals(SessionStatus.LOCKED_OUT, heard.get(0).getStatus());
    assertNull(session.zoomFragment);
    assertNull(session.idScanFragment);
  }

  @Test
  public void readyScreenRemovalWithoutADialogDoesNothing() {
    ZoomSessionActivity session = session();
    new RemoveFragmentTask(session).run();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
