/*
 * Location callback that acts on one result. It dismisses the progress dialog and stops the
 * fragment's location updates. Then, if the fragment is still added, it reverse-geocodes the last
 * location or falls back to the fragment's GPS path.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import org.dalrovio.myla311.location.LatLng2

class LocationResultHandler(

    private val dialog: ProgressDialog,
    private val fragment: ParkSrLocationFragment,
    private val shouldCache: Boolean,
    private val shouldSave: Boolean

) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {

        super.onLocationResult(locationResult)

        dialog.dismiss()
        // Stops the updates registered under the fragment's own mLocationCallback field, which
        // need not be this instance.
        fragment.mKLocationManager?.stopLocationUpdates(fragment.mLocationCallback)
        // Past this point, results are dropped unless fragment.isAdded() holds.
        if (fragment.isAdded()) {
            val latLng = LatLng2()
            val location = locationResult.lastLocation
            if (location != null) {
                latLng.longitude = location.longitude
                latLng.latitude = location.latitude
                fragment.reverseGeocode(
                    latLng,
                    shouldCache,
                    shouldSave,
                    fragment.ADDRESS_VALIDATION_LISTENER
                )
            } else {
                // With no last location, the cache and save flags go to useGpsLocation instead.
                fragment.useGpsLocation(shouldCache, shouldSave)
            }
        }
    }
}
