package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.addApp;
import static org.dalrovio.myla311.host.AppDriver.writeJpeg;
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
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.LA.MyLA311.R;
import java.io.File;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.widget.SwappableImageFrame;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Tree Permits request gets one photo from the camera and one from the gallery (their results
 * handed back as the apps would), shows both in its frames, and its preview pages through both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestPhotosTest {
  /** Steps from the request type list to the Tree Permits form (RequestDocumentTest takes them too). */
  static final String TREE_PERMITS_FORM = "type:@id/editSearch=Tree;click:@id/btnGo;wait:1000;click:Tree Permits;"
      + "wait:500;idle:1000;click:@id/btnTreePermits;wait:1000;idle:1000;wait:500";

  private AppDriver driver;

  @Test
  public void cameraAndGalleryPhotosShowInFramesAndPreview() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    addApp(new ComponentName("com.example.camera", "com.example.camera.Capture"),
        new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
    IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
    pick.addCategory(Intent.CATEGORY_DEFAULT);
    pick.addDataType("image/*");
    addApp(new ComponentName("com.example.gallery", "com.example.gallery.Pick"), pick);

    driver = new AppDriver().openRequestTypes().run(TREE_PERMITS_FORM);

    Screen.click("@id/btnAddPhotos");
    Screen.click("@id/viewFrame1");
    Screen.click(app.getString(R.string.sr_main_photos_take_photo));
    Intent camera = driver.nextActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    writeJpeg(new File(app.getExternalCacheDir(), output.getLastPathSegment()), Color.RED);
    driver.answerNextActivity(Activity.RESULT_OK, new Intent());
    driver.waitFor(300);

    Screen.click("@id/viewFrame2");
    Screen.click(app.getString(R.string.sr_main_photos_use_existing));
    Intent gallery = driver.nextActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
    File picked = new File(app.getCacheDir(), "picked.jpg");
    writeJpeg(picked, Color.BLUE);
    Uri pickedUri = Uri.parse("content://" + app.getPackageName() + ".file_provider/cache/picked.jpg");
    driver.answerNextActivity(Activity.RESULT_OK, new Intent().setData(pickedUri));
    driver.waitFor(300);

    Activity form = driver.top();
    for (int id : new int[] {R.id.viewFrame1, R.id.viewFrame2}) {
      ImageView image = ((SwappableImageFrame) form.findViewById(id)).getImageView();
      assertNotNull("no photo in frame " + id, image.getDrawable());
    }

    Screen.click("@id/viewFrame2");
    Screen.click(app.getString(R.string.sr_main_photos_preview));
    driver.waitFor(500);
    ViewPager pager = driver.top().findViewById(R.id.pagerPhotos);
    assertNotNull(Screen.text(), pager);
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    String screen = Screen.text();
    assertTrue(screen, screen.contains(app.getString(R.string.sr_main_photos_preview_title)));
    // The dots take one row under the pager, which gets the rest of the page and shows each photo.
    View dots = driver.top().findViewById(R.id.circleIndicator);
    assertTrue(dots.getHeight() + " px of dots", dots.getHeight() > 0 && dots.getHeight() < pager.getHeight() / 10);
    driver.waitFor(1000);
    assertEquals(2, pager.getChildCount());
    for (int i = 0; i < pager.getChildCount(); i++) {
      ImageView photo = pager.getChildAt(i).findViewById(R.id.imgPhoto);
      assertTrue("page " + i + " shows no photo", photo.getHeight() > 0 && photo.getDrawable() != null);
    }
  }

  @After
  public void stop() {
    if (driver != null) driver.stop();
  }
}
