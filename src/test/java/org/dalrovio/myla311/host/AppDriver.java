package org.dalrovio.myla311.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.widget.RatingBar;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.model.ContactProfile;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host: does the part of a device, its user and its other apps, for the tests and for StartApp.
 * It starts the stand-in server, puts Play services (with the stand-ins of the map renderer, MapHost,
 * and of the fused location provider, LocationHost), a camera, a gallery and a dialer on the
 * device, launches the manifest's launcher, follows the activities and services the app starts, closes those that finish, and hands
 * results back to the activity that asked for them. Another app's screen (camera, gallery, document
 * picker) is not opened: it waits until answered (answerWith, answerNextActivity, or back).
 * Steps for run(";"-separated): click:X, click:@id/BAR=N (a rating bar's N-th star), type:@id/X=text, enter:@id/X, idle:MS, wait:MS, see:TEXT,
 * back, allow, file:PATH, camera:PATH, marker:TITLE, info:TITLE, drag:TITLE=LAT,LNG, pan:LAT,LNG, gps:LAT,LNG,
 * push:TITLE=MESSAGE, notification:TITLE (see run). After the launch it hands the app a push token as Play services does.
 */
public final class AppDriver implements AutoCloseable {
  /** The push token Play services gives the device (handed to the app after the launch). */
  public static final String PUSH_TOKEN = "host-device:APA91bPushToken";
  public final StubServer server;
  /**
   * The head is the activity shown: push puts a new one on top, and peek returns it.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** For each activity started for a result: the activity that asked, and the request code it used. */
  private final Map<Activity, Map.Entry<Activity, Integer>> forResult = new HashMap<>();
  /** Results of finished activities not yet handed back: to, request code, result code, data. */
  private final List<Object[]> results = new ArrayList<>();
  /** Another app's screen that the app started and that waits for its answer, its request code, and who asked. */
  private Intent outside;
  private int outsideCode;
  private Activity outsideAsker;
  /**
   * Robolectric keeps returning the last permission request. When it is this same object, that
   * request has already been allowed or dismissed, so none is pending.
   */
  private ShadowActivity.PermissionsRequest answered;
  /** The span of the fake clock that one run of the main looper (idle()) takes at most. */
  private static final long SETTLE_MS = 5_000;

  /** Puts the device's apps on the host, starts the stand-in server and launches the launcher activity. */
  public AppDriver() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // An installed app has a signing certificate (the YouTube calls send its hash); give it one.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("00")};
    MapHost.install();
    LocationHost.install();
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    addApp(new ComponentName("com.example.camera", "com.example.camera.Capture"),
        filter(null, MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE));
    addApp(new ComponentName("com.example.gallery", "com.example.gallery.Pick"),
        filter(new String[] {"image/*", "video/*"}, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK));
    IntentFilter call = filter(null, Intent.ACTION_CALL, Intent.ACTION_DIAL);
    call.addDataScheme("tel");
    addApp(new ComponentName("com.example.dialer", "com.example.dialer.Dialer"), call);
    server = startServer();
    CameraHost.install();
    // Firebase's receiver for Play services' broadcasts, which a device's merged manifest declares (this build doesn't merge library manifests)
    app.registerReceiver(new FirebaseInstanceIdReceiver(), filter(null, "com.google.android.c2dm.intent.RECEIVE", "com.google.firebase.MESSAGING_EVENT"));
    // -1: the launcher is not started for a result.
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    // Play services gives the device its token; Firebase hands it to the app's messaging service as its NEW_TOKEN
    // event, through its receiver (foreground: the service is started, as below Android 8, not bound)
    app.sendBroadcast(new Intent(app, FirebaseInstanceIdReceiver.class).setAction("com.google.firebase.MESSAGING_EVENT")
        .putExtra("wrapped_intent", new Intent("com.google.firebase.messaging.NEW_TOKEN")
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("token", PUSH_TOKEN)));
  }

  private static IntentFilter filter(String[] types, String... actions) throws Exception {
    IntentFilter filter = new IntentFilter();
    for (String action : actions) filter.addAction(action);
    // With types null the filter matches intents without a data type.
    if (types != null) for (String type : types) filter.addDataType(type);
    return filter;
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

  /**
   * Runs the steps (';'-separated); each ends with a drawn frame, as on a device. click:@id/NAME or
   * click:TEXT taps a view (scrolled into view first); click:@id/BAR=N taps a rating bar's N-th star; type:@id/NAME=TEXT fills a field;
   * enter:@id/NAME presses the keyboard's action key (search, go...) for the field; idle:MS
   * advances the fake clock by MS (frame by frame); wait:MS runs real time (background work); see:TEXT or see:@id/NAME
   * waits until it shows; back presses Back (on another app's screen: leaves it unanswered); allow taps Allow on
   * the permission request shown (any other step but idle, wait and see closes it unanswered, back
   * included: the dialog is modal on a device); file:PATH answers the other app's screen that
   * waits (camera, gallery, document picker) with the file; marker:TITLE taps a marker of the map
   * shown; info:TITLE taps its open info window; drag:TITLE=LAT,LNG drags a marker to the point;
   * pan:LAT,LNG drags the map until the point is at its centre; gps:LAT,LNG gives the device a
   * location fix there (its GPS and Play services' fused provider report it); push:TITLE=MESSAGE
   * has FCM deliver a data message; notification:TITLE taps the posted notification.
   */
  public AppDriver run(String steps) throws Exception {
    for (String step : steps.split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      // A step without ':' (back, allow) gets the whole step as arg, since indexOf gives -1.
      String arg = step.substring(step.indexOf(':') + 1);
      // Any step but idle, wait, see and allow first closes a pending permission dialog
      // unanswered. The && skips the dismissal for those steps.
      boolean dialogClosed = !step.matches("(idle|wait|see):.*|allow") && dismissPermission();
      if (step.matches("(click|type|enter):.*")) busyDone();
      // When a dialog was shown, back only closes it. The screen under it stays.
      if (step.equals("back") && dialogClosed) {
        // Back closed the permission dialog, not the screen under it
      } else if (step.startsWith("click:") && arg.matches("@id/\\w+=\\d+")) {  // click:@id/BAR=N: a rating bar's N-th star
        // lastIndexOf: the star number is after the last '='.
        int eq = arg.lastIndexOf('=');
        tapStar((RatingBar) Screen.reach(arg.substring(0, eq), true), Integer.parseInt(arg.substring(eq + 1)));
      } else if (step.startsWith("click:")) {
        Screen.click(arg);
      } else if (step.startsWith("type:")) {
        // indexOf: the typed text may itself contain '='.
        int eq = arg.indexOf('=');
        Screen.type(arg.substring(0, eq), arg.substring(eq + 1));
      } else if (step.startsWith("enter:")) {
        Screen.enter(arg);
      } else if (step.startsWith("idle:")) {
        idle(Long.parseLong(arg));
      } else if (step.startsWith("wait:")) {
        waitFor(Long.parseLong(arg));
      } else if (step.startsWith("see:")) {  // waits (real time, at most 15 s) until it shows
        // Each pass moves the fake clock 100 ms, then lets background threads run for 20 ms of
        // real time. Running out of time raises nothing here; a later step or assertion fails
        // instead.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !(arg.startsWith("@id/") ? Screen.shows(arg) : Screen.text().contains(arg))) idle(100).waitFor(20);
      } else if (step.startsWith("camera:")) {  // the camera now sees the picture in this file
        CameraHost.look(new File(arg));
      } else if (step.equals("back")) {
        // With another app's screen waiting, back cancels it: the asker gets RESULT_CANCELED and
        // no data.
        if (otherApp() != null) answerNextActivity(Activity.RESULT_CANCELED, null);
        else top().onBackPressed();
      } else if (step.equals("allow")) {
        allow();
      } else if (step.startsWith("file:")) {
        answerWith(new File(arg));
      } else if (step.startsWith("marker:")) {
        MapHost.shown().tapMarker(arg);
      } else if (step.startsWith("info:")) {
        MapHost.shown().tapInfoWindow(arg);
      } else if (step.startsWith("drag:")) {
        // lastIndexOf, since the marker title may contain '='.
        int eq = arg.lastIndexOf('=');
        MapHost.shown().drag(arg.substring(0, eq), point(arg.substring(eq + 1)));
      } else if (step.startsWith("pan:")) {
        MapHost.shown().pan(point(arg));
      } else if (step.startsWith("gps:")) {  // the device gets a fix there
        LocationHost.at(point(arg));
      } else if (step.startsWith("push:")) {  // FCM delivers a data message with notificationTitle=TITLE, notificationMessage=MESSAGE
        // indexOf, since the message may contain '='.
        int eq = arg.indexOf('=');
        push(arg.substring(0, eq), arg.substring(eq + 1));
      } else if (step.startsWith("notification:")) {
        tapNotification(arg);
      } else {
        throw new IllegalArgumentException("unknown step " + step);
      }
      // Follows what the step started or finished: new activities, services and closed screens.
      settle();
      Screen.capture(); // drawers and scrollers move on in computeScroll
    }
    return this;
  }

  /** A finger's tap, through the bar's window, three quarters across its n-th star. */
  private static void tapStar(RatingBar bar, int n) {
    int[] at = new int[2];
    bar.getLocationInWindow(at);
    // Example: width 500, no padding, 5 stars, n = 3 gives x = 500 × 2.75 / 5 = 275. That is three
    // quarters across the third star, which spans 200 to 300.
    float x = at[0] + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (n - 0.25f) / bar.getNumStars();
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Sent through the root view in window coordinates, so the bar is hit as a real touch would
      // hit it. Down and up share one time.
      bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, at[1] + bar.getHeight() / 2f, 0));
    }
    idle();
  }

  private static LatLng point(String latLng) {
    String[] at = latLng.split(",");
    return new LatLng(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()));
  }

  /**
   * FCM delivers a data message as Play services does (a high-priority one: its service starts at
   * once), a broadcast to Firebase's receiver; waits (at most 5 s) until a notification is posted.
   */
  public AppDriver push(String title, String message) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Counted before sending. The wait ends when the count grows or after 5 s, and nothing fails
    // if no notification is posted.
    int posted = notifications().size();
    // setPackage limits the broadcast to this app's receivers.
    app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
        .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "311311311311")
        .putExtra("google.message_id", "0:" + UUID.randomUUID()).putExtra("google.delivered_priority", "high")
        .putExtra("notificationTitle", title).putExtra("notificationMessage", message));
    long end = System.currentTimeMillis() + 5_000;
    while (notifications().size() == posted && System.currentTimeMillis() < end) waitFor(20);
    return this;
  }

  /** The notifications posted, each "TITLE: TEXT". */
  public static List<String> notifications() {
    // A missing title or text shows as "null".
    return Arrays.stream(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications())
        .map(n -> n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
            + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))
        .collect(Collectors.toList());
  }

  /** Taps the notification with this title as the system does: sends its content intent (and clears it if it auto-cancels). */
  public AppDriver tapNotification(String title) throws Exception {
    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    for (StatusBarNotification posted : manager.getActiveNotifications()) {
      Notification n = posted.getNotification();
      // String.valueOf turns a missing title into "null" instead of throwing.
      if (!title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) continue;
      n.contentIntent.send();
      // Cancelled by tag and id, as the system clears an auto-cancel notification.
      if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(posted.getTag(), posted.getId());
      return this;
    }
    throw new AssertionError("no notification " + title + " in " + notifications());
  }

  /** The map the screen shows (Play services hands the app its map from MapHost). */
  public MapHost map() {
    return MapHost.shown();
  }

  /** Taps Allow on the permission request the top activity shows: each permission is granted. */
  public AppDriver allow() {
    ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
    // The same object as the last one answered means nothing is being asked.
    if (asked == null || asked == answered) throw new AssertionError("no permission is being asked\n" + Screen.text());
    answered = asked;
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    int[] granted = new int[asked.requestedPermissions.length];
    Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
    Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
    // Activity routes permission results by this key. Request code, names and results must match
    // what the app asked for.
    shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
    idle();
    return this;
  }

  /**
   * Closes the permission dialog shown, if any, as a user who goes on without answering it (it is
   * modal on a device): the app gets the cancellation, empty arrays. Returns whether one was shown.
   */
  private boolean dismissPermission() {
    if (askedPermissions() == null) return false;
    answered = shadowOf(top()).getLastRequestedPermission();
    // RESULT_CANCELED with no data reaches the app as empty permission and result arrays.
    shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", answered.requestCode, Activity.RESULT_CANCELED, null);
    idle();
    return true;
  }

  /** The permissions the top activity asks for and that are not answered yet, or null. */
  public String[] askedPermissions() {
    ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
    return asked == null || asked == answered ? null : asked.requestedPermissions;
  }

  public Activity top() {
    return stack.peek().get();
  }

  /** Runs the main looper in real time, following the activities the app starts and finishes. */
  public AppDriver waitFor(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      settle();
      // The real sleep lets background threads, such as network calls, move on between looper
      // passes.
      Thread.sleep(20);
    }
    return this;
  }

  /** Runs the looper until the text shows (the first start of a test JVM is slow), at most 30 s. */
  public AppDriver waitUntilShown(String text) throws Exception {
    long end = System.currentTimeMillis() + 30_000;
    while (!Screen.text().contains(text) && System.currentTimeMillis() < end) waitFor(200);
    // A further 500 ms once the text shows, for work that follows it.
    return waitFor(500);
  }

  /** Picks English and opens the request type list, waiting until it shows. */
  public AppDriver openRequestTypes() throws Exception {
    waitUntilShown("English").click("English");
    return waitUntilShown("Create a Service Request").click("Create a Service Request").waitUntilShown("Top requests");
  }

  /** Clicks a view by text or @id/NAME, then runs the looper a little. */
  public AppDriver click(String spec) throws Exception {
    dismissPermission();
    busyDone();
    Screen.click(spec);
    return waitFor(200);
  }

  public AppDriver type(String spec, String text) throws Exception {
    dismissPermission();
    busyDone();
    Screen.type(spec, text);
    return waitFor(50);
  }

  /** Waits (at most 15 s) while a dialog says the app is busy (a progress bar), as a user does before the next tap. */
  private AppDriver busyDone() throws Exception {
    long end = System.currentTimeMillis() + 15_000;
    while (Screen.busy() && System.currentTimeMillis() < end) waitFor(100);
    return this;
  }

  /** Enters and finds an address on the location screen, then goes back to the form. */
  public AppDriver location(String address) throws Exception {
    click("@id/btnAddLocation");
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
    return run("click:@id/btnAddLocation;idle:1000;type:@id/editAddress=200 N SPRING ST;"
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
    // Null when the server stored no request, which fails with the screen's text.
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

  /**
   * Runs what is due on the main looper, frame by frame (each frame moves the fake clock on by the
   * frame delay, 15 ms), for at most SETTLE_MS of the fake clock: an app that keeps drawing (a
   * field's error popup that re-lays its window out on each frame) leaves the step then, as a
   * device's screen takes the next tap while it draws.
   */
  public static void idle() {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    // The limit is on the fake clock, so a looper that never goes idle still returns.
    long end = SystemClock.uptimeMillis() + SETTLE_MS;
    while (!looper.isIdle() && SystemClock.uptimeMillis() < end) looper.runOneTask();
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
      // "\A" reads the whole body as one token. An empty body gives "".
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }

  /**
   * Advances the fake clock by ms and no more, running what falls due frame by frame (a frame moves
   * the clock on by the frame delay, so an app that keeps drawing doesn't hold the step) and drawing
   * the screen every 100 ms of it (the drawer slides only when drawn).
   */
  public AppDriver idle(long ms) {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    long end = SystemClock.uptimeMillis() + ms;
    // The drawer slides only when drawn, so the screen is drawn every 100 ms of fake time.
    long draw = SystemClock.uptimeMillis() + 100;
    while (SystemClock.uptimeMillis() <= end) {
      if (!looper.isIdle()) {
        looper.runOneTask();
      } else if (SystemClock.uptimeMillis() == end) {
        break;
      } else {  // nothing due: on to the next task, the next drawing or the end
        long next = looper.getNextScheduledTaskTime().toMillis();
        // 0 means no task is scheduled. Example: now 1000, end 1500, draw 1100, next task 1040:
        // the clock advances 40 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(
            Math.min(next == 0 ? end : next, Math.min(draw, end)) - SystemClock.uptimeMillis()));
      }
      if (SystemClock.uptimeMillis() >= draw) {
        Screen.capture();
        draw = SystemClock.uptimeMillis() + 100;
      }
    }
    return this;
  }

  /** Another app's screen that the app started and that waits for its answer, or null. */
  public Intent otherApp() {
    // peek, not get: the started activity stays recorded for answerNextActivity to take.
    return outside != null ? outside : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
  }

  /** The activity the app just started and that the test is to answer (e.g. the camera's). */
  public Intent nextActivity() {
    Intent next = otherApp();
    if (next == null) throw new AssertionError("nothing was started\n" + Screen.text());
    return next;
  }

  /**
   * Answers the activity the app just started for a result (another app's screen, such as the
   * camera, or a device screen such as the camera scanner) without opening it: its result goes
   * straight back to the activity that asked.
   */
  public void answerNextActivity(int resultCode, Intent data) {
    // Taking it here removes it from Robolectric's record. Its request code comes from the top
    // activity's for-result record.
    if (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      outsideCode = shadowOf(top()).getNextStartedActivityForResult().requestCode;
      outsideAsker = top();
    } else if (outside == null) {
      throw new AssertionError("nothing was started\n" + Screen.text());
    }
    outside = null;
    // A code below zero means it was not started for a result, so nothing is handed back.
    if (outsideCode >= 0) deliverResult(outsideAsker, outsideCode, resultCode, data);
    idle();
  }

  /**
   * Answers the other app's screen that waits (camera, gallery, document picker) with the file,
   * as that app does: written where the app asked (EXTRA_OUTPUT), else handed back as the result's
   * data, shared through a content URI (the host's only provider is the app's own file provider).
   */
  public AppDriver answerWith(File file) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    MediaHost.video(file, Color.DKGRAY);  // the device's decoder can show it, should it be a video
    Uri output = nextActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    Intent data = new Intent();
    if (output != null) {
      try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
        // Written through the content resolver, to the URI the app handed the camera.
        Files.copy(file.toPath(), out);
      }
    } else {
      File shared = new File(app.getCacheDir(), file.getName());
      // REPLACE_EXISTING lets the same file name be answered more than once.
      Files.copy(file.toPath(), shared.toPath(), StandardCopyOption.REPLACE_EXISTING);
      // The authority must be the app's own file provider, the host's only provider.
      data.setData(FileProvider.getUriForFile(app, app.getPackageName() + ".file_provider", shared));
      data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    answerNextActivity(Activity.RESULT_OK, data);
    return this;
  }

  /**
   * Hands a result to the activity under the request code its start used (Robolectric's own
   * lookup by intent mixes up two screens of one host activity, as its intents differ only in extras).
   */
  private static void deliverResult(Activity to, int requestCode, int resultCode, Intent data) {
    // By reflection, because onActivityResult is protected.
    ReflectionHelpers.callInstanceMethod(Activity.class, to, "onActivityResult",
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

  /**
   * Runs the main looper, following the activities and services the app starts and closing the
   * activities that finish (at once, on top or not), as Android does.
   */
  private void settle() throws Exception {
    while (true) {
      // Loops until nothing changes, since each start, service or close can start another.
      idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
        // -1 when the activity was not started for a result.
        open(next, started != null ? started.requestCode : -1);
        continue;
      }
      Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      if (service != null) {
        startService(service);
        continue;
      }
      ActivityController<? extends Activity> done = null;
      for (ActivityController<? extends Activity> c : stack) {
        // The deque iterates from the top, so the topmost finishing activity closes first.
        if (done == null && c.get().isFinishing()) done = c;
      }
      // The last activity is never closed, so top() always has one.
      if (done != null && stack.size() > 1) {
        close(done);
        continue;
      }
      return;
    }
  }

  /** Closes a finished activity; its result waits for the activity that asked to come back on top. */
  private void close(ActivityController<? extends Activity> done) {
    // Only the top one was resumed. The others are already stopped and are only destroyed.
    boolean onTop = done == stack.peek();
    stack.remove(done);
    if (onTop) done.pause().stop();
    done.destroy();
    Map.Entry<Activity, Integer> asker = forResult.remove(done.get());
    if (asker != null) {
      results.add(new Object[] {asker.getKey(), asker.getValue(), shadowOf(done.get()).getResultCode(),
          shadowOf(done.get()).getResultIntent()});
    }
    // Its result stays queued until the asker comes back on top.
    if (!onTop) return;
    ActivityController<? extends Activity> back = stack.peek();
    // Restart, then results, then resume: onActivityResult runs before onResume, as on Android.
    back.restart();
    for (Iterator<Object[]> i = results.iterator(); i.hasNext(); ) {
      Object[] r = i.next();
      if (r[0] == back.get()) {
        i.remove();
        deliverResult(back.get(), (Integer) r[1], (Integer) r[2], (Intent) r[3]);
      }
    }
    back.resume().visible();
  }

  /** Runs a service the app started (onCreate + onStartCommand), as the system would. */
  private static void startService(Intent intent) throws ClassNotFoundException {
    ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
    // A started service that does not resolve in this app is skipped.
    if (ri == null) return;  // not a service of this app
    Robolectric.buildService(Class.forName(ri.serviceInfo.name).asSubclass(Service.class), intent)
        .create().startCommand(0, 1);
  }

  private void open(Intent intent, int requestCode) throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
    // Taken before any return, so another app's screen records the current top as its asker.
    Activity starter = stack.isEmpty() ? null : top();
    // Not an activity to open: the permission dialog is answered by allow() or dismissed before
    // the next step.
    if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return;  // the system's dialog: allow()
    if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
      // not a screen of this app (another app's camera, gallery, dialer): it waits for its answer
      outside = intent;
      outsideCode = requestCode;
      outsideAsker = starter;
      return;
    }
    Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
    ActivityController<? extends Activity> same = null;
    for (ActivityController<? extends Activity> c : stack) {
      // The first match from the top is the topmost instance of the class.
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same == null && c.get().getClass() == cls) same = c;
    }
    if (same != null) {  // CLEAR_TOP: the activities above the existing one close, as Android does
      // Only the first activity popped was resumed, so only it is paused and stopped.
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
      // Without SINGLE_TOP the existing instance is destroyed too, and a new one is created below.
      if (resumed) same.pause().stop();
      stack.pop().destroy();
    }
    // the activity under the new one, paused and stopped unless CLEAR_TOP uncovered it (already stopped)
    ActivityController<? extends Activity> prev = same == null ? stack.peek() : null;
    if (prev != null) prev.pause();
    // The new activity is set up between the previous one's pause and stop, as on Android.
    ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, intent).setup();
    // The launcher has no starter, and -1 means not for a result.
    if (requestCode >= 0 && starter != null) forResult.put(opened.get(), new SimpleEntry<>(starter, requestCode));
    // With FORWARD_RESULT the starter's result target moves to the new activity.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && forResult.containsKey(starter)) {
      forResult.put(opened.get(), forResult.remove(starter));  // the starter's result target passes on
    }
    if (prev != null) prev.stop();
    int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    // Both NEW_TASK and CLEAR_TASK must be set.
    if ((intent.getFlags() & newTask) == newTask) {  // CLEAR_TASK: every activity of the task closes
      while (!stack.isEmpty()) {
        ActivityController<? extends Activity> old = stack.pop();
        // Removed so that no result is queued for a destroyed activity.
        forResult.remove(old.get());
        old.destroy();
      }
    }
    stack.push(opened);
    idle();
  }

  /** Registers another app's screen (a camera, a gallery) that answers the given intents. */
  public static void addApp(ComponentName component, IntentFilter filter) {
    // An implicit start only resolves filters that carry the default category.
    if (!filter.hasCategory(Intent.CATEGORY_DEFAULT)) filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  /** Writes a small one-colour JPEG, as a camera or gallery would hand back. */
  public static void writeJpeg(File file, int color) throws Exception {
    // 40 × 30 pixels is enough to stand for a photo.
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
  }
}
