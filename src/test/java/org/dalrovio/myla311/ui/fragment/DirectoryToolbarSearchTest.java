/*
 * Tests the city service directory's toolbar search in Robolectric. A stub server is started and
 * its base URL written to the default preferences before the home activity is built, so the app's
 * requests go to it. The test walks from Other Services to the directory and taps the search
 * entry. Each activity the app then starts is built by openNext from the last started intent and
 * polled until a given text appears. The final screen must host the service description fragment.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.time.Duration;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The directory's toolbar search opens the search screen with the popular services of the
 * stand-in server; tapping one opens its description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DirectoryToolbarSearchTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** Starts the activity the app started last, and runs the main looper until text shows. */
  private static AuxNavigationDrawerActivity openNext(String text) throws InterruptedException {
    // Robolectric only records started activities, so the intent is built into a real activity
    // here; each call takes the next queued intent, so every call consumes one.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    AuxNavigationDrawerActivity aux =
        Robolectric.buildActivity(AuxNavigationDrawerActivity.class, next).setup().get();
    // Polls in real time for at most 10 seconds: each round drains the main looper, looks for the
    // text and otherwise sleeps 20 ms, and once past the deadline the last AssertionError is
    // rethrown.
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Screen.find(text);
        return aux;
      } catch (AssertionError notYet) {
        if (System.currentTimeMillis() > end) throw notYet;
      }
      Thread.sleep(20);
    }
  }

  @Test
  public void toolbarSearchListsPopularServicesAndOpensOne() throws Exception {
    server = StubServer.start(0);
    // The base URL key is set before the activity is built so that its requests reach the stub
    // server.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    Screen.click("Other Services");
    Screen.click("City Service Directory");
    // A simulated second on the main looper lets the directory's posted and delayed work run
    // before the search entry is tapped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    Screen.click("Search city services");
    openNext("Popular city services");
    Screen.click("Pothole Repair");
    // The second openNext consumes the description screen's intent; Pothole Repair is waited for
    // again because the tapped entry's name is also what the description shows.
    AuxNavigationDrawerActivity description = openNext("Pothole Repair");
    Fragment shown = description.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(String.valueOf(shown), shown instanceof CityServiceDescriptionFragment);
  }
}
