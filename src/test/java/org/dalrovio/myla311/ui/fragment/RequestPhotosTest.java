package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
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
 * A Tree Permits request gets one photo from the camera and one from the gallery (each asks for its
 * permissions first; the host answers the apps with the files), shows both in its frames, and its
 * preview pages through both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestPhotosTest {
  /** Steps from the request type list to the Tree Permits form (RequestDocumentTest takes them too); the
   * menu drawer that opens over its question is closed (back) first. */
  static final String TREE_PERMITS_FORM = "type:@id/editSearch=Tree;click:@id/btnGo;wait:1000;click:Tree Permits;"
      + "wait:500;idle:1000;back;idle:1000;click:@id/btnTreePermits;wait:1000;idle:1000;wait:500";

  private AppDriver driver;

  @Test
  public void cameraAndGalleryPhotosShowInFramesAndPreview() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File taken = new File(app.getFilesDir(), "taken.jpg");
    writeJpeg(taken, Color.RED);
    File picked = new File(app.getFilesDir(), "picked.jpg");
    writeJpeg(picked, Color.BLUE);

    driver = new AppDriver().openRequestTypes().run(TREE_PERMITS_FORM);
    driver.run("click:@id/btnAddPhotos;click:@id/viewFrame1;click:" + app.getString(R.string.sr_main_photos_take_photo) + ";allow");
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, driver.nextActivity().getAction());
    driver.run("file:" + taken + ";wait:300;click:@id/viewFrame2;click:" + app.getString(R.string.sr_main_photos_use_existing) + ";allow");
    assertEquals(Intent.ACTION_GET_CONTENT, driver.nextActivity().getAction());
    driver.run("file:" + picked + ";wait:300");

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
