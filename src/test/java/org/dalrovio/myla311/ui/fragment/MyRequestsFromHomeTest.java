/*
 * Checks My Service Requests from the home screen against requests stored at the stub server for
 * login annlee1. Three requests, one of them closed, are posted through the server's UpsertSR path
 * before the user is signed in. The test waits for the Open tab to list them, then posts a fourth
 * and calls onRefresh on the resumed requests tab. It expects the new address to appear while the
 * closed request stays off that tab, and finally switches to Closed and waits for it there.
 * waitFor polls the whole screen dump until it contains a text.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.idle;
import static org.dalrovio.myla311.host.AppDriver.post;
import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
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
import org.robolectric.annotation.Config;

/**
 * My Service Requests from the home screen: a signed-in user's two requests show under Open with
 * their types and dates, a pull to refresh brings in one sent since, and the closed one shows under
 * Closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyRequestsFromHomeTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void homeShowsOpenRequestsRefreshesAndShowsClosedOnes() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = AppDriver.startServer();
    // submit reads the server field, so the server must be started before the first request is
    // posted.
    submit("Other", "100 W 1ST ST, 90012");
    submit("Weed Abatement for Pvt Parcels", "200 N SPRING ST, 90012");
    // The type string closes its own quoted value and adds a Status field, so this request is sent
    // with type Other and status Closed.
    submit("Other\",\"Status\":\"Closed", "1 E 1ST ST, 90012");
    ContactProfile contact = new ContactProfile();
    contact.setLoginName("annlee1");
    contact.setEmailAddress("ann@example.com");
    contact.setActiveStatus("Y");
    contact.setGeneralNotification("N");
    contact.setSuppressAllEmails("N");
    // The login name matches LoginUser in the posted requests, and the session is set before the
    // activity is built.
    SessionManager.login(app, new UserProfile(contact));

    FragmentActivity home = Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    idle();
    Screen.click("My Service Requests");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Once the second type shows, the list has loaded; the checks below only need an Open status
    // and a Submitted date to appear.
    waitFor("Type: Weed Abatement for Pvt Parcels");
    String text = Screen.text();
    assertTrue(text, text.contains("Type: Other") && text.contains("Status: Open"));
    assertTrue(text, text.contains("Submitted: "));

    // Posted after the list has loaded, so it can only appear through the refresh below.
    submit("Other", "300 S MAIN ST, 90013");
    // The requests tabs are child fragments of the shown host fragment; only the resumed one is
    // refreshed, which before Closed is tapped is the Open tab.
    for (Fragment host : home.getSupportFragmentManager().getFragments()) {
      for (Fragment tab : host.getChildFragmentManager().getFragments()) {
        if (tab instanceof MyServiceRequestsFragment && tab.isResumed()) ((MyServiceRequestsFragment) tab).onRefresh();
      }
    }
    waitFor("300 S MAIN ST, 90013");
    // The closed request must stay off the Open tab after the refresh.
    assertTrue(Screen.text(), !Screen.text().contains("1 E 1ST ST, 90012"));

    Screen.click("Closed");
    for (int i = 0; i < 10; i++) {  // the pager scrolls to the tab as it is drawn
      // Ten rounds of a capture followed by 100 ms of simulated looper time, one second in all.
      Screen.capture();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    waitFor("1 E 1ST ST, 90012");
  }

  /**
   * Polls the screen dump in real time; the assertion after it fails with the whole dump if the
   * text still has not appeared.
   */
  private static void waitFor(String text) throws InterruptedException {
    waitUntil(() -> Screen.text().contains(text));
    assertTrue(Screen.text(), Screen.text().contains(text));
  }

  /**
   * Builds the UpsertSR body by plain concatenation, so type and address go into the JSON as
   * given, which the closed request above relies on.
   */
  private void submit(String type, String address) throws Exception {
    post(server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"" + type + "\",\"SRAddress\":\"" + address
        + "\",\"Latitude\":\"34.05\",\"Longitude\":\"-118.24\",\"LoginUser\":\"annlee1\",\"CreatedByUserLogin\":\"annlee1\"}}");
  }
}
