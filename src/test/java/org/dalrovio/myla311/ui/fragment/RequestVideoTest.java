package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import com.LA.MyLA311.R;
import java.io.File;
import java.nio.file.Files;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Flooding request gets an mp4 from the gallery (its result handed back as the gallery would):
 * the form copies it, compresses the copy and keeps only the compressed file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestVideoTest {
  private AppDriver driver;

  @Test
  public void pickedVideoIsCopiedAndCompressed() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
    IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
    pick.addCategory(Intent.CATEGORY_DEFAULT);
    pick.addDataType("video/*");
    AppDriver.addApp(gallery, pick);

    driver = new AppDriver();
    driver.waitFor(3000);
    Screen.click("English");
    driver.waitFor(3000);
    Screen.click("Create a Service Request");
    driver.waitFor(500);
    Screen.type("@id/editSearch", "Flood");
    Screen.click("@id/btnGo");
    driver.waitFor(1000);
    Screen.click("Flooding");
    driver.waitFor(500);
    driver.idle(1000);
    driver.waitFor(500);

    Screen.click("@id/btnAddVideos");
    Screen.click("@id/viewVideoFrame1");
    Screen.click(app.getString(R.string.sr_main_videos_use_existing));
    Intent picker = driver.nextActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    Files.write(new File(app.getCacheDir(), "flood.mp4").toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
    Uri videoUri = Uri.parse("content://" + app.getPackageName() + ".file_provider/cache/flood.mp4");
    driver.answerNextActivity(Activity.RESULT_OK, new Intent().setData(videoUri));
    driver.waitFor(500);

    // The stand-in compressor copies the picked video; the form keeps the compressed copy and
    // drops the picked one. (No video decoder runs here, so the frame gets no thumbnail.)
    String[] kept = app.getExternalCacheDir().list();
    assertEquals(1, kept.length);
    assertTrue(kept[0], kept[0].startsWith("VID_") && kept[0].endsWith("_compressed_medium.mp4"));
  }

  @After
  public void stop() {
    if (driver != null) driver.stop();
  }
}
