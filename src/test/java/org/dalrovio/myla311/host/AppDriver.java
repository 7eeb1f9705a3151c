package org.dalrovio.myla311.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Drives the app in a test as StartApp does, without screenshots: the stand-in server, the
 * manifest's launcher, the activities the app starts, and results handed back to the activity
 * that asked for them. Another app's screen (camera, gallery, document picker) is not opened: the
 * test reads it with nextActivity and answers it with answerNextActivity (waitFor skips it).
 * Steps as in StartApp: run("click:X;type:@id/X=text;idle:MS;wait:MS;back"), and see:TEXT, which
 * waits until TEXT shows.
 */
public final class AppDriver implements AutoCloseable {
  public final StubServer server;
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Map<Activity, Integer> forResult = new HashMap<>();

  /** Starts the stand-in server, points the app at it and launches the launcher activity. */
  public AppDriver() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = startServer();
    CameraHost.install();
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
  }

  /** Starts the stand-in server and points the app's base-URL setting at it. */
  public static StubServer startServer() throws Exception {
    StubServer server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(StartApp.BASE_URL_KEY, server.baseUrl()).commit();
    return server;
  }

  /**
   * Signs in user annlee1 (Ann Lee, with a phone, as sign-up gives) of the user group (null for
   * none) before the app starts: the request forms that ask for a signed-in user open with it.
   */
  public static void signIn(String userGroup) {
    ContactProfile profile = new ContactProfile();
    profile.setLoginName("annlee1");
    profile.setEmailAddress("ann@example.com");
    profile.setFirstName("Ann");
    profile.setLastName("Lee");
    profile.setUserGroup(userGroup);
    profile.setPrimaryPhone("2135550100");
    profile.setActiveStatus("Y");
    profile.setGeneralNotification("N");
    profile.setSuppressAllEmails("N");
    SessionManager.login(RuntimeEnvironment.getApplication(), new UserProfile(profile));
  }

  /** Runs the steps (';'-separated, as StartApp's); each ends with a drawn frame, as on a device. */
  public AppDriver run(String steps) throws Exception {
    for (String step : steps.split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      if (step.startsWith("click:")) {
        Screen.click(step.substring(6));
      } else if (step.startsWith("type:")) {
        int eq = step.indexOf('=');
        Screen.type(step.substring(5, eq), step.substring(eq + 1));
      } else if (step.startsWith("idle:")) {
        idle(Long.parseLong(step.substring(5)));
      } else if (step.startsWith("wait:")) {
        waitFor(Long.parseLong(step.substring(5)));
      } else if (step.startsWith("see:")) {  // waits (real time, at most 15 s) until it shows
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !Screen.text().contains(step.substring(4))) idle(100).waitFor(20);
      } else if (step.startsWith("camera:")) {  // the camera now sees the picture in this file
        CameraHost.look(new File(step.substring(7)));
      } else if (step.equals("back")) {
        top().onBackPressed();
      } else {
        throw new IllegalArgumentException("unknown step " + step);
      }
      settle();
      Screen.capture(); // drawers and scrollers move on in computeScroll
    }
    return this;
  }

  public Activity top() {
    return stack.peek().get();
  }

  /** Runs the main looper in real time, following the activities the app starts and finishes. */
  public AppDriver waitFor(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      settle();
      Thread.sleep(20);
    }
    return this;
  }

  /** Runs the looper until the text shows (the first start of a test JVM is slow), at most 30 s. */
  public AppDriver waitUntilShown(String text) throws Exception {
    long end = System.currentTimeMillis() + 30_000;
    while (!Screen.text().contains(text) && System.currentTimeMillis() < end) waitFor(200);
    return waitFor(500);
  }

  /** Picks English and opens the request type list, waiting until it shows. */
  public AppDriver openRequestTypes() throws Exception {
    waitUntilShown("English").click("English");
    return waitUntilShown("Create a Service Request").click("Create a Service Request").waitUntilShown("Top requests");
  }

  /** Clicks a view by text or @id/NAME, then runs the looper a little. */
  public AppDriver click(String spec) throws Exception {
    Screen.click(spec);
    return waitFor(200);
  }

  public AppDriver type(String spec, String text) throws Exception {
    Screen.type(spec, text);
    return waitFor(50);
  }

  /** Enters and finds an address on the location screen, then goes back to the form. */
  public AppDriver location(String address) throws Exception {
    click("@id/btnAddLocation");
    if (Screen.text().contains("Google Play services")) click("OK");
    type("@id/editAddress", address);
    click("@id/btnFind");
    waitFor(1500);
    return click("@id/btnDone").waitFor(500);
  }

  /** Fills the request's contact info screen and goes back to the form. */
  public AppDriver contact() throws Exception {
    click("@id/btnAddContactInfo");
    type("@id/editFirstName", "Ann");
    type("@id/editLastName", "Lee");
    type("@id/editPhone", "2135550100");
    return click("@id/btnDone").waitFor(300);
  }

  /** Types a place at the location screen and takes it (the GIS stand-in knows N SPRING ST). */
  public AppDriver place() throws Exception {
    return run("click:@id/btnAddLocation;idle:1000;click:OK;type:@id/editAddress=200 N SPRING ST;"
        + "click:@id/btnFind;see:90012;click:@id/btnDone;idle:1000");
  }

  /** Submits the form; returns what the stand-in server stored (the request's JSON). */
  public String submit() throws Exception {
    return submit("click:@id/btnSubmit;see:Its number is");
  }

  /** Submits a pickup: the service date it offers is confirmed. */
  public String submitPickup() throws Exception {
    return submit("click:@id/btnSubmit;see:@id/btnPositive;click:@id/btnPositive;see:Its number is");
  }

  private String submit(String steps) throws Exception {
    run(steps);
    String sr = server.lastSubmitted();
    if (sr == null) throw new AssertionError("nothing submitted\n" + Screen.text());
    return sr;
  }

  /** The stored request the stand-in server holds under this number, as JSON text. */
  public String received(String number) throws Exception {
    return post(server, "myla311router/mylasrbe/1/sr/queryDeatils", "{\"SRNumber\":\"" + number + "\"}");
  }

  /** Runs the main looper in real time until done holds (at most 10 s). */
  public static void waitUntil(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      idle();
      Thread.sleep(20);
    }
    idle();
  }

  /** Runs what is due on the main looper. */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** POSTs json to the stand-in server's path; the answer must be 200; returns its body. */
  public static String post(StubServer server, String path, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }

  /** Advances the fake clock, drawing the screen as it goes (the drawer slides only when drawn). */
  public AppDriver idle(long ms) {
    for (long t = 0; t < ms; t += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Screen.capture();
    }
    return this;
  }

  /** The activity the app just started and that the test is to answer (e.g. the camera's). */
  public Intent nextActivity() {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    if (next == null) throw new AssertionError("nothing was started\n" + Screen.text());
    return next;
  }

  /**
   * Answers the activity the app just started for a result (a device screen such as the camera
   * scanner) without opening it: its result goes straight back to the activity that asked.
   */
  public void answerNextActivity(int resultCode, Intent data) {
    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    deliverResult(shadowOf(top()).getNextStartedActivityForResult().requestCode, resultCode, data);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Hands a result to the top activity under the request code its start used (Robolectric's own
   * lookup by intent mixes up two screens of one host activity, as its intents differ only in extras).
   */
  private void deliverResult(int requestCode, int resultCode, Intent data) {
    ReflectionHelpers.callInstanceMethod(Activity.class, top(), "onActivityResult",
        ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, resultCode),
        ClassParameter.from(Intent.class, data));
  }

  public void stop() {
    server.stop();
  }

  @Override
  public void close() {
    stop();
  }

  /** Runs the main looper, following the activities the app starts and closing finished ones. */
  private void settle() throws Exception {
    while (true) {
      idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
        int below = stack.size();
        open(next);
        if (started != null && started.requestCode >= 0 && stack.size() > below) {
          forResult.put(top(), started.requestCode);
        }
        continue;
      }
      if (stack.size() > 1 && top().isFinishing()) {
        ActivityController<? extends Activity> done = stack.pop();
        done.pause().stop().destroy();
        stack.peek().restart();
        Integer requestCode = forResult.remove(done.get());
        if (requestCode != null) {
          deliverResult(requestCode, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        }
        stack.peek().resume().visible();
        continue;
      }
      return;
    }
  }

  private void open(Intent intent) throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
    // not a screen of this app (e.g. the system's permission dialog, another app's camera)
    if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) return;
    Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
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
        idle();
        return;
      }
      if (resumed) same.pause().stop();
      stack.pop().destroy();
    }
    ActivityController<? extends Activity> prev = stack.peek();
    if (prev != null) prev.pause();
    stack.push(Robolectric.buildActivity(cls, intent).setup());
    if (prev != null) prev.stop();
    idle();
  }

  /** Registers another app's screen (a camera, a gallery) that answers the given intents. */
  public static void addApp(ComponentName component, IntentFilter filter) {
    if (!filter.hasCategory(Intent.CATEGORY_DEFAULT)) filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  /** Writes a small one-colour JPEG, as a camera or gallery would hand back. */
  public static void writeJpeg(File file, int color) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
  }
}
