package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import java.util.ArrayDeque;
import java.util.Deque;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * With large fonts (the attachment controllers then take the icons off the frames' Add labels,
 * which they read as TextViews), a request form with photo, video and document frames opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", fontScale = 1.3f)
public class AttachmentFramesLargeFontTest {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private StubServer server;

  @Test
  public void formWithAttachmentFramesOpensWithLargeFonts() throws Exception {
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
    waitFor(1000);

    Activity form = stack.peek().get();
    assertTrue(KeyboardUtils.isLargeFontScale(form));
    assertTrue(Screen.text(), Screen.text().contains("@id/btnAddPhotos"));
  }

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** Runs the main looper in real time, opening the app's own activities it starts (others are
   * handed back by the test) and closing finished ones. */
  private void waitFor(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && isOurs(next)) open(next);
      if (stack.size() > 1 && stack.peek().get().isFinishing()) {
        stack.pop().pause().stop().destroy();
        stack.peek().restart().resume().visible();
      }
      Thread.sleep(20);
    }
  }

  private static boolean isOurs(Intent intent) {
    Application app = RuntimeEnvironment.getApplication();
    android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
    return ri != null && app.getPackageName().equals(ri.activityInfo.packageName);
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
