package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.time.Duration;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A search from the home search box opens the directory with the typed keyword. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void searchOpensDirectoryWithKeyword() throws Exception {
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    MainNavigationDrawerActivity home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    EditText search = home.findViewById(R.id.editSearch);
    search.setText("trash");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(AuxNavigationDrawerActivity.class.getName(), next.getComponent().getClassName());

    AuxNavigationDrawerActivity aux =
        Robolectric.buildActivity(AuxNavigationDrawerActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Fragment shown = aux.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(String.valueOf(shown), shown instanceof DirectoryFragment);
    assertEquals("trash", shown.getArguments().getString("org.myla311.extras.KEYWORD"));
  }
}
