/*
 * Robolectric tests of LivenessSession against a LivenessServer that each test starts before it
 * and stops after it. LivenessSession's answer to a face result is taken from the first call it
 * makes on a recording AnimationControl. That answer is awaited by sleeping and running the main
 * looper, so posted replies get to run.
 */
package app.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalvolia.zoom.sdk.AnimationControl;
import com.jalvolia.zoom.sdk.SessionResults;
import com.jalvolia.zoom.sdk.SessionStatus;
import com.jalvolia.zoom.sdk.ZoomSessionActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import livenessserver.LivenessServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivenessSessionTest {

  /** Records what the liveness session tells the face SDK's closing animation. */
  static class Animation implements AnimationControl {
    /**
     * Copy-on-write, so entries added off the test thread are safe to read while await polls the
     * list.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();

    @Override public void begin() { calls.add("begin"); }
    /**
     * Progress is not recorded, so the first entry is always begin, finish or cancel.
     */
    @Override public void setProgress(float value) { }
    @Override public void finish() { calls.add("finish"); }
    @Override public void cancel() { calls.add("cancel"); }
  }

  private LivenessServer server;
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Before
  public void startServer() throws Exception {
    server = new LivenessServer(0);
    // serverUrl is static, so each test points it at its own new server.
    LivenessNetworking.serverUrl = server.url();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Up to 500 rounds of 10 ms, about five seconds, running the main looper each round; the
    // assertion fails the test if the condition never holds.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  private String check(LivenessSession session, SessionStatus status, byte[] face) throws Exception {
    Animation animation = new Animation();
    // Every check sends the same three-byte audit image; only the status and face vary.
    session.onResult(SessionResults.of(status, new byte[] {9, 9, 9}, face), animation);
    await(() -> !animation.calls.isEmpty());
    return animation.calls.get(0);
  }

  @Test
  public void tokenStartsTheSessionAndTheServerDecidesEachCheck() throws Exception {
    // The constructor itself gets a token from the server and starts ZoomSessionActivity for a
    // result.
    LivenessSession session = new LivenessSession(activity, () -> { });
    await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(ZoomSessionActivity.class.getName(), started.getComponent().getClassName());
    assertTrue(started.getStringExtra("zoom.serverSessionToken").length() > 0);

    // With an empty face the first call is begin, not finish, and the check does not pass.
    assertEquals("begin", check(session, SessionStatus.SESSION_COMPLETED_SUCCESSFULLY, new byte[0]));
    assertEquals("finish", check(session, SessionStatus.SESSION_COMPLETED_SUCCESSFULLY, new byte[] {1, 2, 3}));
    assertTrue(session.livenessPassed);
    // The token is used up by the passed check.
    assertEquals("cancel", check(session, SessionStatus.SESSION_COMPLETED_SUCCESSFULLY, new byte[] {1, 2, 3}));
    // A USER_CANCELLED result is also cancelled.
    assertEquals("cancel", check(session, SessionStatus.USER_CANCELLED, new byte[] {1, 2, 3}));
  }

  @Test
  public void failedTokenRequestCallsDone() throws Exception {
    // With the server stopped the token request fails, so done runs and no session activity is
    // started.
    server.stop();
    boolean[] done = {false};
    new LivenessSession(activity, () -> done[0] = true);
    await(() -> done[0]);
    assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult());
  }
}
