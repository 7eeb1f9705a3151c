/*
 * Drives the home screen's drawer and its Sign In entry under Robolectric. The test stores
 * StubServer's base URL before building MainNavigationDrawerActivity. It then taps entries by
 * label through Screen and calls settle() after each tap so queued work and the drawer slide
 * finish. The Sign In tap only records an intent, so the test builds AuxNavigationDrawerActivity
 * from that intent itself, checks its fragment and presses back.
 */
package org.dalrovio.myla311.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.time.Duration;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.fragment.SignInFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home screen's Menu button opens the drawer with its entries; its Sign In entry opens the
 * sign-in screen in AuxNavigationDrawerActivity, and back closes that screen again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DrawerNavigationTest {
  /**
   * Stays null if the test fails before starting the server, which is why stop() checks it.
   */
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** The drawer slides only while its window is drawn (DrawerLayout.computeScroll): draw once. */
  private static void settle(Activity activity) {
    // A second of looper time runs posted and delayed work before the frame is drawn, and the last
    // idle runs whatever the draw posted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View decor = activity.getWindow().getDecorView();
    // The bitmap matches the decor's current size, so the draw covers the whole window.
    decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void menuOpensDrawerAndSignInEntryOpensAuxScreen() throws Exception {
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    MainNavigationDrawerActivity home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    Screen.click("Menu");
    settle(home);
    DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
    assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.navigation_view)));
    Screen.find("Service Directory");
    Screen.find("Sign Up");

    Screen.click("Sign In");
    settle(home);
    // Robolectric records a started activity without running it, so the intent is taken from the
    // application's shadow and matched by class name.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(AuxNavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
    AuxNavigationDrawerActivity aux =
        Robolectric.buildActivity(AuxNavigationDrawerActivity.class, next).setup().get();
    // Gives the new activity a second of looper time before its fragment container is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Fragment shown = aux.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    // String.valueOf puts the actual fragment, or "null", into the failure message.
    assertTrue(String.valueOf(shown), shown instanceof SignInFragment);

    aux.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    // isFinishing shows that back closed the activity itself, not only a fragment inside it.
    assertTrue(aux.isFinishing());
  }
}
