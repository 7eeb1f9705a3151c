package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import org.dalrovio.myla311.location.LatLng2

/**
 * Location callback for ParkSrLocationFragment, handling the first fix and then stopping updates.
 */
class LocationResultHandler(

    private val dialog: ProgressDialog,
    private val fragment: ParkSrLocationFragment,
    private val shouldCache: Boolean,
    private val shouldSave: Boolean

) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {

        super.onLocationResult(locationResult)

        // Dismisses the dialog and stops updates before branching, so neither lingers whichever
        // path runs.
        dialog.dismiss()
        getLocationManager(fragment)?.stopLocationUpdates(getLocationCallback(fragment))
        // Past this point, results are dropped unless fragment.isAdded() holds.
        if (fragment.isAdded()) {
            val latLng = LatLng2()
            val location = locationResult.lastLocation
            if (location != null) {
                latLng.longitude = location.longitude
                latLng.latitude = location.latitude
                reverseGeocodeFrom(
                    fragment, latLng,
                    shouldCache,
                    shouldSave,
                    fragment.addressValidationListener
                )
            } else {
                // A null lastLocation falls back to useGpsLocationFrom with the same cache and
                // save flags.
                useGpsLocationFrom(fragment, shouldCache, shouldSave)
            }
        }
    }
}
