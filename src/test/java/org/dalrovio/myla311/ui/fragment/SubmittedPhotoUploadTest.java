/*
 * Starts the app from launch and drives each step by hand: Flooding is found by search, its detail
 * picker is set to Street, a location is found by address, and a camera photo is added. The camera
 * intent's EXTRA_OUTPUT names the file the form expects, so the test writes a red JPEG there
 * before answering RESULT_OK. After Submit, a first loop takes the request number from the
 * server's last submission once the screen shows it. A second loop then queries that request's
 * details until a JPEG attachment is listed and the local photo is gone.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.dalrovio.myla311.host.AppDriver.addApp;
import static org.dalrovio.myla311.host.AppDriver.writeJpeg;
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
import android.provider.MediaStore;
import com.LA.MyLA311.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
 * From the app's start, a Flooding request with a camera photo is filled, placed and submitted; the
 * submitted screen starts AttachmentUploadService, which uploads the photo to the stand-in server
 * under the new request's number and deletes the local file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SubmittedPhotoUploadTest {
  private AppDriver driver;

  @Test
  public void photoIsUploadedUnderTheSubmittedNumber() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Granted up front, so neither the camera step nor the storage step stops on a permission
    // prompt.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    // Reporting a camera feature and registering an activity for IMAGE_CAPTURE gives the capture
    // intent a feature and an app to resolve to.
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    addApp(new ComponentName("com.example.camera", "com.example.camera.Capture"),
        new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));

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
    Screen.click("@id/btnAddDetails");
    driver.waitFor(300);
    driver.idle(1000);
    Screen.click("@id/spinnerSinglePicker");
    driver.idle(500);
    Screen.click("Street");
    Screen.click("@id/btnDone");
    driver.waitFor(500);
    driver.idle(1000);
    Screen.click("@id/btnAddLocation");
    driver.waitFor(300);
    driver.idle(1000);
    Screen.type("@id/editAddress", "200 N SPRING ST");
    Screen.click("@id/btnFind");
    driver.waitFor(2500);
    Screen.click("@id/btnDone");
    driver.waitFor(500);
    driver.idle(1000);

    Screen.click("@id/btnAddPhotos");
    Screen.click("@id/viewFrame1");
    Screen.click(app.getString(R.string.sr_main_photos_take_photo));
    Intent camera = driver.nextActivity();
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Only the last path segment of the output Uri is used, so the file lands in the external
    // cache under the name the form chose.
    File photo = new File(app.getExternalCacheDir(), output.getLastPathSegment());
    writeJpeg(photo, Color.RED);
    // The result intent is empty, since the photo is expected in the EXTRA_OUTPUT file, not in the
    // result.
    driver.answerNextActivity(Activity.RESULT_OK, new Intent());
    driver.waitFor(300);

    Screen.click("@id/btnSubmit");
    String number = null;
    // Gives up after 8000 ms of wall-clock time; the assertNotNull below then prints the screen
    // and the last submission.
    long end = System.currentTimeMillis() + 8000;
    while (number == null && System.currentTimeMillis() < end) {
      driver.waitFor(50);
      // String.valueOf turns a missing submission into the text null, which the pattern does not
      // match, so the loop keeps polling.
      Matcher m = Pattern.compile("\"SRNumber\"\\s*:\\s*\"([^\"]+)\"").matcher(String.valueOf(driver.server.lastSubmitted()));
      // The number is taken only once the screen also shows it, so the loop waits for the
      // submitted screen and not just the request.
      if (m.find() && Screen.text().contains(m.group(1))) number = m.group(1);
    }
    assertNotNull(Screen.text() + driver.server.lastSubmitted(), number);

    // the host runs the AttachmentUploadService that the submitted screen starts, as the system does
    String details = "";
    end = System.currentTimeMillis() + 15_000;
    // Stops early only when both hold: the details list a JPEG attachment and the local photo has
    // been deleted. Otherwise it stops after 15000 ms.
    while ((photo.exists() || !details.contains("image/jpeg")) && System.currentTimeMillis() < end) {
      driver.waitFor(100);
      details = post(driver.server, "myla311router/mylasrbe/1/sr/queryDeatils", "{\"SRNumber\":\"" + number + "\"}");
    }
    assertTrue(details, details.contains("\"PhotoType\":\"image/jpeg\""));
    assertFalse("photo not deleted", photo.exists());
  }

  @After
  public void stop() {
    if (driver != null) driver.stop();
  }
}
