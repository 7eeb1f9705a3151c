package org.dalrovio.myla311.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationCallback;

/**
 * Process-wide singleton. It holds the fused client, the settings client and the current location
 * request shared by all callers.
 */
public class LocationProvider {
    private static LocationProvider mInstance;
    private Context mContext;
    // A fused location client variable which is further used to
    // get the location.
    private FusedLocationProviderClient mFusedLocationClient;

    // A request object to store parameters for requests
    // to the fused location provider.
    private LocationRequest mLocationRequest;
    // The desired interval for location updates.
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    // The fastest rate for active location updates.
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    // Settings request built from the location request.
    private LocationSettingsRequest mLocationSettingsRequest;
    // Provides access to the Location Settings API.
    private SettingsClient mSettingsClient;
    // Tracks the status of the location updates request.
    private Boolean mRequestingLocationUpdates = false;

    private LocationProvider(Context context) {
        this.mContext = context;
        this.mRequestingLocationUpdates = false;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        mSettingsClient = LocationServices.getSettingsClient(mContext);
    }

    /**
     * Not synchronized. The first caller's Context is kept for good, and any Context passed later
     * is ignored.
     */
    public static LocationProvider getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new LocationProvider(context);
        }
        return mInstance;
    }

    /**
     * Uses a {@link LocationSettingsRequest.Builder} to build
     * a {@link LocationSettingsRequest} from the current location request.
     */
    public void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Sets up the location request with the update intervals.
     */
    public void createLocationRequest() {
        // Replaces any earlier request. Later starts and settings builds use this new object.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setNumUpdates(1);
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(100);
    }

    /**
     * Returns null when the provider has no cached fix. The fix comes from LocationManager, not
     * the fused client.
     */
    public LatLng2 getLastKnownLatLng(String provider) {
        LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = mLocationManager.getLastKnownLocation(provider);
        if (location != null) {
            LatLng2 latLng = new LatLng2();
            latLng.setLatitude(location.getLatitude());
            latLng.setLongitude(location.getLongitude());
            return latLng;
        }
        return null;
    }

    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        return gps_enabled;
    }

    /**
     * Requests location updates from the fused location provider.
     */
    public void startLocationUpdates(LocationCallback mLocationCallback) {
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        mRequestingLocationUpdates = true;
    }

    /**
     *
     * Removes location updates from the fused location provider.
     */
    public void stopLocationUpdates(LocationCallback mLocationCallback) {
        // Guards against removing updates that were never requested by this instance.
        if (!mRequestingLocationUpdates) {
            Log.d("ContentValues", "stopLocationUpdates: updates never requested, no-op.");
            return;
        }
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

}
