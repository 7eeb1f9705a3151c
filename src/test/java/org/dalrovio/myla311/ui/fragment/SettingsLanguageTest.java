package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Settings -> language -> choosing Español saves it and restarts the home screen as a new task:
 * Back then leaves the app instead of showing the older screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsLanguageTest {
  @Test
  public void settingsChangesLanguage() throws Exception {
    try (AppDriver app = new AppDriver()) {
      // "see:" waits until the option is shown before it is clicked.
      app.waitUntilShown("English").run("click:English;wait:1500;click:Menu;idle:1000;click:Settings;idle:1000;"
          + "click:@id/layoutProfile;see:Español;click:Español;wait:1000");

      // The choice is saved as the language code, not the label.
      assertEquals("es", LocaleHelper.INSTANCE.getSavedLanguage(RuntimeEnvironment.getApplication()).getCode());
      assertEquals(MainNavigationDrawerActivity.class, app.top().getClass());
      // The restarted home screen is alone in its task, so Back finishes it rather than revealing
      // older screens.
      app.run("back");
      assertTrue(Screen.text(), app.top().isFinishing());
    }
  }
}
