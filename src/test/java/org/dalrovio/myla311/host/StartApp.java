package org.dalrovio.myla311.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app with Robolectric as the host: starts the stand-in server on a free port, points
 * the app's base-URL setting at it, launches the manifest's launcher activity, then runs the steps
 * of -Dsteps (';'-separated), printing the visible screen as text and writing a PNG to
 * -Dscreens.dir (default target/screens) after the launch and after every step.
 *
 * <pre>
 * mvn -q test -Dtest=StartApp -Dsteps='click:English;wait:2000'
 * </pre>
 * Steps: click:@id/NAME | click:TEXT (text or content description), type:@id/NAME=TEXT,
 * idle:MS (advance the fake clock), wait:MS (real time, for background threads), back.
 * Started activities are followed. Not a test (no *Test name): a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
  /** The setting that points every server call of the app at a base URL. */
  public static final String BASE_URL_KEY = "org.myla311.extras.BaseURL";

  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** For each activity started for a result (request code >= 0): the intent that started it. */
  private final Map<Activity, Intent> forResult = new HashMap<>();
  private StubServer server;
  private int shot;

  @Test
  public void start() throws Exception {
    if (System.getProperty("qualifiers") != null) {
      RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
    }
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    // An installed app has a signing certificate (the YouTube calls send its hash); give it one.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("00")};
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString(BASE_URL_KEY, server.baseUrl()).commit();
    System.out.println("stand-in server: " + server.baseUrl());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
    System.out.println("launcher: " + launch.getComponent().getClassName());
    open(launch);
    waitForNext(10_000);
    settle();
    show("launch");
    for (String step : System.getProperty("steps", "").split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      System.out.println("\n>>> " + step);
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
        shadowOf(Looper.getMainLooper()).idle();
      } else {
        throw new IllegalArgumentException("unknown step " + step);
      }
      settle();
      show(step.replaceAll("[^A-Za-z0-9]+", "_"));
    }
  }

  @After
  public void stopServer() {
    if (server != null) server.stop();
  }

  /** Runs the main looper in real time, for work that background threads post to it. */
  static void waitFor(long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** Waits (real time) until the top activity starts another one or finishes, at most ms. */
  private void waitForNext(long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end && !stack.peek().get().isFinishing()) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** Follows activities started by the app, and pops finished ones. */
  private void settle() {
    while (true) {
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        ShadowActivity.IntentForResult r = stack.isEmpty() ? null
            : shadowOf(stack.peek().get()).getNextStartedActivityForResult();
        int depth = stack.size();
        open(next);
        if (r != null && r.requestCode >= 0 && stack.size() > depth) {
          forResult.put(stack.peek().get(), next);
        }
        continue;
      }
      Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      if (service != null) {
        startService(service);
        continue;
      }
      ActivityController<? extends Activity> top = stack.peek();
      if (top != null && top.get().isFinishing()) {
        stack.pop();
        top.pause().stop().destroy();
        if (stack.isEmpty()) return;
        Intent request = forResult.remove(top.get());
        if (request != null) {  // setResult -> the opener's onActivityResult, as Android does
          ShadowActivity done = shadowOf(top.get());
          shadowOf(stack.peek().get()).receiveResult(request, done.getResultCode(), done.getResultIntent());
        }
        stack.peek().restart().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      }
      return;
    }
  }

  /** Runs a service the app started (onCreate + onStartCommand), as the system would. */
  private void startService(Intent intent) {
    ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
    if (ri == null) {
      System.out.println("started service not handled in this app: " + intent);
      return;
    }
    try {
      Robolectric.buildService(Class.forName(ri.serviceInfo.name).asSubclass(Service.class), intent)
          .create().startCommand(0, 1);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
    System.out.println("started service " + ri.serviceInfo.name);
  }

  private void open(Intent intent) {
    ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    if (ri == null) {
      System.out.println("started intent not handled in this app: " + intent);
      return;
    }
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
    ActivityController<? extends Activity> same = null;
    for (ActivityController<? extends Activity> c : stack) {
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same == null && c.get().getClass() == cls) same = c;
    }
    if (same != null) {  // CLEAR_TOP: the activities above the existing one close, as Android does
      boolean resumed = same == stack.peek();
      for (boolean first = true; stack.peek() != same; first = false) {
        ActivityController<? extends Activity> top = stack.pop();
        if (first) top.pause().stop();
        top.destroy();
      }
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {  // and it gets the intent
        (resumed ? same.pause().newIntent(intent) : same.restart().newIntent(intent)).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
      if (resumed) same.pause().stop();
      stack.pop().destroy();
    }
    ActivityController<? extends Activity> prev = stack.peek();
    if (prev != null) prev.pause();
    stack.push(Robolectric.buildActivity(cls, intent).setup());
    if (prev != null) prev.stop();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void show(String name) throws Exception {
    String file = String.format("%02d-%s", shot++, name);
    System.out.println("--- screen after " + name + " (top: " + stack.peek().get().getLocalClassName() + ")");
    System.out.print(Screen.text());
    System.out.println("png: " + Screen.png(file));
  }
}
