package org.dalrovio.myla311.core.fcm;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.ui.activity.NotificationHandlerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push from the start: the token the host hands after the launch (as Play services does) is
 * registered for the device (RegisterDevice), and after sign-in registered again for the user;
 * each pushed message is posted as a notification whose tap shows it in the app's dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PushRegistrationJobTest {
  private AppDriver run;

  @After
  public void stop() {
    SessionManager.logout(RuntimeEnvironment.getApplication());  // the session is static: the next test starts signed out
    if (run != null) run.stop();
  }

  @Test
  public void tokenIsRegisteredAndPushesShow() throws Exception {
    run = new AppDriver().run("see:English;click:English;see:My Service Requests");
    // The launch alone registers the device's token, before anyone signs in. The call goes out in
    // the background, so the test polls for it.
    awaitSent("\"deviceToken\":\"" + AppDriver.PUSH_TOKEN + "\"");

    run.run("click:My Service Requests;see:@id/btnLogin;type:@id/editUserId=dwpcustomer1;"
        + "type:@id/editPassword=Water1234;click:@id/btnLogin;see:@id/btnAccept;click:@id/btnAccept;see:@id/btnNewSr");
    // After sign-in the same token is registered again, now with the user id in capitals even
    // though it was typed in lower case.
    awaitSent("\"deviceToken\":\"" + AppDriver.PUSH_TOKEN + "\"", "\"loginUser\":\"DWPCUSTOMER1\"");

    run.run("push:Street closure=Main St is closed today;push:Bulky pickup=Your pickup is tomorrow");
    // The pushes are tapped in the order they were sent. Each tap must show the title and the
    // message, both in quotes.
    for (String[] push : new String[][] {{"Street closure", "Main St is closed today"}, {"Bulky pickup", "Your pickup is tomorrow"}}) {
      run.run("notification:" + push[0]);
      assertTrue(Screen.text(), Screen.text().contains("\"" + push[0] + "\"") && Screen.text().contains("\"" + push[1] + "\""));
      run.run("click:OK");
      // OK must close the handler activity, so the next tap starts from the app's own screen.
      assertTrue(Screen.text(), !(run.top() instanceof NotificationHandlerActivity));
    }
  }

  /** Waits (at most 10 s) until a RegisterDevice call holding every part has reached the stand-in server. */
  private void awaitSent(String... parts) throws Exception {
    // 100 tries of 100 ms gives the 10 s limit. The assert checks once more so that its message
    // lists every call received.
    for (int i = 0; i < 100 && !sent(parts); i++) run.waitFor(100);
    assertTrue(run.server.received().toString(), sent(parts));
  }

  private boolean sent(String... parts) {
    // The trailing space matches this path only, not a longer one that begins with it.
    return run.server.received().stream().anyMatch(c -> c.startsWith("myla311router/mylasrbe/1/RegisterDevice ")
        && Arrays.stream(parts).allMatch(c::contains));
  }
}
