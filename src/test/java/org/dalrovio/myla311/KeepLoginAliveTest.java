/*
 * Starts the stub server and signs a user in through SessionManager. It then takes
 * MainNavigationDrawerActivity through a full stop and restart, counting the lastLogin update
 * calls the server has received for that login name. The first time the app comes to the
 * foreground must produce one call, and the return to the foreground a second. waitUntil waits
 * until the count is reached, and the assertion then fails if more calls came.
 */
package org.dalrovio.myla311;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.time.Duration;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Each time the app comes to the foreground with a user signed in, the server's last login is updated. */
@RunWith(RobolectricTestRunner.class)
public class KeepLoginAliveTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void foregroundUpdatesLastLogin() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Started before login and before the activity, so the first update call reaches it.
    server = AppDriver.startServer();
    ContactProfile contact = new ContactProfile();
    contact.setLoginName("annlee1");
    contact.setFirstName("Ann");
    contact.setActiveStatus("Y");
    contact.setGeneralNotification("N");
    contact.setSuppressAllEmails("N");
    SessionManager.login(app, new UserProfile(contact));

    ActivityController<MainNavigationDrawerActivity> home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup();
    waitForLastLogins(1);
    // Pausing and stopping moves the activity to the background; idling one second of main-looper
    // time runs what was posted for that move before the restart.
    home.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    home.restart().resume();
    waitForLastLogins(2);
  }

  private void waitForLastLogins(int n) throws InterruptedException {
    waitUntil(() -> lastLogins() >= n);
    // An exact match, so an extra call also fails; the server's log of received calls is the
    // failure message.
    assertEquals(server.received().toString(), n, lastLogins());
  }

  private long lastLogins() {
    // A call counts when it has the update path and the recorded text contains the login name.
    return server.received().stream()
        .filter(c -> c.startsWith("myla311router/mylasrbe/1/authentication/lastLogin/update ")
            && c.contains("annlee1"))
        .count();
  }
}
