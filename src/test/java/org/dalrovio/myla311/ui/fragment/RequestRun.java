package org.dalrovio.myla311.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Scanner;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app from its launcher against the stand-in server, for the request-type tests: follows
 * started activities and hands a finished one's result back to the one below. Not a test.
 */
final class RequestRun {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  final StubServer server;

  /** Starts the server, launches the app, picks English and opens the request type list. */
  RequestRun() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    waitUntilShown("English");
    click("English");
    waitUntilShown("Create a Service Request");
    click("Create a Service Request");
  }

  /** Runs the looper until the text shows (the first start of a test JVM is slow), at most 30 s. */
  private void waitUntilShown(String text) throws Exception {
    long end = System.currentTimeMillis() + 30_000;
    while (!Screen.text().contains(text) && System.currentTimeMillis() < end) waitFor(200);
    waitFor(500);
  }

  /** Clicks a view by text or @id/NAME, then runs the looper a little. */
  RequestRun click(String spec) throws Exception {
    Screen.click(spec);
    return waitFor(200);
  }

  RequestRun type(String spec, String text) throws Exception {
    Screen.type(spec, text);
    return waitFor(50);
  }

  /** Enters and finds an address on the location screen, then goes back to the form. */
  RequestRun location(String address) throws Exception {
    click("@id/btnAddLocation");
    if (Screen.text().contains("Google Play services")) click("OK");
    type("@id/editAddress", address);
    click("@id/btnFind");
    waitFor(1500);
    return click("@id/btnDone").waitFor(500);
  }

  /** Fills the request's contact info screen and goes back to the form. */
  RequestRun contact() throws Exception {
    click("@id/btnAddContactInfo");
    type("@id/editFirstName", "Ann");
    type("@id/editLastName", "Lee");
    type("@id/editPhone", "2135550100");
    return click("@id/btnDone").waitFor(300);
  }

  /** POSTs JSON to a gateway path of the stand-in, as another device would. */
  String post(String op, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
        + "myla311router/mylasrbe/1/" + op).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      return s.useDelimiter("\\A").next();
    }
  }

  /** The stored request the stand-in server holds under this number, as JSON text. */
  String received(String number) throws Exception {
    return post("sr/queryDeatils", "{\"SRNumber\":\"" + number + "\"}");
  }

  void stop() {
    server.stop();
  }

  /** Runs the main looper in real time, following started activities and popping finished ones. */
  RequestRun waitFor(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    do {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) open(next);
      ActivityController<? extends Activity> top = stack.peek();
      if (stack.size() > 1 && top.get().isFinishing()) {
        stack.pop().pause().stop().destroy();
        shadowOf(stack.peek().get()).receiveResult(top.getIntent(),
            shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
        stack.peek().restart().resume().visible();
        continue;
      }
      Thread.sleep(20);
    } while (System.currentTimeMillis() < end);
    return this;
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
