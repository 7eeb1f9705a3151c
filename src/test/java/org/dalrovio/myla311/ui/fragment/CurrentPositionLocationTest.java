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
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A request's place chosen by the current position: the device's GPS fix (Robolectric's location
 * manager) is looked up by the GIS server and reaches the request form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CurrentPositionLocationTest {
  private AppDriver app;

  @Test
  public void currentPositionBecomesTheRequestsPlace() throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    app = new AppDriver();
    app.waitFor(3000);
    Screen.click("English");
    app.waitFor(3000);
    Screen.click("Create a Service Request");
    app.waitFor(500);
    Screen.click("Graffiti Removal");
    app.waitFor(500);
    Screen.click("Location");
    app.waitFor(500);
    // the GPS fix of the device, as the location screen's own context sees it
    LocationManager manager = (LocationManager) app.top().getSystemService(Context.LOCATION_SERVICE);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(34.0540);
    fix.setLongitude(-118.2430);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    Screen.click("@id/fabCurrentLocation");
    // The fused provider (Play services, absent here) answers with no fix of its own, so the app
    // takes the GPS provider's last fix.
    locationCallback().onLocationResult(LocationResult.create(Collections.<Location>emptyList()));
    app.waitFor(200);
    Screen.click("@id/btnDone");
    app.waitFor(2000);
    String screen = Screen.text();
    assertTrue(screen, screen.contains("SPRING ST, 90012\""));
  }

  private LocationCallback locationCallback() throws Exception {
    for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
      if (f instanceof ServiceRequestLocationFragment) {
        Field field = ServiceRequestLocationFragment.class.getDeclaredField("mLocationCallback");
        field.setAccessible(true);
        return (LocationCallback) field.get(f);
      }
    }
    throw new AssertionError("no location screen");
  }

  @After
  public void stop() {
    if (app != null) app.stop();
  }
}
