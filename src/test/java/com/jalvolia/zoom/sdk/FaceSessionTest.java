/*
 * Robolectric tests of the face SDK's results. They cover the SessionResult parcel round trip, the
 * Heartbeat failure count that locks the device out, and how an ended session reaches both the
 * caller's listener and the result Intent.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceSessionTest {

  @Test
  public void resultParcelKeepsStatusImagesAndFace() {
    SessionResult result = SessionResults.of(SessionStatus.SESSION_COMPLETED_SUCCESSFULLY, new byte[] {7, 8}, new byte[] {1, 2, 3});
    Parcel parcel = Parcel.obtain();
    result.writeToParcel(parcel, 0);
    // Rewinds the parcel; without this, reading would start at the end of the written data.
    parcel.setDataPosition(0);
    SessionResult back = SessionResult.CREATOR.createFromParcel(parcel);
    assertEquals(SessionStatus.SESSION_COMPLETED_SUCCESSFULLY, back.getStatus());
    // The one audit image comes back as Base64 text, and the face is compared in its Base64 form.
    assertEquals(1, back.getPayload().getBase64Audit().length);
    assertEquals("AQID", back.getPayload().getBase64Face());
    assertArrayEquals(new byte[] {7, 8}, android.util.Base64.decode(back.getPayload().getBase64Audit()[0], 0));
  }

  @Test
  public void repeatedFailuresLockTheDeviceOut() {
    Context context = RuntimeEnvironment.getApplication();
    // Were MAX_FAILURES 5: four failures, a success, then one failure leave a count of one, so
    // there is no lockout.
    for (int i = 1; i < Heartbeat.MAX_FAILURES; i++) {
      Heartbeat.recordFailure(context);
    }
    Heartbeat.recordSuccess(context);
    Heartbeat.recordFailure(context);
    assertFalse(Heartbeat.isLockedOut(context));
    // Four more failures bring the count to the limit, which locks out.
    for (int i = 1; i < Heartbeat.MAX_FAILURES; i++) {
      Heartbeat.recordFailure(context);
    }
    assertTrue(Heartbeat.isLockedOut(context));
    // resetForRetry does not lift the lockout; getSession still reports DEVICE_LOCKED_OUT.
    Heartbeat.resetForRetry(context);
    assertEquals(SdkStatus.DEVICE_LOCKED_OUT, ScreenUtils.getSession(context));
  }

  @Test
  public void endedSessionGoesToTheListenerAndBackInTheResultIntent() {
    Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
    List<SessionResult> heard = new ArrayList<>();
    ZoomSessionActivity.start(parent, (result, animation) -> {
      heard.add(result);
      // The listener records the result and cancels the animation it is given.
      animation.cancel();
    }, "token-1");
    Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
    // The token travels in the start Intent's "zoom.serverSessionToken" extra.
    assertEquals("token-1", started.getStringExtra("zoom.serverSessionToken"));

    // The session's screens read the SDK's settings, where a hidden string stops them; the
    // ending runs without them.
    ZoomSessionActivity session = Robolectric.buildActivity(ZoomSessionActivity.class, started).get();
    // One call both notifies the listener and sets the activity's result, with RESULT_OK even for
    // a cancel.
    session.finishWithError(SessionStatus.USER_CANCELLED, "closed");
    assertEquals(SessionStatus.USER_CANCELLED, heard.get(0).getStatus());
    assertEquals(Activity.RESULT_OK, shadowOf(session).getResultCode());
    SessionResult returned = ZoomSessionActivity.getSessionResult(shadowOf(session).getResultIntent());
    // The same SessionResult object, with its message, goes to the listener and into the result
    // Intent.
    assertSame(heard.get(0), returned);
    assertEquals("closed", returned.getMessage());
    assertTrue(session.isFinishing());
  }
}
