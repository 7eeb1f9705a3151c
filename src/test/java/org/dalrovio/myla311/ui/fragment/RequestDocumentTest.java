package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import java.io.File;
import java.nio.file.Files;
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
 * A Tree Permits request gets a PDF from the document picker (its result handed back as the picker
 * would): the form keeps a copy of its own and marks the first document frame as filled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestDocumentTest {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private StubServer server;

  @Test
  public void pickedPdfIsCopiedAndShownInItsFrame() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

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

    Screen.click("@id/btnAddDocuments");
    Screen.click("@id/documentFrame1");
    ShadowActivity.IntentForResult picker = nextForResult();
    Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    byte[] pdf = "%PDF-1.4 permit".getBytes("US-ASCII");
    Files.write(new File(app.getCacheDir(), "permit.pdf").toPath(), pdf);
    Uri pdfUri = Uri.parse("content://" + app.getPackageName() + ".file_provider/cache/permit.pdf");
    shadowOf(stack.peek().get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdfUri));
    waitFor(300);

    SwappableImageFrame frame = stack.peek().get().findViewById(R.id.documentFrame1);
    assertEquals(View.VISIBLE, frame.getImageView().getVisibility());
    assertEquals(app.getString(R.string.create_sr_form_documents_add_document_description, 1),
        frame.getContentDescription());
    File[] copies = app.getExternalCacheDir().listFiles((dir, name) -> name.startsWith("DOC_"));
    assertEquals(1, copies.length);
    assertArrayEquals(pdf, Files.readAllBytes(copies[0].toPath()));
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
