/*
 * Base fragment that saves a last-known address and a location permission flag and status in a
 * private SharedPreferences file named after this class, so subclasses can read them back later.
 * cacheLocation writes the coordinates as the raw long bits of each double, because
 * SharedPreferences has no double type, and getCachedLocation turns those bits back into doubles.
 * Every method calls getActivity(), so each needs the fragment to be attached.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmelio.android.support.app.NavigationDrawerFragment;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.model.GeoLocation;

public class LocationSettingsFragment extends NavigationDrawerFragment {

    protected AddressInfo getCachedLocation() {
        SharedPreferences preferences = getActivity().getSharedPreferences(LocationSettingsFragment.class.getName(), Context.MODE_PRIVATE);
        String name = preferences.getString("org.myla311.extras.CachedLocationName", null);
        long longitude = preferences.getLong("org.myla311.extras.CachedLocationLongitude", 0);
        long latitude = preferences.getLong("org.myla311.extras.CachedLocationLatitude", 0);
        // Missing keys read as 0, but 0 is also the exact bit pattern of 0.0. So a cached latitude
        // or longitude of exactly 0.0 (the equator or prime meridian) reads as nothing cached, and
        // the method returns null.
        if (name == null || longitude == 0 || latitude == 0) {
            return null;
        }
        GeoLocation geoLocation = new GeoLocation();
        // longBitsToDouble reverses doubleToRawLongBits exactly, so a latitude saved as 34.05
        // comes back as the identical double with no rounding.
        geoLocation.setLatitude(Double.longBitsToDouble(latitude));
        geoLocation.setLongitude(Double.longBitsToDouble(longitude));
        AddressInfo location = new AddressInfo();
        location.setCoordinate(geoLocation);
        location.setAddressName(name);
        return location;
    }

    protected boolean isLocationPermitted() {
        SharedPreferences preferences = getActivity().getSharedPreferences(LocationSettingsFragment.class.getName(), Context.MODE_PRIVATE);
        // Returns false until savePermission has stored a value.
        return preferences.getBoolean("org.myla311.extras.LocationPermission", false);
    }

    protected String getLocationPermissionStatus() {
        SharedPreferences preferences = getActivity().getSharedPreferences(LocationSettingsFragment.class.getName(), Context.MODE_PRIVATE);
        // Returns an empty string rather than null when no status was ever saved.
        return preferences.getString("org.myla311.extras.LocationPermissionStatus", "");
    }

    protected void cacheLocation(AddressInfo addressInfo) {
        // addressInfo and its coordinate must both be non-null, or this throws a
        // NullPointerException before anything is written.
        GeoLocation geoLocation = addressInfo.getCoordinate();
        SharedPreferences preferences = getActivity().getSharedPreferences(LocationSettingsFragment.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Storing the raw bits in a long keeps full double precision, which putFloat would lose.
        editor.putLong("org.myla311.extras.CachedLocationLatitude", Double.doubleToRawLongBits(geoLocation.getLatitude()));
        editor.putLong("org.myla311.extras.CachedLocationLongitude", Double.doubleToRawLongBits(geoLocation.getLongitude()));
        // Passing a null name to putString removes the key. getCachedLocation then returns null
        // even though coordinates were saved.
        editor.putString("org.myla311.extras.CachedLocationName", addressInfo.getAddressName());
        // apply commits to memory at once and writes to disk in the background, so a
        // getCachedLocation call right after sees the new values.
        editor.apply();
    }

    protected void savePermission(boolean isPermitted, String status) {
        SharedPreferences preferences = getActivity().getSharedPreferences(LocationSettingsFragment.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("org.myla311.extras.LocationPermission", isPermitted);
        editor.putString("org.myla311.extras.LocationPermissionStatus", status);
        // Flag and status are written in one edit, so readers never see one updated without the
        // other.
        editor.apply();
    }
}
