package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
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
import android.widget.ImageView;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import com.LA.MyLA311.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.widget.SwappableImageFrame;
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
 * A Tree Permits request gets one photo from the camera and one from the gallery (their results
 * handed back as the apps would), shows both in its frames, and its preview pages through both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestPhotosTest {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private StubServer server;

  @Test
  public void cameraAndGalleryPhotosShowInFramesAndPreview() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    addApp(new ComponentName("com.example.camera", "com.example.camera.Capture"),
        new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
    IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
    pick.addCategory(Intent.CATEGORY_DEFAULT);
    pick.addDataType("image/*");
    addApp(new ComponentName("com.example.gallery", "com.example.gallery.Pick"), pick);

    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    waitFor(3000);
    Screen.click("English");
    waitFor(3000);
    Screen.click("Create a Service Request");
    waitFor(500);
    Screen.type("@id/editSearch", "Tree");
    Screen.click("@id/btnGo");
    waitFor(1000);
    Screen.click("Tree Permits");
    waitFor(500);
    idle(1000);
    Screen.click("@id/btnTreePermits");
    waitFor(1000);
    idle(1000);
    waitFor(500);

    Screen.click("@id/btnAddPhotos");
    Screen.click("@id/viewFrame1");
    Screen.click(app.getString(R.string.sr_main_photos_take_photo));
    ShadowActivity.IntentForResult camera = nextForResult();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    writeJpeg(new File(app.getExternalCacheDir(), output.getLastPathSegment()), Color.RED);
    shadowOf(stack.peek().get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    waitFor(300);

    Screen.click("@id/viewFrame2");
    Screen.click(app.getString(R.string.sr_main_photos_use_existing));
    ShadowActivity.IntentForResult gallery = nextForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
    File picked = new File(app.getCacheDir(), "picked.jpg");
    writeJpeg(picked, Color.BLUE);
    Uri pickedUri = Uri.parse("content://" + app.getPackageName() + ".file_provider/cache/picked.jpg");
    shadowOf(stack.peek().get()).receiveResult(gallery.intent, Activity.RESULT_OK,
        new Intent().setData(pickedUri));
    waitFor(300);

    Activity form = stack.peek().get();
    for (int id : new int[] {R.id.viewFrame1, R.id.viewFrame2}) {
      ImageView image = ((SwappableImageFrame) form.findViewById(id)).getImageView();
      assertNotNull("no photo in frame " + id, image.getDrawable());
    }

    Screen.click("@id/viewFrame2");
    Screen.click(app.getString(R.string.sr_main_photos_preview));
    waitFor(500);
    ViewPager pager = stack.peek().get().findViewById(R.id.pagerPhotos);
    assertNotNull(Screen.text(), pager);
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    String screen = Screen.text();
    assertTrue(screen, screen.contains(app.getString(R.string.sr_main_photos_preview_title)));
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
