package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import java.time.Duration;

import java.util.Arrays;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.MapHost;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The city info screen puts the places of the chosen categories near a typed address on the map;
 * the category filter narrows them, and a place's info window opens its details. An address that
 * matches no street is told as not found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CityInfoPlacesTest {
  private AppDriver app;

  @Test
  public void placesOfTheChosenCategoryAreListedNearTheAddress() throws Exception {
    app = new AppDriver();
    app.waitFor(3000);
    Screen.click("English");
    app.waitFor(3000);
    Screen.click("@id/btnSubNavigation");
    slide();
    Screen.click("City Info");
    slide();
    app.waitFor(500);
    // The map is taken once and read after each search, so its marker titles reflect the latest
    // results.
    MapHost map = app.map();
    // An address that matches no street comes first; its dialog is dismissed with btnOk before the
    // real search.
    Screen.type("@id/editLocation", "77 Nowhere Lane");
    Screen.click("@id/btnValidateAddress");
    app.waitFor(2000);
    String notFound = Screen.text();
    assertTrue(notFound, notFound.contains("The address could not be found."));
    Screen.click("@id/btnOk");
    Screen.type("@id/editLocation", "200 N Spring St");
    Screen.click("@id/btnValidateAddress");
    app.waitFor(2000);
    // containsAll ignores order and allows other places besides these two.
    assertTrue(map.titles().toString(), map.titles().containsAll(Arrays.asList("City Hall", "Griffith Park")));

    Screen.click("@id/imgCategoryFilter");
    slide();
    // Unselecting all and then picking Parks leaves Parks as the only category.
    Screen.click("@id/textUnSelectAll");
    Screen.click("Parks");
    Screen.click("@id/textDone");
    app.waitFor(1000);
    // Index 0 is skipped; the rest must be exactly the two parks, in this order.
    assertEquals(Arrays.asList("Echo Park Lake", "Griffith Park"), map.titles().subList(1, map.titles().size()));

    app.run("marker:Echo Park Lake;info:Echo Park Lake");
    app.waitFor(300);
    String text = Screen.text();
    assertTrue(text, text.contains("751 Echo Park Ave"));
  }

  /** Lets a drawer slide open: its animation moves on as the screen is drawn. */
  private void slide() {
    // 1080x1920 pixels is the 360x640 dp screen at xxhdpi, which is 3 pixels per dp.
    Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
    // 20 steps of 50 ms give one second of animation time, with a draw after each step.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      app.top().getWindow().getDecorView().draw(canvas);
    }
  }

  @After
  public void stop() {
    if (app != null) app.stop();
  }
}
