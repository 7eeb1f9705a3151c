package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import com.LA.MyLA311.R;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.widget.SwappableImageFrame;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Flooding request gets an mp4 from the gallery (the host answers it with the file):
 * the form copies it, compresses the copy, keeps only the compressed file and shows its frame;
 * once the request is submitted, the video is uploaded under the new request's number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestVideoTest {
  /**
   * Set once the app is started; stop() skips the shutdown while it is null.
   */
  private AppDriver driver;

  @Test
  public void pickedVideoIsAttachedAndUploaded() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Granted up front, so picking from the gallery needs no "allow" step.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    driver = new AppDriver().openRequestTypes().run("type:@id/editSearch=Flood;click:@id/btnGo;wait:1000;"
        + "click:Flooding;wait:500;idle:1000;click:@id/btnAddDetails;wait:300;idle:1000;"
        + "click:@id/spinnerSinglePicker;idle:500;click:Street;click:@id/btnDone;wait:500;idle:1000");
    driver.place();

    File picked = Files.createTempFile("flood", ".mp4").toFile();
    Files.write(picked.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
    // "file:" answers the gallery activity with the temp file.
    driver.run("click:@id/btnAddVideos;click:@id/viewVideoFrame1;click:" + app.getString(R.string.sr_main_videos_use_existing)
        + ";file:" + picked + ";wait:500");

    // The stand-in compressor copies the picked video; the form keeps the compressed copy, drops
    // the picked one and shows the video's frame.
    String[] kept = app.getExternalCacheDir().list();
    assertEquals(1, kept.length);
    // For example VID_<anything>_compressed_medium.mp4. The prefix and suffix are all the test
    // relies on.
    assertTrue(kept[0], kept[0].startsWith("VID_") && kept[0].endsWith("_compressed_medium.mp4"));
    File video = new File(app.getExternalCacheDir(), kept[0]);
    SwappableImageFrame frame = driver.top().findViewById(R.id.viewVideoFrame1);
    BitmapDrawable thumbnail = (BitmapDrawable) frame.getImageView().getDrawable();
    assertNotNull("no thumbnail", thumbnail);
    assertEquals(Color.DKGRAY, thumbnail.getBitmap().getPixel(0, 0));

    // Takes the new request's number from the submit reply, e.g. "SRNumber" : "1-42" gives 1-42.
    Matcher m = Pattern.compile("\"SRNumber\"\\s*:\\s*\"([^\"]+)\"").matcher(driver.submit());
    assertTrue(m.find());
    // the form starts the upload service, which the host runs
    String details = "";
    // Polls for up to 15 s, until the local copy is gone and the request's details name an mp4.
    // Upload and deletion can finish apart.
    long end = System.currentTimeMillis() + 15_000;
    while ((video.exists() || !details.contains("mp4")) && System.currentTimeMillis() < end) {
      driver.waitFor(100);
      details = driver.received(m.group(1));
    }
    // Checked again after the loop, since it can also end by timing out.
    assertTrue(details, details.contains("\"PhotoType\":\"mp4\""));
    assertFalse("video not deleted", video.exists());
  }

  @After
  public void stop() {
    if (driver != null) driver.stop();
  }
}
