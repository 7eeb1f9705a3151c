package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * With large fonts (the attachment controllers then take the icons off the frames' Add labels,
 * which they read as TextViews), a request form with photo, video and document frames opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", fontScale = 1.3f)
public class AttachmentFramesLargeFontTest {
  private AppDriver driver;

  @Test
  public void formWithAttachmentFramesOpensWithLargeFonts() throws Exception {
    driver = new AppDriver();
    driver.waitFor(3000);
    Screen.click("English");
    driver.waitFor(3000);
    Screen.click("Create a Service Request");
    driver.waitFor(500);
    Screen.click("Graffiti Removal");
    driver.waitFor(1000);

    Activity form = driver.top();
    // Guards the premise: if a 1.3 font scale stops counting as large, the icon-removal path is
    // not run and the test would pass without testing it.
    assertTrue(KeyboardUtils.isLargeFontScale(form));
    // Opening is the whole check: the photo frame's button id shows in the screen dump only if the
    // form built its frames.
    assertTrue(Screen.text(), Screen.text().contains("@id/btnAddPhotos"));
  }

  @After
  public void stop() {
    if (driver != null) driver.stop();
  }
}
