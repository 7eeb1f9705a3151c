package org.dalrovio.myla311.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The request's current position comes from the provider's last fix; with no fix there is none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationProviderTest {

    @Test
    public void lastFixOfTheProviderIsTheCurrentPosition() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationProvider provider = LocationProvider.getInstance(context);

        assertNull(provider.getLastKnownLatLng(LocationManager.GPS_PROVIDER));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.0537);
        fix.setLongitude(-118.2428);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        LatLng2 position = provider.getLastKnownLatLng(LocationManager.GPS_PROVIDER);
        assertEquals(34.0537, position.getLatitude(), 1e-9);
        assertEquals(-118.2428, position.getLongitude(), 1e-9);
    }
}
