package org.dalrovio.myla311.location;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With no fix of the provider there is no current position (the location screen then says so; a
 * fix that becomes the request's place runs in CurrentPositionLocationTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationProviderTest {

    @Test
    public void noFixOfTheProviderIsNoCurrentPosition() {
        Context context = RuntimeEnvironment.getApplication();
        // No fix was ever recorded for any provider in this fresh application, so the GPS provider
        // has no last known position.
        LocationProvider provider = LocationProvider.getInstance(context);

        assertNull(provider.getLastKnownLatLng(LocationManager.GPS_PROVIDER));
    }
}
