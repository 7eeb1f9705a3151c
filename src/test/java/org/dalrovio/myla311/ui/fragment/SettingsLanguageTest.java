package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.google.android.material.navigation.NavigationView;
import com.LA.MyLA311.R;
import java.time.Duration;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings -> language -> choosing Español saves it and restarts the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguageTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void settingsChangesLanguage() throws Exception {
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    MainNavigationDrawerActivity home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    NavigationView drawer = home.findViewById(R.id.navigation_view);
    drawer.getMenu().performIdentifierAction(R.id.itemSettings, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Fragment settings = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(String.valueOf(settings), settings instanceof SettingsFragment);

    settings.getView().findViewById(R.id.layoutProfile).performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    AuxNavigationDrawerActivity aux =
        Robolectric.buildActivity(AuxNavigationDrawerActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    ListView list = aux.findViewById(R.id.languageList);
    assertEquals("Español", list.getAdapter().getItem(1).toString());
    list.performItemClick(null, 1, 1);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("es", LocaleHelper.INSTANCE.getSavedLanguage(RuntimeEnvironment.getApplication()).getCode());
    Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MainNavigationDrawerActivity.class.getName(), restart.getComponent().getClassName());
  }
}
