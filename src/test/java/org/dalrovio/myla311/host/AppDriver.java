package org.dalrovio.myla311.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import org.dalrovio.myla311.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app in a test as StartApp does, without screenshots: the stand-in server, the
 * manifest's launcher, the activities the app starts, and results handed back to the activity
 * that asked for them.
 */
public final class AppDriver {
  public final StubServer server;
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Map<Activity, Integer> forResult = new HashMap<>();

  /** Starts the stand-in server, points the app at it and launches the launcher activity. */
  public AppDriver() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString(StartApp.BASE_URL_KEY, server.baseUrl()).commit();
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
  }

  public Activity top() {
    return stack.peek().get();
  }

  /** Runs the main looper in real time, following the activities the app starts and finishes. */
  public void waitFor(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      settle();
      Thread.sleep(20);
    }
  }

  /**
   * Answers the activity the app just started for a result (a device screen such as the camera
   * scanner) without opening it: its result goes straight back to the activity that asked.
   */
  public void answerNextActivity(int resultCode, Intent data) {
    Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    shadowOf(top()).getNextStartedActivityForResult();
    shadowOf(top()).receiveResult(asked, resultCode, data);
    shadowOf(Looper.getMainLooper()).idle();
  }

  public void stop() {
    server.stop();
  }

  private void settle() throws Exception {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next != null) {
      ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
      int below = stack.size();
      open(next);
      if (started != null && started.requestCode >= 0 && stack.size() > below) {
        forResult.put(top(), started.requestCode);
      }
    }
    if (stack.size() > 1 && top().isFinishing()) {
      ActivityController<? extends Activity> done = stack.pop();
      done.pause().stop().destroy();
      stack.peek().restart();
      if (forResult.remove(done.get()) != null) {
        shadowOf(top()).receiveResult(done.get().getIntent(),
            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
      }
      stack.peek().resume().visible();
    }
  }

  private void open(Intent intent) throws ClassNotFoundException {
    ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    if (ri == null) return; // not a screen of this app (e.g. the system's permission dialog)
    String name = ri.activityInfo.name;
    ActivityController<? extends Activity> prev = stack.peek();
    if (prev != null) prev.pause();
    stack.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
    if (prev != null) prev.stop();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
