package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import java.lang.reflect.Field;
import java.util.Collections;

import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.MapHost;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A public street receptacle from the app's start: one picked on the map near a typed address,
 * its problem chosen and submitted; the stand-in server gets both. Another request's location screen
 * took the current position first, so leaving the receptacle screen stops no updates but its own.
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
    currentPositionOnAnotherRequest();
    app.run("click:Public Street Receptacles;see:@id/btnAddLocation;click:@id/btnAddLocation;see:@id/searchField");
    MapHost map = app.map();
    app.run("type:@id/searchField=200 N SPRING ST;click:@id/searchButton;wait:2000");
    String receptacle = null;
    for (String title : map.titles()) {
      if (title != null && !title.isEmpty()) receptacle = title;
    }
    assertTrue(map.titles().toString(), receptacle != null);
    app.run("marker:" + receptacle + ";see:@id/btnYes;click:@id/btnYes;see:@id/btnAddDetails;click:@id/btnAddDetails;see:@id/btnDone;"
        + "click:@id/btnDone");
    assertTrue(ShadowToast.shownToastCount() > 0);
    app.run("click:@id/spinnerProblemType;click:Overflowing;click:@id/btnDone;see:@id/btnSubmit");
    String sr = app.submit();
    assertTrue(sr, sr.contains("\"Public Street Receptacles\"") && sr.contains("Overflowing")
        && sr.contains(receptacle));
  }

  /** Graffiti Removal's place taken from the device's GPS fix (location updates asked), then the form left. */
  private void currentPositionOnAnotherRequest() throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    app.run("click:Graffiti Removal;see:Location;click:Location");
    LocationManager manager = (LocationManager) app.top().getSystemService(Context.LOCATION_SERVICE);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(34.0540);
    fix.setLongitude(-118.2430);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    app.click("@id/fabCurrentLocation");
    // the fused provider (Play services, absent here) answers with no fix of its own
    for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
      if (f instanceof ServiceRequestLocationFragment) {
        Field field = ServiceRequestLocationFragment.class.getDeclaredField("mLocationCallback");
        field.setAccessible(true);
        ((LocationCallback) field.get(f)).onLocationResult(LocationResult.create(Collections.<Location>emptyList()));
      }
    }
    app.run("click:@id/btnDone;see:SPRING ST, 90012;back;see:Public Street Receptacles");
    // the user then turns the app's location permission off: the receptacle screen takes no position
    shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }
}
