package org.dalrovio.myla311.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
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
 * Drives the app from its launcher against the stand-in server, with the steps of StartApp
 * (click:, type:@id/X=, idle:, wait:, back; and see:TEXT, which waits until TEXT shows): follows
 * started activities, hands a finished activity's result back to the one that started it for a
 * result. For the request-type tests.
 */
final class RequestFlow {
  final StubServer server;
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Map<Activity, Intent> forResult = new HashMap<>();
  private Canvas canvas;

  /** Starts the stand-in server and the app, picks English and opens "Create a Service Request". */
  RequestFlow() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    run("see:English;click:English;see:Create a Service Request;click:Create a Service Request;see:Top requests");
  }

  void run(String steps) throws Exception {
    for (String step : steps.split(";")) {
      if (step.startsWith("click:")) {
        Screen.click(step.substring(6));
      } else if (step.startsWith("type:")) {
        int eq = step.indexOf('=');
        Screen.type(step.substring(5, eq), step.substring(eq + 1));
      } else if (step.startsWith("idle:")) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step.substring(5))));
      } else if (step.startsWith("wait:")) {
        pause(Long.parseLong(step.substring(5)));
      } else if (step.startsWith("see:")) {  // waits (real time, at most 15 s) until it shows
        String what = step.substring(4);
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !Screen.text().contains(what)) pause(50);
      } else if (step.equals("back")) {
        stack.peek().get().onBackPressed();
      } else {
        throw new IllegalArgumentException(step);
      }
      shadowOf(Looper.getMainLooper()).idle();
      settle();
      draw();
    }
  }

  /** Types a place at the location screen and takes it (the GIS stand-in knows N SPRING ST). */
  void place() throws Exception {
    run("click:@id/btnAddLocation;idle:1000;click:OK;type:@id/editAddress=200 N SPRING ST;"
        + "click:@id/btnFind;see:90012;click:@id/btnDone;idle:1000");
  }

  /** Submits the form; returns what the stand-in server stored (the request's JSON). */
  String submit() throws Exception {
    return submit("click:@id/btnSubmit;see:Its number is");
  }

  /** Submits a pickup: the service date it offers is confirmed. */
  String submitPickup() throws Exception {
    return submit("click:@id/btnSubmit;see:@id/btnPositive;click:@id/btnPositive;see:Its number is");
  }

  private String submit(String steps) throws Exception {
    run(steps);
    String sr = server.lastSubmitted();
    if (sr == null) throw new AssertionError("nothing submitted\n" + Screen.text());
    return sr;
  }

  /** The activity on top. */
  Activity top() {
    return stack.peek().get();
  }

  void stop() {
    server.stop();
  }

  private void pause(long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {  // the app's clock goes on with real time
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      settle();
      draw();
      Thread.sleep(20);
    }
  }

  /** Draws every window once, as a screen does: drawers and other scrollers move on draw. */
  private void draw() {
    for (View root : Screen.roots()) {
      if (root.getWidth() > 0 && root.getHeight() > 0) {
        if (canvas == null) canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        root.draw(canvas);
      }
    }
  }

  private void settle() {
    while (true) {
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        ShadowActivity.IntentForResult r = stack.isEmpty() ? null
            : shadowOf(stack.peek().get()).getNextStartedActivityForResult();
        int depth = stack.size();
        open(next);
        if (r != null && r.requestCode >= 0 && stack.size() > depth) forResult.put(stack.peek().get(), next);
        continue;
      }
      ActivityController<? extends Activity> top = stack.peek();
      if (stack.size() > 1 && top.get().isFinishing()) {
        stack.pop();
        top.pause().stop().destroy();
        Intent request = forResult.remove(top.get());
        if (request != null) {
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

  private void open(Intent intent) {
    android.content.pm.ResolveInfo ri =
        RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    if (ri == null) return;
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
}
