/*
 * Checks that BoolResultHandler, BoolResultNotifier and IntResultHandler each pass their value to
 * the reply unchanged.
 */
package flutter.results;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import tech.elvirel.veriface.MainActivityTest;

public class ResultAdaptersTest {

  @Test
  public void eachAdapterAnswersTheResultWithItsValue() {
    MainActivityTest.Reply reply = new MainActivityTest.Reply();
    new BoolResultHandler(reply).onResult(true);
    new BoolResultNotifier(reply).onResult(false);
    new IntResultHandler(reply).onResult(42);
    // Answers arrive in call order: true, false, then 42.
    assertEquals(List.of(true, false, 42), reply.answers);
  }
}
