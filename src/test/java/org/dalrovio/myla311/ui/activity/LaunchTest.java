/*
 * Follows the app from SplashScreenActivity through language selection to the home screen.
 * Robolectric records started activities without running them. So each next screen is checked by
 * the class name in the intent taken from the application's shadow, and the test builds the next
 * activity from that intent itself.
 */
package org.dalrovio.myla311.ui.activity;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.LA.MyLA311.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launcher -> language selection (six languages) -> choosing English opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  @Test
  public void launcherShowsSixLanguagesAndEnglishOpensHome() throws InterruptedException {
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    // The splash waits on a background thread (3 s real time) before it starts the next screen.
    waitUntil(splash::isFinishing);
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());

    LanguageSelectionActivity languages =
        Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
    ListView list = languages.findViewById(R.id.listLanguages);
    // The adapter must hold six languages with English at position 0, which the click below
    // selects.
    assertEquals(6, list.getAdapter().getCount());
    assertEquals("English", list.getAdapter().getItem(0).toString());
    // performItemClick with a null view and id 0 calls the list's item-click listener for position
    // 0, and idling the main looper lets the resulting start happen.
    list.performItemClick(null, 0, 0);
    shadowOf(Looper.getMainLooper()).idle();

    Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MainNavigationDrawerActivity.class.getName(), home.getComponent().getClassName());
  }
}
