/*
 * Drives the home screen to the LADWP bill-pay page and then through the drawer to About, checking
 * the fragment in the container after each path. StubServer's base URL is stored before
 * MainNavigationDrawerActivity is built. settle() runs after taps that change screens, and shown()
 * reads the current fragment. The last check compares About's URL text with the stored base URL.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.time.Duration;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Other Services -> City Bill Pay -> LADWP opens its bill-pay page; the drawer's About opens About. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BillPayAboutTest {
  /**
   * Stays null if the test fails before starting the server, which is why stop() checks it.
   */
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** Lets deferred navigation run; a drawn frame lets the drawer slide (DrawerLayout.computeScroll). */
  private static void settle(MainNavigationDrawerActivity home) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View decor = home.getWindow().getDecorView();
    decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Fragment shown(MainNavigationDrawerActivity home) {
    return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }

  @Test
  public void billPayAndAboutOpen() throws Exception {
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    MainNavigationDrawerActivity home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    settle(home);

    Screen.click("Other Services");
    // City Bill Pay is tapped with no settle after Other Services, so that entry must be on screen
    // right after the first tap.
    Screen.click("City Bill Pay");
    settle(home);
    Screen.click("LADWP City Bill Pay");
    settle(home);
    // String.valueOf puts the actual fragment, or "null", into the failure message.
    assertTrue(String.valueOf(shown(home)), shown(home) instanceof BillPayLadwpFragment);

    Screen.click("Menu");
    settle(home);
    Screen.click("About");
    settle(home);
    assertTrue(String.valueOf(shown(home)), shown(home) instanceof AboutFragment);
    // The URL shown on About must equal the base URL stored in preferences.
    assertEquals(server.baseUrl(), ((TextView) home.findViewById(R.id.textURL)).getText().toString());
  }
}
