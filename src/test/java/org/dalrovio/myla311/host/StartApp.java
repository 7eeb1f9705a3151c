package org.dalrovio.myla311.host;

import androidx.preference.PreferenceManager;
import java.util.Arrays;
import org.dalrovio.myla311.admin.LoginHandlerFactory;
import org.dalrovio.myla311.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as the host (AppDriver: the stand-in server, the device's Play
 * services, map renderer and apps, the manifest's launcher activity), then runs the steps of
 * -Dsteps (';'-separated, AppDriver.run's), printing the visible screen as text and writing a PNG
 * to -Dscreens.dir (default target/screens) after the launch and after every step, and a line for
 * each call the stand-in server answers. -Dadmin.user and -Dadmin.password set the admin
 * credentials that sign-in checks.
 *
 * <pre>
 * mvn -q test -Dtest=StartApp -Dsteps='click:English;wait:2000'
 * </pre>
 * Not a test (no *Test name): a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
  /** The setting that points every server call of the app at a base URL. */
  public static final String BASE_URL_KEY = "org.myla311.extras.BaseURL";

  private AppDriver app;
  private int shot;

  @Test
  public void start() throws Exception {
    // Qualifiers have to be set before the driver builds the launcher activity. Otherwise the
    // first screen uses the class's @Config size and density.
    if (System.getProperty("qualifiers") != null) {
      RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
    }
    // Written before the driver exists, so the app finds the credentials from its first start.
    if (System.getProperty("admin.user") != null) admin(System.getProperty("admin.user"), System.getProperty("admin.password"));
    // Set before the driver starts the server, so the calls made during launch are printed too.
    StubServer.calls = System.out;
    app = new AppDriver();
    System.out.println("stand-in server: " + app.server.baseUrl());
    // Only the launcher's class is kept. The loop below waits until another activity is on top, or
    // shows whatever is there after 10 s.
    Class<?> launcher = app.top().getClass();
    System.out.println("launcher: " + launcher.getName());
    long end = System.currentTimeMillis() + 10_000;  // the launcher opens the next screen by itself
    while (System.currentTimeMillis() < end && app.top().getClass() == launcher) app.waitFor(100);
    show("launch");
    // An unset -Dsteps splits into one empty string, which is skipped, so only the launch screen
    // is shown.
    for (String step : System.getProperty("steps", "").split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      System.out.println("\n>>> " + step);
      app.run(step);
      // A step such as "click:English" becomes "click_English", and its file is, e.g.,
      // "01-click_English".
      show(step.replaceAll("[^A-Za-z0-9]+", "_"));
    }
  }

  /** Sets the admin credentials (the settings that sign-in checks) before the app starts. */
  public static void admin(String user, String password) {
    // commit() writes at once rather than in the background, so the values are stored before the
    // app reads them.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(LoginHandlerFactory.ADMIN_USER_ID, user).putString(LoginHandlerFactory.ADMIN_PASSWORD, password).commit();
  }

  @After
  public void stopServer() {
    // app is still null when start() fails before the driver is built.
    if (app != null) app.stop();
  }

  private void show(String name) throws Exception {
    // The running counter keeps files in order: "00-launch", "01-…". Two digits sort correctly up
    // to 99 screens.
    String file = String.format("%02d-%s", shot++, name);
    System.out.println("--- screen after " + name + " (top: " + app.top().getLocalClassName() + ")");
    System.out.print(Screen.text());
    if (app.top().isFinishing()) System.out.println("the last screen finished: the app has closed");
    if (MapHost.onScreen() != null) System.out.println("map markers: " + MapHost.onScreen().titles());
    if (!AppDriver.notifications().isEmpty()) System.out.println("notifications (step notification:TITLE taps one): " + AppDriver.notifications());
    if (app.askedPermissions() != null) {
      System.out.println("permission asked (step allow; the next tap or back closes it unanswered): " + Arrays.toString(app.askedPermissions()));
    }
    if (app.otherApp() != null) {
      System.out.println("another app's screen waits (step file:PATH, or back): " + app.otherApp());
    }
    System.out.println("png: " + Screen.png(file));
  }
}
