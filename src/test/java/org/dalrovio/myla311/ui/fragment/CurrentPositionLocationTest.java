/*
 * Each test sets a device fix with the gps step, opens the location picker, grants the permission
 * prompt with allow and takes the current position. The server's GIS lookup turns that fix into
 * the address that reaches the request form. The second test also drags the pin first, then
 * submits and checks that the dragged coordinates are left out of the body.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A request's place chosen by the current position: the device's fix (Play services' fused
 * provider, LocationHost) is looked up by the GIS server and reaches the request form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CurrentPositionLocationTest {
  private AppDriver app;

  @Test
  public void currentPositionBecomesTheRequestsPlace() throws Exception {
    app = new AppDriver().openRequestTypes();
    // The fix must be set before the location screen asks for it, and allow must answer the
    // permission prompt before the button is tapped.
    app.run("gps:34.0540,-118.2430;click:Graffiti Removal;see:Location;click:Location;see:@id/fabCurrentLocation;allow;"
        + "click:@id/fabCurrentLocation;wait:1000;click:@id/btnDone;see:@id/btnAddDetails");
    String screen = Screen.text();
    // The quotes match how Screen.text() wraps a view's text, so this checks that a view shows
    // exactly the looked-up address.
    assertTrue(screen, screen.contains("\"206 N SPRING ST, 90012\""));
  }

  /** A pin dragged, then the current position taken again: the old pin is not sent with the new place. */
  @Test
  public void currentPositionAfterADraggedPinSendsNoPin() throws Exception {
    app = new AppDriver().openRequestTypes();
    // The drag moves the current-location marker to other coordinates; the button tap after it
    // takes the device fix again.
    app.run("gps:34.0540,-118.2430;click:Graffiti Removal;see:@id/btnAddDetails;click:@id/btnAddDetails;"
        + "see:@id/btnGraffitiLocation;click:@id/btnGraffitiLocation;see:Wall;click:Wall;click:@id/btnDone;"
        + "see:@id/btnGraffitiLocation;click:@id/btnDone;see:@id/btnSubmit;click:Location;see:@id/fabCurrentLocation;"
        + "allow;wait:1000;drag:Current location=34.0560,-118.2460;click:@id/fabCurrentLocation;wait:1000;"
        + "click:@id/btnDone;see:@id/btnAddDetails");
    String sr = app.contact().submit();
    assertTrue(sr, sr.contains("206 N SPRING ST"));
    // The dragged pin's latitude must not appear anywhere in the body that was sent.
    assertFalse(sr, sr.contains("34.056"));
  }

  @After
  public void stop() {
    if (app != null) app.stop();
  }
}
