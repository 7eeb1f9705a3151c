package org.dalrovio.myla311.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app from its launcher against the stand-in server, as StartApp does: follows started
 * activities, closes finished ones and hands a result back to the activity that asked for it.
 * Each step ends with a drawn frame, as StartApp's screenshots give. Steps as in StartApp: click:X, type:@id/X=text, idle:MS, wait:MS, back.
 */
final class AppSession implements AutoCloseable {
  final StubServer server;
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Map<Activity, Intent> forResult = new HashMap<>();

  AppSession() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
  }

  /** Launches the app and runs the steps (';'-separated). */
  AppSession launch(String steps) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    waitFor(3000);
    return run(steps);
  }

  AppSession run(String steps) throws Exception {
    for (String step : steps.split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      if (step.startsWith("click:")) {
        Screen.click(step.substring(6));
      } else if (step.startsWith("type:")) {
        int eq = step.indexOf('=');
        Screen.type(step.substring(5, eq), step.substring(eq + 1));
      } else if (step.startsWith("idle:")) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step.substring(5))));
      } else if (step.startsWith("wait:")) {
        waitFor(Long.parseLong(step.substring(5)));
      } else if (step.equals("back")) {
        stack.peek().get().onBackPressed();
      } else {
        throw new IllegalArgumentException("unknown step " + step);
      }
      settle();
      Screen.capture(); // a drawn frame, as on a device: drawers and scrollers move on in computeScroll
    }
    return this;
  }

  Activity top() {
    return stack.peek().get();
  }

  private void waitFor(long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      settle();
      Thread.sleep(20);
    }
  }

  private void settle() {
    shadowOf(Looper.getMainLooper()).idle();
    while (true) {
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        ShadowActivity.IntentForResult r = stack.isEmpty() ? null
            : shadowOf(stack.peek().get()).getNextStartedActivityForResult();
        int depth = stack.size();
        open(next);
        if (r != null && r.requestCode >= 0 && stack.size() > depth) forResult.put(top(), next);
        continue;
      }
      ActivityController<? extends Activity> done = stack.peek();
      if (done != null && stack.size() > 1 && done.get().isFinishing()) {
        stack.pop();
        done.pause().stop().destroy();
        Intent request = forResult.remove(done.get());
        if (request != null) {
          ShadowActivity d = shadowOf(done.get());
          shadowOf(top()).receiveResult(request, d.getResultCode(), d.getResultIntent());
        }
        stack.peek().restart().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      }
      return;
    }
  }

  private void open(Intent intent) {
    android.content.pm.ResolveInfo ri =
        RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    if (ri == null) return; // another app's screen (store, dialer): not followed
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
    ActivityController<? extends Activity> prev = stack.peek();
    if (prev != null) prev.pause();
    stack.push(Robolectric.buildActivity(cls, intent).setup());
    if (prev != null) prev.stop();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  public void close() {
    server.stop();
  }
}
