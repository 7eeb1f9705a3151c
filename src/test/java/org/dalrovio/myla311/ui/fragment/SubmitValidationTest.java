package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.util.ArrayDeque;
import java.util.Deque;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A submit of an empty Graffiti Removal form is stopped with a message naming what is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SubmitValidationTest {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private StubServer server;

  @Test
  public void emptyFormSubmitShowsWhatIsMissing() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    waitFor(3000);
    Screen.click("English");
    waitFor(3000);
    Screen.click("Create a Service Request");
    waitFor(500);
    Screen.click("Graffiti Removal");
    waitFor(500);
    Screen.click("@id/btnSubmit");
    String screen = Screen.text();
    assertTrue(screen, screen.contains(app.getString(R.string.sr_main_error_add_location)));
    assertTrue(screen, screen.contains(app.getString(R.string.sr_main_error_add_details)));
  }

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** Runs the main looper in real time, opening activities the app starts and closing finished ones. */
  private void waitFor(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) open(next);
      if (stack.size() > 1 && stack.peek().get().isFinishing()) {
        stack.pop().pause().stop().destroy();
        stack.peek().restart().resume().visible();
      }
      Thread.sleep(20);
    }
  }

  private void open(Intent intent) throws ClassNotFoundException {
    String name = RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(intent, 0).activityInfo.name;
    ActivityController<? extends Activity> prev = stack.peek();
    if (prev != null) prev.pause();
    stack.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
    if (prev != null) prev.stop();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
