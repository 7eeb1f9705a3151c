package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * From the app's start, a Flooding request with a camera photo is filled, placed and submitted; the
 * submitted screen starts AttachmentUploadService, which uploads the photo to the stand-in server
 * under the new request's number and deletes the local file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SubmittedPhotoUploadTest {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Map<Activity, Intent> forResult = new HashMap<>();
  private StubServer server;

  @Test
  public void photoIsUploadedUnderTheSubmittedNumber() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    addApp(new ComponentName("com.example.camera", "com.example.camera.Capture"),
        new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));

    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    waitFor(3000);
    Screen.click("English");
    waitFor(3000);
    Screen.click("Create a Service Request");
    waitFor(500);
    Screen.type("@id/editSearch", "Flood");
    Screen.click("@id/btnGo");
    waitFor(1000);
    Screen.click("Flooding");
    waitFor(500);
    idle(1000);
    Screen.click("@id/btnAddDetails");
    waitFor(300);
    idle(1000);
    Screen.click("@id/spinnerSinglePicker");
    idle(500);
    Screen.click("Street");
    Screen.click("@id/btnDone");
    waitFor(500);
    idle(1000);
    Screen.click("@id/btnAddLocation");
    waitFor(300);
    idle(1000);
    Screen.click("OK");
    Screen.type("@id/editAddress", "200 N SPRING ST");
    Screen.click("@id/btnFind");
    waitFor(2500);
    Screen.click("@id/btnDone");
    waitFor(500);
    idle(1000);

    Screen.click("@id/btnAddPhotos");
    Screen.click("@id/viewFrame1");
    Screen.click(app.getString(R.string.sr_main_photos_take_photo));
    ShadowActivity.IntentForResult camera = nextForResult();
    Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    File photo = new File(app.getExternalCacheDir(), output.getLastPathSegment());
    writeJpeg(photo, Color.RED);
    shadowOf(stack.peek().get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    waitFor(300);

    Screen.click("@id/btnSubmit");
    String number = null;
    long end = System.currentTimeMillis() + 8000;
    while (number == null && System.currentTimeMillis() < end) {
      waitFor(50);
      Matcher m = Pattern.compile("\"SRNumber\"\\s*:\\s*\"([^\"]+)\"").matcher(String.valueOf(server.lastSubmitted()));
      if (m.find() && Screen.text().contains(m.group(1))) number = m.group(1);
    }
    assertNotNull(Screen.text() + server.lastSubmitted(), number);

    Intent upload = shadowOf(app).getNextStartedService();
    while (upload != null && !upload.getComponent().getClassName().equals(AttachmentUploadService.class.getName())) {
      upload = shadowOf(app).getNextStartedService();
    }
    assertNotNull("no upload started", upload);
    Robolectric.buildService(AttachmentUploadService.class, upload).create().startCommand(0, 1);
    String details = "";
    end = System.currentTimeMillis() + 15_000;
    while ((photo.exists() || !details.contains("image/jpeg")) && System.currentTimeMillis() < end) {
      waitFor(100);
      details = post("myla311router/mylasrbe/1/sr/queryDeatils", "{\"SRNumber\":\"" + number + "\"}");
    }
    assertTrue(details, details.contains("\"PhotoType\":\"image/jpeg\""));
    assertFalse("photo not deleted", photo.exists());
  }

  private String post(String path, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** Advances the fake clock, drawing the screen as it goes (the drawer slides only when drawn). */
  private static void idle(long ms) {
    for (long t = 0; t < ms; t += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Screen.capture();
    }
  }

  private static void addApp(ComponentName component, IntentFilter filter) {
    if (!filter.hasCategory(Intent.CATEGORY_DEFAULT)) filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  private static void writeJpeg(File file, int color) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
  }

  private ShadowActivity.IntentForResult nextForResult() {
    ShadowActivity.IntentForResult next = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
    assertNotNull("nothing was started for a result\n" + Screen.text(), next);
    return next;
  }

  /**
   * Runs the main looper in real time, opening the app's own activities it starts (the camera's
   * result is handed back by the test), and handing a finished activity's result to its opener.
   */
  private void waitFor(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && isOurs(next)) {
        ShadowActivity.IntentForResult r = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
        open(next);
        if (r != null && r.requestCode >= 0) forResult.put(stack.peek().get(), next);
      }
      if (stack.size() > 1 && stack.peek().get().isFinishing()) {
        ActivityController<? extends Activity> done = stack.pop();
        done.pause().stop().destroy();
        Intent request = forResult.remove(done.get());
        if (request != null) {
          shadowOf(stack.peek().get()).receiveResult(request,
              shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        }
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
