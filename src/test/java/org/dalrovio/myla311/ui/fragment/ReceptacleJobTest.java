package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.MapHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A public street receptacle from the app's start: one picked on the map near a typed address,
 * its problem chosen and submitted; the stand-in server gets both. Another request's location screen
 * took the current position first; the receptacle screen, opened again on the receptacle chosen,
 * asks for no updates, and leaving it stops none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ReceptacleJobTest {
  private AppDriver app;

  @Before
  public void start() throws Exception {
    app = new AppDriver().openRequestTypes();
  }

  @After
  public void stop() {
    app.stop();
  }

  @Test
  public void receptaclePickedOnTheMapSubmitsItsProblem() throws Exception {
    // This must come first. It leaves location updates asked for by another request, and the
    // receptacle screen must not stop them.
    currentPositionOnAnotherRequest();
    app.run("click:Public Street Receptacles;see:@id/btnAddLocation;click:@id/btnAddLocation;see:@id/searchField");
    MapHost map = app.map();
    app.run("type:@id/searchField=200 N SPRING ST;click:@id/searchButton;wait:2000");
    String receptacle = null;
    // The last non-empty marker title is kept, and markers with no title are skipped.
    for (String title : map.titles()) {
      if (title != null && !title.isEmpty()) receptacle = title;
    }
    // If the search placed no titled marker, the test fails here with the titles listed.
    assertTrue(map.titles().toString(), receptacle != null);
    // opened again on the receptacle chosen, the screen asks for no location updates: leaving it stops none
    app.run("marker:" + receptacle + ";see:@id/btnYes;click:@id/btnYes;see:@id/btnAddDetails;click:@id/btnAddLocation;"
        + "see:@id/searchField;back;see:@id/btnAddDetails;click:@id/btnAddDetails;see:@id/btnDone;click:@id/btnDone");
    // Done with no problem chosen is refused with a toast.
    assertTrue(ShadowToast.shownToastCount() > 0);
    app.run("click:@id/spinnerProblemType;click:Overflowing;click:@id/btnDone;see:@id/btnSubmit");
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Public Street Receptacles\"") && sr.contains("Overflowing")
        && sr.contains(receptacle));
  }

  /** Graffiti Removal's place taken from the device's current position (location updates asked), then the form left. */
  private void currentPositionOnAnotherRequest() throws Exception {
    // allow answers the location prompt before the GPS fix is set. The step then waits for the
    // street to resolve before going back.
    app.run("click:Graffiti Removal;see:Location;click:Location;see:@id/fabCurrentLocation;allow;gps:34.0540,-118.2430;"
        + "see:@id/btnDone;click:@id/btnDone;see:SPRING ST, 90012;wait:1000;back;see:Public Street Receptacles");
  }
}
