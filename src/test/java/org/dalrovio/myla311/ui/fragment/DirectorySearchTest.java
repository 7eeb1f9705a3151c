package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.util.ArrayList;
import java.util.List;
import org.dalrovio.myla311.model.ServiceInfo;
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
 * A search for "trash" from the home search box opens the directory with that keyword, which lists
 * only the two entries of the stand-in feed that match it; tapping one opens its description screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DirectorySearchTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  private static Intent nextActivity() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void searchListsOnlyMatchingEntriesAndOpensOne() throws Exception {
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    MainNavigationDrawerActivity home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    EditText search = home.findViewById(R.id.editSearch);
    search.setText("trash");
    Screen.enter("@id/editSearch");
    AuxNavigationDrawerActivity directory =
        Robolectric.buildActivity(AuxNavigationDrawerActivity.class, nextActivity()).setup().get();

    ListView list = directory.findViewById(R.id.listServices);
    List<String> shown = new ArrayList<>();
    long end = System.currentTimeMillis() + 10_000;
    while (shown.size() < 2 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      shown.clear();
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
        Object item = list.getAdapter().getItem(i);
        if (item instanceof ServiceInfo) shown.add(((ServiceInfo) item).getServiceName());
      }
    }
    Thread.sleep(500); // both searches (title and keyword) have answered
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
    assertTrue(shown.toString(), shown.contains("Bulky Item Pickup") && shown.contains("Illegal Dumping Pickup"));
    Fragment searched = directory.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(String.valueOf(searched), searched instanceof DirectoryFragment);
    assertEquals("trash", searched.getArguments().getString("org.myla311.extras.KEYWORD"));

    Screen.click("Illegal Dumping Pickup");
    AuxNavigationDrawerActivity description =
        Robolectric.buildActivity(AuxNavigationDrawerActivity.class, nextActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment open = description.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(String.valueOf(open), open instanceof CityServiceDirectoryDescriptionFragment);
  }
}
