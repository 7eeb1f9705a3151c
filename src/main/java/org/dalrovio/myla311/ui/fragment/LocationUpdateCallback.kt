/*
 * Reacts to a location fix on the receptacle location screen. It closes the waiting dialog and
 * stops further location updates, then either fetches receptacles at the reported coordinates or
 * falls back to another GPS location fetch. Both flags are passed through unchanged to whichever
 * fetch runs.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.dalrovio.myla311.location.LatLng2

class LocationUpdateCallback internal constructor(
    private val dialog: ProgressDialog,
    private val fragment: ReceptacleLocationFragment,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
        super.onLocationResult(locationResult)
        dialog.dismiss()
        // Updates are stopped through the callback the fragment returns, so further fixes stop
        // arriving for that registered callback.
        fragment.getLocationManager()?.stopLocationUpdates(fragment.getLocationCallback())
        val coordinates = LatLng2()
        // The !! throws if a null result is delivered. A result with no last location takes the
        // fallback branch instead.
        if (locationResult!!.lastLocation != null) {
            coordinates.longitude = locationResult.lastLocation.longitude
            coordinates.latitude = locationResult.lastLocation.latitude
            // The fragment's current location is set before the fetch, so it holds the same
            // coordinates that are searched.
            fragment.getCurrentLocation().latitude = coordinates.latitude
            fragment.getCurrentLocation().longitude = coordinates.longitude
            fragment.relayFetchReceptaclesAtCoordinates(coordinates, firstFlag, secondFlag)
        } else {
            fragment.relayFetchGpsLocation(firstFlag, secondFlag)
        }
    }
}
