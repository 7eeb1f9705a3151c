/*
 * Lets the user pick the location for a park service request on a map and returns the validated
 * location to the calling activity. Every way of choosing a point (typed address, device location,
 * cached or default location, a previous location, dragging the marker or panning the camera) ends
 * in loadNearbyParks. That method fetches nearby places in the background, builds their marker
 * icons, and then redraws the park markers and the current-location marker. Typed addresses and
 * GPS fixes first pass through validateAddress, which either recentres the map or offers a
 * candidate list. Tapping a park or choosing a candidate from a submitted address goes through
 * submitAddress, and an exact match there is checked by isLocationValid before finishWithResult
 * hands it back.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.LA.MyLA311.R
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.welmelio.android.support.app.NavigationIcon
import com.welmelio.android.support.widget.SnackbarHelper
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single

import java.math.RoundingMode
import java.text.DecimalFormat

import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.dialog.LocationListDialog
import org.dalrovio.myla311.dialog.GpsPromptDialog
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.remotedatasource.GisMatchRemoteDataSource
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.repository.ServiceCommentRepository
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.GeoLocation
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.ServiceRequestType
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.AddressEntry
import org.dalrovio.myla311.complaints.AddressCollection
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.PreviousLocation
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.location.LatLng2
import org.dalrovio.myla311.location.LocationProvider
import org.dalrovio.myla311.model3.ParkLocation
import org.dalrovio.myla311.map.BoundaryLoadTask
import org.dalrovio.myla311.map.NearbyPlaceFinder
import org.dalrovio.myla311.dao.CategoryInfoDao
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.core.state.RequestState
import org.dalrovio.myla311.ui.activity.ParkListActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.ErrorHandler
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.MapHelper
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.MapViewWrapper

import lib.support.ui.core.NavigationMode
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory

/**
 * Location step for a park service request. The user picks a spot by searching an address, using
 * the device location, dragging the map or tapping a nearby park marker. The chosen address is
 * validated by the address service and returned to the calling activity as a RequestData.
 */
class ParkSrLocationFragment : LocationSettingsFragment(), OnMapReadyCallback, GoogleMap.OnMarkerDragListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener {

    /**
     * Request wrapper read in onViewCreated from the arguments or the saved bundle. Its type and
     * department codes go into every validation request, and it is put back into each result
     * intent.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null

    // controller
    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    /**
     * Location from an earlier pass, taken from the wrapper's LocationWrapper argument. onMapReady
     * centres on it before trying any other source.
     */
    private var previousLocation: AddressInfo? = null

    /**
     * Park chosen on an earlier pass. addParkMarkers enlarges its marker, and openParkList passes
     * it to the list screen.
     */
    private var previousParkInfo: ParkLocation? = null

    /**
     * Replaced on each requestLocationPermission call. onRequestPermissionsResult forwards the
     * result to it, so the callback set on it only fires after that forwarding.
     */
    internal var permissionRequest: PermissionHandler<Fragment>? = null
    /**
     * Last camera target seen by onCameraChange. It is null until the first camera change, so that
     * first change never reloads parks.
     */
    private var previousCameraLatLng: LatLng? = null
    /**
     * Point, and sometimes an address name, for the current-location marker. Each path sets it
     * before loadNearbyParks, and updateCurrentLocationMarker reads it once the parks have loaded.
     */
    private var markerLocation: AddressInfo? = null
    /** Locations manager object */
    internal var mKLocationManager: LocationProvider? = null
    /**
     * Built by createLocationCallback and handed to the provider by requestLocationUpdates, so it
     * must be set before updates are requested.
     */
    internal var mLocationCallback: com.google.android.gms.location.LocationCallback? = null

    // user input address
    private var editLocation: EditText? = null

    // map views
    private var mapViewWrapper: MapViewWrapper? = null
    /**
     * Lifecycle events are forwarded to it from onResume, onPause, onLowMemory and onDestroy, and
     * its state is saved and restored through MapHelper.
     */
    private var mapView: MapView? = null
    /**
     * Null until onMapReady. The marker methods return early while it is null.
     */
    private var googleMap: GoogleMap? = null


    // place service
    internal var placeManager: NearbyPlaceFinder? = null

    /**
     * The single draggable current-location marker. showCurrentMarker replaces it, and
     * onCameraChange compares the camera target against it.
     */
    private var currentMarker: Marker? = null

    /**
     * Created lazily by showProgress and reused for each message change. dismissProgress and
     * onDestroy close it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Park markers currently on the map. Created in onCreate and emptied by clearParkMarkers.
     */
    private var markersList: MutableList<Marker>? = null

    /**
     * Set only when the user confirms a park marker. buildLocationWrapper copies it into the
     * returned RequestData.
     */
    internal var currentParkInfo: ParkLocation? = null

    /**
     * Maps a marker id string to its park so onMarkerClick can find the park behind a tapped
     * marker. It is cleared together with the markers.
     */
    private val markerMap: HashMap<String, ParkLocation> = HashMap<String, ParkLocation>()

    /**
     * Tag threaded through the validation calls. validateAddress acts on a successful response
     * only when the tag it received equals this value. The setter is private.
     */
    var ADDRESS_VALIDATION_LISTENER: String = "ADDRESS_VALIDATION"
        private set



    /**
     * Shows a non-cancelable dialog held in a local variable rather than in progressDialog, so
     * dismissProgress does not close it. The dialog, the fragment and both flags are passed to
     * LocationResultHandler, which becomes the callback for later location updates.
     */
    private fun createLocationCallback(fallbackToDefault: Boolean, showError: Boolean) {
        val progressDialog = ProgressDialog(context)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.address_validation_validating_address))
        progressDialog.show()
        mLocationCallback = LocationResultHandler(progressDialog, this, fallbackToDefault, showError)
    }

    /**
     * Touches only the shared field dialog. It does nothing when that dialog was never created or
     * is already hidden.
     */
    internal fun dismissProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Converts an AddressInfo coordinate to a LatLng and loads parks there. For example, latitude
     * 10.5 and longitude 20.25 give LatLng(10.5, 20.25). A missing coordinate or latitude leaves
     * latLng null, so nothing loads and no fallback or error is shown.
     */
    private fun loadParksAround(location: AddressInfo, fallbackToDefault: Boolean, showError: Boolean) {
        val coordinate: GeoLocation? = location.coordinate
        var latLng: LatLng? = null
        if (coordinate != null) {
            // A missing longitude leaves the method at once, without a fallback or an error.
            val longitude = coordinate.longitude ?: return

            val doubleValue = longitude.toDouble()
            val num = coordinate.latitude
            if (num != null) {
                latLng = LatLng(num.toDouble(), doubleValue)
            }
        }
        if (latLng != null) {
            loadNearbyParks(latLng, fallbackToDefault, showError)
        }
    }

    /**
     * Used for points taken from a dragged marker or a camera move. Both values are always present
     * here, so the load always starts.
     */
    private fun loadParksAt(location: LatLng2, fallbackToDefault: Boolean, showError: Boolean) {
        val doubleValue = location.latitude.toDouble()
        val doubleValue2 = location.longitude.toDouble()
        loadNearbyParks(LatLng(doubleValue, doubleValue2), fallbackToDefault, showError)
    }

    /**
     * Same conversion for the PreviousLocation argument read in onMapReady.
     */
    private fun loadParksAtPrevious(location: PreviousLocation, fallbackToDefault: Boolean, showError: Boolean) {
        val doubleValue = location.latitude.toDouble()
        val doubleValue2 = location.longitude.toDouble()
        loadNearbyParks(LatLng(doubleValue, doubleValue2), fallbackToDefault, showError)
    }

    /**
     * Asks the helper to measure the candidate against the wrapper. Only a result equal to 311
     * counts as valid. Any other non-null result shows the general GIS error dialog with that
     * result as its code. A null result, which includes the case of no helper, rejects silently.
     */
    private fun isLocationValid(locationWrapper: RequestData): Boolean {
        val requestCodeHandler = helper
        val result = requestCodeHandler?.measure(wrapper, locationWrapper)

        val requestCode = 311
        if (result != null && result == requestCode) {
            return true
        }
        if (result != null) {
            ErrorDialogBuilder(context).setDefaults(-1, R.string.gis_error_general).setErrorCode(result).show()
            return false
        }
        return false
    }

    /**
     * Returns the location under the LocationWrapper extra, together with the wrapper, as
     * RESULT_OK, and finishes with the activity's transition. When the fragment is detached,
     * nothing is returned.
     */
    private fun finishWithResult(result: RequestData) {
        val activity: Activity? = this.activity
        if (activity == null) return
        val data = Intent()
        data.putExtra("org.myla311.extras.LocationWrapper", result)
        ServiceRequests.putWrapper(data, wrapper)
        activity.setResult(Activity.RESULT_OK, data)
        androidx.core.app.ActivityCompat.finishAfterTransition(activity)
    }

    private fun showSearchExamples() {
        MessageDialog(-1, R.string.sr_location_search_examples).show(context)
    }

    /**
     * Does nothing when onCreate has not yet created the provider.
     */
    private fun requestLocationUpdates() {
        val manager = mKLocationManager
        manager?.startLocationUpdates(mLocationCallback)
    }

    /**
     * Maps a category server id to a bundled marker drawable. For example, 15 gives the park icon
     * and 3 the dog park icon, while an unlisted id such as 99 keeps the default image.
     * loadNearbyParks uses this only when the category's remote icon could not be loaded.
     */
    internal fun getParkIcon(markerType: Int): Bitmap {
        // default image
        var resID = R.drawable.img_map_default_icon

        // These numbers are the serverId values of the category records that loadNearbyParks
        // passes in.
        when (markerType) {

            // park
            15 ->
                resID = R.drawable.img_map_park_park_icon

            // recreation center
            17 ->
                resID = R.drawable.img_map_park_recreation_center_icon

            // senior center
            19 ->
                resID = R.drawable.img_map_park_senior_center_icon


            // camp
            27 ->
                resID = R.drawable.img_map_park_camps_icon

            // animal shelter
            26 ->
                resID = R.drawable.img_map_park_animal_shelter_icon

            // equestrian
            4 ->
                resID = R.drawable.img_map_park_equestrian_centers_icon


            // dog park
            3 ->
                resID = R.drawable.img_map_park_dog_icon

            // golf
            7 ->
                resID = R.drawable.img_map_park_golf_course_icon

            // lake
            9 ->
                resID = R.drawable.img_map_park_lake_icon

            // field, open space
            28 ->
                resID = R.drawable.img_map_park_open_space_icon

            // hiking trail
            8 ->
                resID = R.drawable.img_map_park_hiking_trails_icon

            // garden
            6 ->
                resID = R.drawable.img_map_park_garden_icon

            // playground
            25 ->
                resID = R.drawable.img_map_park_universal_playground_icon


            // beach
            1 ->
                resID = R.drawable.img_map_park_beach_icon

            // fitness equipment
            13 ->
                resID = R.drawable.img_map_park_fitness_equipment_icon

            // tennis
            23 ->
                resID = R.drawable.img_map_park_tennis_court_icon


            // swim
            21 ->
                resID = R.drawable.img_map_park_swimming_pool_summer_icon

            // indoor  swim
            22 ->
                resID = R.drawable.img_map_park_swimming_pool_year_round_icon


            // skate park
            20 ->
                resID = R.drawable.img_map_park_skate_icon

            // parking lot
            14 ->
                resID = R.drawable.img_map_park_parking_lot_icon

            // Rental facilities
            18 ->
                resID = R.drawable.img_map_park_rental_facilities_icon

            // WiFi
            29 ->
                resID = R.drawable.img_map_park_free_wifi_icon

            // computer center
            30 ->
                resID = R.drawable.img_map_park_computer_centers_icon


            // Council office
            2 ->
                resID = R.drawable.img_map_park_council_offices_icon

            // fire station
            5 ->
                resID = R.drawable.img_map_park_fire_station_icon

            // police station
            16 ->
                resID = R.drawable.img_map_park_police_station_icon

            // library
            10 ->
                resID = R.drawable.img_map_park_library_icon

            // theater
            24 ->
                resID = R.drawable.img_map_park_theatre_icon

            // museum
            11 ->
                resID = R.drawable.img_map_park_museum_iocn

            // other
            12 ->
                resID = R.drawable.img_map_park_other_place_icon
        }

        return BitmapFactory.decodeResource(context?.resources, resID)
    }

    /**
     * The order matters: the callback must exist before updates are requested, otherwise the
     * provider would receive the previous callback or null.
     */
    internal fun startLocationUpdates(fallbackToDefault: Boolean, showError: Boolean) {
        createLocationCallback(fallbackToDefault, showError)
        requestLocationUpdates()
    }

    /**
     * Prefers getCachedLocation and otherwise builds a location from the configured default
     * latitude, longitude and address. Callers pass fallbackToDefault as true, so if no parks are
     * found, loadNearbyParks calls back here with false. That makes one more attempt at the same
     * point and then stops, showing the no-park dialog only if showError is set.
     */
    internal fun showDefaultLocation(fallbackToDefault: Boolean, showError: Boolean) {
        val savedLocation = getCachedLocation()
        if (savedLocation != null) {
            markerLocation = AddressInfo()
            markerLocation!!.coordinate = savedLocation.coordinate
            loadParksAround(savedLocation, fallbackToDefault, showError)
            return
        }
        // Default coordinates and address come from the stored configuration.
        val configuration = ConfigurationDao.getConfiguration()
        val coordinate = GeoLocation()
        coordinate.latitude = configuration.defaultLatitude
        coordinate.longitude = configuration.defaultLongitude
        val location = AddressInfo()
        location.coordinate = coordinate
        location.addressName = configuration.defaultAddress
        // Only the coordinate is copied into markerLocation, so the marker snippet and the search
        // box get no address name even though location carries the default address.
        markerLocation = AddressInfo()
        markerLocation!!.coordinate = location.coordinate
        loadParksAround(location, fallbackToDefault, showError)
    }

    /**
     * Goes straight to the permission request, skipping the status checks made in
     * checkLocationPermission.
     */
    private fun locateUser(fallbackToDefault: Boolean, showError: Boolean) {
        requestLocationPermission(fallbackToDefault, showError)
    }

    /**
     * Starts a permission request when isLocationPermitted is false, then reads both fine and
     * coarse permission, where 0 is PackageManager.PERMISSION_GRANTED. With neither granted, a
     * long toast is shown. Otherwise the saved status string chooses the branch: "Granted" checks
     * GPS and starts updates, and "Denied" falls back. Any other status does nothing more.
     */
    private fun checkLocationPermission(fallbackToDefault: Boolean, showError: Boolean) {
        if (!isLocationPermitted()) {
            requestLocationPermission(fallbackToDefault, showError)
        }
        // context!! throws if the fragment is detached at this point.
        val permission = androidx.core.content.ContextCompat.checkSelfPermission(context!!, "android.permission.ACCESS_FINE_LOCATION")
        if (permission != 0 && androidx.core.content.ContextCompat.checkSelfPermission(
                ResourceUtils.getContext(),
                "android.permission.ACCESS_COARSE_LOCATION"
            ) != 0
        ) {
            Toast.makeText(
                context,
                R.string.sr_location_error_location_service_disabled,
                Toast.LENGTH_LONG
            ).show()
        } else if (getLocationPermissionStatus() == "Granted") {
            // When GPS is off, the user is prompted to enable it. Declining shows the default
            // location only when fallbackToDefault is set, and the toast appears either way.
            val manager = mKLocationManager
            if (manager != null && !manager.isGpsEnabled(context)) {
                val dialog = GpsPromptDialog()
                dialog.setOnDeclinedListener {
                    if (fallbackToDefault) {
                        showDefaultLocation(true, showError)
                    }
                    Toast.makeText(
                        context,
                        R.string.sr_location_error_location_service_disabled,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                dialog.show(context)
            } else {
                startLocationUpdates(fallbackToDefault, showError)
            }
        } else if (getLocationPermissionStatus() == "Denied") {

            // A denial recorded earlier skips any prompt. The default location is shown only when
            // fallbackToDefault is set.
            if (fallbackToDefault) {
                showDefaultLocation(true, showError)
            }

            Toast.makeText(
                context,
                R.string.sr_location_error_location_service_disabled,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Takes the last known fix from the "gps" provider and reverse-geocodes it with the caller's
     * flags. With no fix, it shows the default location when fallbackToDefault is set, and the
     * not-found toast in both cases.
     */
    internal fun useGpsLocation(fallbackToDefault: Boolean, showError: Boolean) {
        val location = mKLocationManager?.getLastKnownLatLng("gps")
        if (location != null) {
            reverseGeocode(location, fallbackToDefault, showError, ADDRESS_VALIDATION_LISTENER)
        } else if (fallbackToDefault) {
            showDefaultLocation(true, showError)
            Toast.makeText(
                context,
                R.string.sr_location_error_gps_location_not_found,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context,
                R.string.sr_location_error_gps_location_not_found,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
    }

    /**
     * Expects a non-empty list, because list[0] on an empty list throws. It recentres on the first
     * candidate only and does not finish; the request is finished only through submitAddress.
     */
    private fun handleExactMatch(list: List<LocationHolder>) {
        val firstLocation = list[0].location
        markerLocation = AddressInfo()
        markerLocation!!.coordinate = firstLocation?.coordinate
        markerLocation!!.addressName = firstLocation?.addressName
        if (firstLocation != null) {
            // Uses no fallback and shows errors, so an empty park search here shows the no-park
            // dialog.
            loadParksAround(firstLocation, false, true)
        }
    }

    /**
     * A single candidate is validated again with MATCHED status. Several candidates are offered in
     * a dialog. An empty list reaches the dialog with nothing in it.
     */
    private fun handleMultiMatch(list: List<LocationHolder>) {
        if (list.size == 1) {
            val location = list[0].location
            if (location != null) {
                validateMatchedAddress(location, false, true, ADDRESS_VALIDATION_LISTENER)
            }
        } else {
            showValidationCandidates(list, false, true, ADDRESS_VALIDATION_LISTENER)
        }
    }

    /**
     * Copies the non-null candidate locations in order into the dialog. A choice is validated
     * again with the same flags and tag, so it goes back through onAddressValidated.
     */
    private fun showValidationCandidates(
        list: List<LocationHolder>,
        fallbackToDefault: Boolean,
        showError: Boolean,
        listener: String
    ) {
        val arrayList = ArrayList<AddressInfo>()
        // This is the last index. With 3 candidates, size is 2, and the loop visits 0, 1 and 2,
        // breaking after i == 2. An empty list gives -1 and skips the loop.
        val size = list.size - 1
        if (size >= 0) {
            var i = 0
            while (true) {
                val next = i + 1
                val location = list[i].location
                if (location != null) {
                    arrayList.add(location)
                }
                if (i == size) {
                    break
                }
                i = next
            }
        }
        val dialog = LocationListDialog()
        dialog.setLocations(arrayList)
        dialog.setOnLocationSelectedListener({ location ->
            validateMatchedAddress(location, fallbackToDefault, showError, listener)
        })
        dialog.show(activity)
    }

    /**
     * Filters the candidates the same way as showValidationCandidates, but a choice goes to
     * selectAddress and so to submitAddress, where an exact match can finish the request.
     */
    private fun showAddressCandidates(list: List<LocationHolder>) {
        val arrayList = ArrayList<AddressInfo>()
        for (candidate in list) {
            val location = candidate.location ?: continue
            arrayList.add(location)
        }
        val dialog = LocationListDialog()
        dialog.setLocations(arrayList)
        dialog.setOnLocationSelectedListener({ location ->
            selectAddress(location)
        })
        dialog.show(context)
    }


    // When the user click navigation items
// we will pop out
    override fun onNavigationClick(view: View, navigationMode: NavigationMode): Boolean {
        // Only the main navigation button goes back, yet every click is reported as handled.
        if (view.id == R.id.btnMainNavigation)
            activity?.onBackPressed()
        return true
    }


    /**
     * Hides the keyboard, then trims every character up to and including a space from both ends.
     * Blank input stops with a toast and sends no request.
     */
    private fun searchAddress() {
        KeyboardUtils.hideKeyboard(editLocation)
        val address: String? = editLocation?.text?.toString()?.trim { it <= ' ' }

        if (StringUtils.isBlank(address)) {
            Toast.makeText(
                context,
                R.string.sr_location_error_enter_location,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (address != null) {
            searchByAddress(address)
        }
    }


    /**
     * Requires a connection and shows a dialog otherwise. Only the typed text is known, so the
     * request carries NEW status and empty coordinates, with no fallback and errors shown.
     */
    private fun searchByAddress(name: String) {
        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog(-1, R.string.error_no_internet_connection).show(activity)
            return
        }
        val input = AddressGeocode()
        input.address = name
        input.status = RequestStatus.NEW

        input.setCoordinates("")
        val address = AddressRequest()
        address.addressRequest = input

        validateAddress(address, false, true, ADDRESS_VALIDATION_LISTENER)
    }

    /**
     * Validation results are acted on only when the listener tag matches
     * ADDRESS_VALIDATION_LISTENER and isAdded() holds. The request carries the service request's type
     * and category codes.
     */
    private fun validateAddress(
        query: AddressRequest,
        fallbackToDefault: Boolean,
        showError: Boolean,
        listener: String
    ) {
        // The type and department codes come from the wrapper. Without a wrapper, both are set to
        // null.
        val serviceContext = ServiceRequestType()
        val wrapper = this.wrapper
        var categoryCode: String? = null
        val serviceRequestType = wrapper?.serviceRequestType
        val typeCode = serviceRequestType?.type
        serviceContext.setSrType(typeCode?.getAsString())
        if (serviceRequestType != null) {
            categoryCode = serviceRequestType.department?.getAsString()
        }
        serviceContext.setDepartment(categoryCode)
        val request = AddressAndDetailRequest()
        request.addressRequestData = query
        request.setRequestSpecificDetail(serviceContext)
        // The first-stage lookup uses RequestRepository over GisDataSource, while submitAddress
        // uses a different repository and data source.
        val useCase = RequestRepository(GisDataSource())
        single(
            ProviderSupplier(useCase, request),
            {
                // The callback with no arguments shows the shared progress dialog with the
                // validating message.
                showProgress(getString(R.string.address_validation_validating_address))
            },
            { response: ResponseBodyWrapper ->
                if (isAdded()) {
                    dismissProgress()
                    // A response is acted on only when the caller passed the expected tag; any
                    // other tag only dismisses the progress dialog.
                    if (listener == ADDRESS_VALIDATION_LISTENER) {
                        val result = response.response
                        if (result != null) {
                            onAddressValidated(result)
                        }
                    }
                }
            },
            { error: ApiError ->
                if (isAdded()) {
                    dismissProgress()
                    // The error body is parsed into ResponseBodyWrapper only when present, so
                    // ErrorHandler gets a null response when the body is missing.
                    val response = if (error.response != null)
                        Gson().fromJson(error.response, ResponseBodyWrapper::class.java)
                    else null
                    // The fallback passes false, so a failed park search at the default point
                    // shows the no-park dialog instead of falling back again.
                    if (fallbackToDefault) {
                        showDefaultLocation(false, showError)
                    } else if (showError) {
                        ErrorHandler.showError(context, error, response, request)
                    }
                }
            }
        )
    }

    /**
     * Hands ViewUtils.coordinateComma the longitude before the latitude, and marks the request
     * REVERSED so that only the coordinates are looked up.
     */
    internal fun reverseGeocode(
        location: LatLng2,
        fallbackToDefault: Boolean,
        showError: Boolean,
        listener: String
    ) {
        val coordinates = ViewUtils.coordinateComma(location.longitude, location.latitude)
        val input = AddressGeocode()
        input.setCoordinates(coordinates)
        input.status = RequestStatus.REVERSED
        val query = AddressRequest()
        query.addressRequest = input
        validateAddress(query, fallbackToDefault, showError, listener)
    }

    /**
     * Sends both the chosen candidate's coordinates, as x then y, and its name, with MATCHED
     * status, back through the first-stage validation.
     */
    private fun validateMatchedAddress(
        location: AddressInfo,
        fallbackToDefault: Boolean,
        showError: Boolean,
        listener: String
    ) {
        val coordinate = location.coordinate
        val input = AddressGeocode()
        input.setCoordinates(ViewUtils.coordinateComma(coordinate?.x, coordinate?.y))
        input.address = location.addressName
        input.status = RequestStatus.MATCHED
        val query = AddressRequest()
        query.addressRequest = input
        validateAddress(query, fallbackToDefault, showError, listener)
    }

    /**
     * Second-stage lookup. It needs a connection, sends the same type and department codes as
     * validateAddress, and uses ServiceCommentRepository over GisMatchRemoteDataSource. A success
     * goes to onAddressSubmitted with no tag check, and an error goes to showValidationError.
     */
    private fun submitAddress(location: AddressGeocode) {
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog(-1, R.string.error_no_internet_connection).show(context)
            return
        }
        val autoAddress = AddressRequest()
        autoAddress.addressRequest = location
        val serviceContext = ServiceRequestType()
        val wrapper = this.wrapper
        var categoryCode: String? = null
        val serviceRequestType = wrapper?.serviceRequestType
        val typeCode = serviceRequestType?.type
        serviceContext.setSrType(typeCode?.getAsString())
        if (serviceRequestType != null) {
            categoryCode = serviceRequestType.department?.getAsString()
        }
        serviceContext.setDepartment(categoryCode)
        val request = AddressAndDetailRequest()
        request.addressRequestData = autoAddress
        request.setRequestSpecificDetail(serviceContext)
        val useCase = ServiceCommentRepository(GisMatchRemoteDataSource())
        single(
            DependencySupplier(useCase, request),
            {
                showProgress(getString(R.string.address_validation_validating_address))
            },
            { response: ResponseBodyWrapper ->
                if (isAdded()) {
                    dismissProgress()
                    val address = response.response
                    if (address != null) {
                        onAddressSubmitted(address)
                    }
                }
            },
            { error: ApiError ->
                if (isAdded()) {
                    dismissProgress()
                    showValidationError(error)
                }
            }
        )
    }

    /**
     * When MapHelper reports Play services usable, the map loads asynchronously and is shown.
     * Otherwise it is hidden. The lambda passed to the check finishes the host activity, and
     * onActivityResult calls this method again for REQUEST_CODE_PLAY_SERVICE.
     */
    private fun initMapView() {
        if (MapHelper.checkPlayServices(
                activity,
                this,
                REQUEST_CODE_PLAY_SERVICE
            ) { _ -> activity?.finish() }
        ) {
            mapView?.getMapAsync(this)
            mapView?.setVisibility(View.VISIBLE)
            return
        }
        mapView?.setVisibility(View.GONE)
    }

    /**
     * Stores the map and sets up its UI and listeners, then centres on the first available source:
     * previousLocation, then the PreviousLocation argument, then the device location through the
     * permission checks.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap == null) {
            return
        }
        this.googleMap = googleMap

        // With neither fine nor coarse permission granted, the my-location button is disabled.
        // Otherwise the my-location layer is turned off while its button flag is turned on.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context!!,
                "android.permission.ACCESS_FINE_LOCATION"
            ) != 0 && androidx.core.content.ContextCompat.checkSelfPermission(
                context!!,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) != 0
        ) {
            this.googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
        } else {
            this.googleMap?.setMyLocationEnabled(false)
            this.googleMap?.uiSettings?.setMyLocationButtonEnabled(true)
        }

        val uiSettings = this.googleMap?.uiSettings
        uiSettings?.setRotateGesturesEnabled(false)

        this.googleMap?.setOnMarkerDragListener(this)
        this.googleMap?.setOnCameraChangeListener(this)
        this.googleMap?.setOnMarkerClickListener(this)

        // Started on each map ready with the new map instance.
        BoundaryLoadTask(context, googleMap).execute()
        val previousLocation = this.previousLocation
        if (previousLocation != null) {
            markerLocation = previousLocation
            loadParksAround(previousLocation, false, true)
            return
        }
        var previous: PreviousLocation? = null
        // Read only when a wrapper exists. The cast accepts a missing argument as null.
        if (wrapper != null) previous = wrapper!!.getArgument("org.myla311.extras.PreviousLocation") as PreviousLocation?
        if (previous != null) {
            val coordinate = GeoLocation()
            coordinate.longitude = previous.longitude
            coordinate.latitude = previous.latitude
            markerLocation = AddressInfo()
            markerLocation!!.coordinate = coordinate
            loadParksAtPrevious(previous, false, true)
            return
        }
        // Uses fallback true and hides errors, so a failed lookup on first load quietly shows the
        // default location.
        checkLocationPermission(true, false)
    }

    // Checks whether user has swiped the map or not
// Based on that decides request should be sent or not -
    override fun onCameraChange(cameraPosition: CameraPosition) {
        // Acts only when MapViewWrapper reports that the last touch event was an up and an earlier
        // target exists. Camera moves while the finger is down, and the very first move, only
        // record the target.
        if (mapViewWrapper?.isLastEventUp() == true && previousCameraLatLng != null) {
            // Positions are compared as four-decimal strings rounded with CEILING. For example,
            // 10.52231 and 10.52239 both format as "10.5224" and count as the same point.
            val decimalFormat = DecimalFormat("#.####")

            decimalFormat.roundingMode = RoundingMode.CEILING
            val format = decimalFormat.format(cameraPosition.target.latitude)
            val format2 = decimalFormat.format(cameraPosition.target.longitude)

            // A camera target that equals the current marker, such as the end of
            // showCurrentMarker's own animation, is ignored, so that animation does not start
            // another load. previousCameraLatLng is left unchanged on this return.
            if (currentMarker != null) {
                val markerLatitude: Double? = currentMarker?.position?.latitude
                if (decimalFormat.format(markerLatitude) == format) {
                    if (decimalFormat.format(currentMarker?.position?.longitude) == format2) {
                        return
                    }
                }
            }


            // A target equal to the last one is only recorded.
            if (decimalFormat.format(previousCameraLatLng?.latitude) == format) {
                if (decimalFormat.format(previousCameraLatLng?.longitude) == format2) {
                    previousCameraLatLng = cameraPosition.target
                    return
                }
            }

            // A new position becomes markerLocation, with coordinates only, and parks are reloaded
            // with no fallback and errors shown.
            val newLocation = LatLng2()
            newLocation.setLongitude(cameraPosition.target.longitude)
            newLocation.setLatitude(cameraPosition.target.latitude)
            val position = GeoLocation()
            position.longitude = newLocation.longitude
            position.latitude = newLocation.latitude
            markerLocation = AddressInfo()
            markerLocation!!.coordinate = position
            loadParksAt(newLocation, false, true)
        }
        // Also recorded when the touch condition fails, so the next comparison uses the latest
        // target.
        previousCameraLatLng = cameraPosition.target
    }

    /**
     * Forwarded so the map view can release memory as well.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * First-stage results only move the map. MULTI_MATCH and EXACT_MATCH are handled, and any
     * other status is ignored without a message.
     */
    internal fun onAddressValidated(result: AddressValidationData) {
        val candidates = result.locations

        val matchType = result.addressValidationStatus

        if (matchType == MatchStatus.MULTI_MATCH) {
            handleMultiMatch(candidates)
        } else if (matchType == MatchStatus.EXACT_MATCH) {
            handleExactMatch(candidates)
        }
    }

    /**
     * Expects the error body to parse as an ResponseBodyWrapper. NO_MATCH gets its own
     * message; anything else gets the general one.
     */
    internal fun showValidationError(error: ApiError) {
        // Gson returns null for a null JSON string, which is why the parsed wrapper and its
        // response are read through safe calls.
        val addressResponse =
            Gson().fromJson(error.response, ResponseBodyWrapper::class.java)
        val address = addressResponse?.response
        val errorMessageResId =
            if (address?.addressValidationStatus == MatchStatus.NO_MATCH)
                R.string.gis_error_address_not_found
            else R.string.gis_error_general
        // The dialog's error code comes from the error's status, not from the parsed body.
        ErrorDialogBuilder(context).setErrorCode(error.status.errorCode).setDefaults(-1, errorMessageResId)
            .show()
    }

    /**
     * EXACT_MATCH builds the result from the first candidate and finishes only if isLocationValid
     * accepts it, after passing its location to cacheLocation. A single MULTI_MATCH candidate goes
     * back through selectAddress. Several candidates open a chooser. Any other status does
     * nothing.
     */
    internal fun onAddressSubmitted(result: AddressValidationData) {
        val matchType = result.addressValidationStatus
        if (matchType == MatchStatus.EXACT_MATCH) {
            val locationWrapper = buildLocationWrapper(result)
            if (isLocationValid(locationWrapper)) {
                cacheLocation(locationWrapper.location)
                finishWithResult(locationWrapper)
            }
        } else if (matchType == MatchStatus.MULTI_MATCH) {
            val candidates = result.locations
            if (candidates.size == 1) {
                val location = candidates[0].location
                if (location != null) {
                    selectAddress(location)
                }
            } else {
                showAddressCandidates(candidates)
            }
        }
    }

    /**
     * Resets the RequestState singleton to 0, then runs an AsyncTask. It shows progress, fetches
     * nearby places in the background, builds park copies with icons, and on completion either
     * draws them or applies the fallback or no-park rules. It dismisses the progress dialog in
     * both cases.
     */
    private fun loadNearbyParks(latLng: LatLng, fallbackToDefault: Boolean, showError: Boolean) {
        RequestState.getInstance().setValue(0)
        object : AsyncTask<Any, Void, List<ParkLocation>?>() {

            override fun onPreExecute() {
                super.onPreExecute()
                showProgress(getString(R.string.sr_location_park_loading_parks))
            }

            // params[0] is the LatLng passed to execute below.
            override fun doInBackground(vararg params: Any?): List<ParkLocation>? {
                val equals = params[0] as LatLng
                // Searches by the PARK_DEPARTMENT keyword around the point, passing 5 as the last
                // argument.
                val nearbyParks = placeManager?.getNearbyPlacesByKeyword(
                    PARK_DEPARTMENT, equals.latitude, equals.longitude, 5
                )
                // A null or empty result returns null, which onPostExecute treats as no parks
                // found.
                if (StringUtils.isEmptyList(nearbyParks)) {
                    return null
                }
                // If isAdded() is false, the parks are not built, since their markers could not be
                // shown.
                if (!isAdded()) {
                    return null
                }

                val arrayList = ArrayList<ParkLocation>()

                nearbyParks?.forEach {
                    val parkInfo = ParkLocation()
                    parkInfo.serverId = it.serverId
                    parkInfo.name = it.name
                    parkInfo.category = it.category
                    parkInfo.address = it.address
                    parkInfo.latitude = it.latitude
                    parkInfo.longitude = it.longitude
                    parkInfo.locationId = it.locationId
                    parkInfo.department = it.department
                    parkInfo.parkId = it.parkId
                    // Category lookup runs per park on this background thread and supplies both
                    // the remote icon URL and the serverId used for the bundled fallback icon.
                    val parkCategory = CategoryInfoDao().findByCategory(it.category)
                    var iconUrl: String? = null
                    if (parkCategory != null) {
                        parkInfo.iconURL = parkCategory.iconUrl
                        iconUrl = parkCategory.iconUrl
                    }
                    // A one-element array holds the bitmap loaded for this loop iteration. The
                    // load waits for the result, which is fine on this background thread.
                    val bitmap = arrayOf<Bitmap?>(null)
                    if (context != null) {
                        bitmap[0] = try {
                            // Any exception, including a failed download or a null URL, yields
                            // null and falls through to the bundled icon.
                            Glide.with(context!!).asBitmap().load(iconUrl).submit().get()
                        } catch (e: Exception) {
                            null
                        }
                    }

                    // If no bitmap came back, the bundled icon for the category type is used, and
                    // the generic default icon when there is no category. As a result every
                    // ParkLocation leaves here with a non-null icon, which addParkMarkers relies on.
                    if (bitmap[0] == null) {
                        // For example, a category with serverId 3 whose download failed gets the
                        // dog park drawable, while a park with no category record gets the default
                        // image.
                        val bmp = if (parkCategory != null) getParkIcon(parkCategory.serverId) else null
                        bitmap[0] = bmp ?: BitmapFactory.decodeResource(
                            context!!.resources,
                            R.drawable.img_map_default_icon
                        )
                    }
                    parkInfo.parkBitmap = bitmap[0]
                    arrayList.add(parkInfo)
                }
                return arrayList
            }

            // Empty or null results apply the fallback first and the no-park dialog second. Any
            // other result replaces the markers through showParks.
            override fun onPostExecute(list: List<ParkLocation>?) {
                super.onPostExecute(list)
                if (StringUtils.isEmptyList(list)) {
                    if (fallbackToDefault) {
                        showDefaultLocation(false, showError)
                    } else if (showError) {
                        showNoParkFound()
                    }
                } else {
                    showParks(list)
                }
                dismissProgress()
            }
        }.execute(latLng)
    }

    /**
     * The previously chosen park is drawn scaled to 128 by 172 pixels, and other parks keep their
     * bitmap's own size. bmp!! relies on loadNearbyParks giving every park an icon, and the
     * latitude and longitude must also be non-null. Each marker id is mapped to its park for
     * onMarkerClick.
     */
    private fun addParkMarkers(list: List<ParkLocation>?) {
        if (googleMap == null) return

        val parkId = previousParkInfo?.serverId
        list?.forEach {
            var bmp = it.parkBitmap
            if ((parkId != null) && (parkId == it.serverId)) {
                bmp = if (bmp == null) {
                    null
                } else {
                    Bitmap.createScaledBitmap(bmp, 128, 172, false)
                }
            }
            val icon: Bitmap = bmp!!

            val marker: Marker? = googleMap?.addMarker(
                MarkerOptions().position(
                    LatLng(
                        it.latitude!!, it.longitude!!
                    )
                ).title(
                    it.name
                ).snippet(it.address).icon(
                    BitmapDescriptorFactory.fromBitmap(icon)
                )
            )

            markerMap.put(marker?.id.toString(), it)
            // A null marker is not added to markersList.
            markersList?.add(marker ?: return@forEach)
        }

    }

    /**
     * Removes only the park markers. The current-location marker is not in markersList, so it
     * stays until showCurrentMarker replaces it.
     */
    private fun clearParkMarkers() {
        markerMap.clear()
        markersList?.forEach {
            it.remove()
        }
        markersList?.clear()
    }

    /**
     * Writes the address name, if any, into the search box, then redraws the current marker from a
     * copy of markerLocation.
     */
    private fun updateCurrentLocationMarker() {
        editLocation?.setText(markerLocation?.addressName)
        val location = AddressInfo()
        location.coordinate = markerLocation?.coordinate
        location.addressName = markerLocation?.addressName
        showCurrentMarker(R.string.sr_location_info_window_title_current_location, location)
    }

    /**
     * The order matters: old park markers go first, new ones are added, and the current marker is
     * redrawn last, which also moves the camera.
     */
    internal fun showParks(list: List<ParkLocation>?) {
        clearParkMarkers()
        addParkMarkers(list)
        updateCurrentLocationMarker()
    }

    /**
     * Replaces the single current-location marker and centres the camera on it. If the map is not
     * ready or isAdded() is false, nothing happens.
     */
    private fun showCurrentMarker(descResID: Int, location: AddressInfo) {

        if (googleMap == null) return
        if (!isAdded()) return
        var markerOption: MarkerOptions? = null
        val coordinate: GeoLocation? = location.coordinate
        var latLng: LatLng? = null

        // get the lat/lng and set the marker option
        if (coordinate != null) {
            val changeToLng = coordinate.longitude
            val changeToLat = coordinate.latitude
            if (changeToLng != null && changeToLat != null) {
                latLng = LatLng(changeToLat.toDouble(), changeToLng.toDouble())
            }
        }
        // Without both coordinates, markerOption stays null and no title, snippet or drag flag is
        // set.
        if (latLng != null) {
            markerOption = MarkerOptions().position(latLng)
                .title(
                    getString(
                        descResID
                    )
                ).draggable(true)
        }

        val description = location.addressName
        if (!StringUtils.isBlank(description)) {
            markerOption?.snippet(description)
        }

        // remove the previous marker first
        currentMarker?.remove()
        currentMarker = googleMap?.addMarker(markerOption)
        var position: CameraPosition? = null
        val zoom = googleMap?.cameraPosition?.zoom
        if (zoom != null) {
            // Keeps the user's current zoom and resets tilt and bearing to 0.
            position = CameraPosition(latLng, zoom, 0.0f, 0.0f)
        }
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    /**
     * Expects a non-empty candidate list and takes the first entry as the location. It adds the
     * confirmed park, the response data and the GIS layers. The first layer's pin-drop latitude
     * and longitude are set to empty strings, and when the response has no layers, a one-entry
     * collection with blank pin-drop values is built instead.
     */
    private fun buildLocationWrapper(result: AddressValidationData): RequestData {
        val locationWrapper = RequestData()

        val places = result.locations
        locationWrapper.location = (places[0] as LocationHolder).location
        locationWrapper.parkInfo = currentParkInfo
        locationWrapper.addressValidationResponseData = result.addressValidationResponseData
        val addressInfo = result.serviceRequestSpecificData
        if (addressInfo != null) {
            // The same collection object is stored before the blanking below, so the stored layers
            // show the empty pin-drop values too.
            locationWrapper.gisLayerList = addressInfo.gisLayerList
            addressInfo.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude = ""
            addressInfo.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude = ""
        } else {
            val list = ArrayList<AddressEntry>()
            val newVal = AddressEntry()
            list.add(newVal)

            newVal.pinDropLatitude = ""
            newVal.pinDropLongitude = ""

            val attributes = AddressCollection()
            attributes.gisLayers = list
            locationWrapper.gisLayerList = attributes
        }

        return locationWrapper

    }

    /**
     * Builds a new handler on each call, sets the rationale, and asks only for fine location. On a
     * grant, "Granted" is saved and GPS is checked, and a declined GPS prompt shows the default
     * location whatever fallbackToDefault is. On a denial, "Denied" is saved, the default location
     * is shown, and a snackbar offers to open settings.
     */
    private fun requestLocationPermission(fallbackToDefault: Boolean, showError: Boolean) {
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_current_location))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsGranted(permissions: Array<String>) {
                savePermission(true, "Granted")
                val manager = mKLocationManager
                if (manager != null && !manager.isGpsEnabled(context)) {
                    val locationServiceDialog = GpsPromptDialog()
                    locationServiceDialog.setOnDeclinedListener {
                        showDefaultLocation(true, showError)
                        Toast.makeText(
                            context,
                            R.string.sr_location_error_location_service_disabled,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    locationServiceDialog.show(context)
                } else {
                    startLocationUpdates(fallbackToDefault, showError)
                }
            }

            override fun onPermissionsDenied(permissions: Array<String>) {
                savePermission(true, "Denied")
                // Permission request was denied
                showDefaultLocation(true, showError)
                SnackbarHelper.makeFromResourceInFragment(
                    this@ParkSrLocationFragment,
                    R.string.permission_rationale_current_location,
                    0
                ).setAction(R.string.permission_label_settings) { _ ->
                    permissionRequest?.openSettings(this@ParkSrLocationFragment)
                }.show()
            }
        })
        // Only fine location is requested, although checkLocationPermission and onMapReady also
        // accept coarse.
        permissionRequest?.requestPermissions(this, arrayOf("android.permission.ACCESS_FINE_LOCATION"))
    }

    internal fun showNoParkFound() {
        MessageDialog(-1, R.string.sr_location_park_error_no_park_found).show(context)
    }

    /**
     * One dialog is created on first use and reused afterwards. Later calls only change its
     * message and show it again.
     */
    internal fun showProgress(message: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
        }
        progressDialog?.setMessage(message)
        progressDialog?.show()
    }

    /**
     * Required by OnMarkerDragListener. Only the end of a drag matters here.
     */
    override fun onMarkerDragStart(marker: Marker) {

    }

    /**
     * Passes the previously chosen park and the request wrapper on, so the list can mark the park
     * and return a RequestData.
     */
    private fun openParkList() {
        val bundle = Bundle()
        bundle.putSerializable("org.myla311.extras.previousPark", previousParkInfo)
        ServiceRequests.putWrapper(bundle, wrapper)
        val cls = ParkListActivity::class.java

        val intent = Intent(context, cls)
        intent.putExtra("org.myla311.extra.Arguments", bundle)
        // The result comes back in onActivityResult under REQUEST_CODE_PARK.
        startActivityForResult(intent, REQUEST_CODE_PARK)
    }

    /**
     * Sends the chosen candidate's name and its coordinates, as x then y, with MATCHED status
     * straight to the second stage, so an exact match can finish the request.
     */
    private fun selectAddress(result: AddressInfo) {
        val address = result.coordinate
        val autoAddress = AddressGeocode()
        autoAddress.address = result.addressName
        autoAddress.setCoordinates(ViewUtils.coordinateComma(address?.x, address?.y))
        autoAddress.status = RequestStatus.MATCHED
        submitAddress(autoAddress)
    }

    /**
     * Prepares the shared location provider, and its location and settings requests, before any
     * updates can be asked for. It also creates markersList and placeManager before the view, the
     * map or a park search can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Firstly lets create a location service manager
        mKLocationManager = LocationProvider.getInstance(context)
        mKLocationManager?.createLocationRequest()
        mKLocationManager?.buildLocationSettingsRequest()

        // Markers list
        markersList = ArrayList()

        // Place Manager
        placeManager = NearbyPlaceFinder()
    }

    /**
     * The map and the shared progress dialog are closed before the base class tears down.
     */
    override fun onDestroy() {
        mapView?.onDestroy()
        dismissProgress()
        super.onDestroy()
    }

    /**
     * Without this forwarding, the permission handler's granted and denied callbacks would never
     * run.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Logs the screen to analytics with the request type's name formatted into the screen title,
     * but only while attached to an activity.
     */
    override fun onResume() {
        super.onResume()
        val activity = this.activity
        if (activity != null) {
            AnalyticsUtils.printLog(
                getString(
                    R.string.fragment_park_sr_location,
                    wrapper?.serviceRequestType?.serviceRequestName
                ),
                activity
            )
        }
        mapView?.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            return inflater.inflate(R.layout.fragment_park_sr_location, viewGroup, false)
    }

    /**
     * Saves the map state so onViewCreated can restore it from the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = this.mapView
        if (mapView != null) {
            MapHelper.saveMapState(mapView, outState)
        }
    }

    /**
     * Reads the wrapper, helper and any previous location before initMapView, so they are set when
     * onMapReady runs. It then wires the search box, find button, current-location button,
     * examples text and park list link.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), bundle)
        helper = ServiceRequests.createHelper(wrapper)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitle(R.string.sr_location_park_title)
        getNavigationHost().unlockDrawer()


        val locationWrapper = wrapper?.getArgument("org.myla311.extras.LocationWrapper") as RequestData?
        if (locationWrapper != null) {
            previousLocation = locationWrapper.location
            previousParkInfo = locationWrapper.parkInfo
        }

        mapViewWrapper = view.findViewById<View>(R.id.mapViewWrapper) as MapViewWrapper
        mapView = view.findViewById<View>(R.id.mapView) as MapView

        // Restored before initMapView starts loading the map.
        MapHelper.restoreMapState(mapView, bundle)


        // map
        initMapView()

        editLocation = (view.findViewById<View>(R.id.editAddress) as EditText).also {
            // Only the keyboard's search action runs a search and is consumed; other actions fall
            // through to default handling.
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAddress()

                    true
                } else
                    false
            }
        }
        (view.findViewById<View>(R.id.btnFind) as Button).setOnClickListener { searchAddress() }
        (view.findViewById<View>(R.id.fabCurrentLocation) as FloatingActionButton).setOnClickListener {
            onCurrentLocationClick()
        }

        view.findViewById<View>(R.id.textInfo).setOnClickListener {
            showSearchExamples()
        }

        view.findViewById<View>(R.id.viewParkList).setOnClickListener {
            openParkList()
        }
    }

    /**
     * The map is paused before the base class pauses.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    /**
     * A Play services result retries map setup. An OK park-list result carrying a RequestData is
     * cached and returned as is, without isLocationValid. A cancelled result or missing data
     * leaves the user here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PLAY_SERVICE) {
            initMapView()
        } else if (requestCode == REQUEST_CODE_PARK && resultCode == Activity.RESULT_OK) {
            val locationWrapper =
                data?.getSerializableExtra("org.myla311.extras.LocationWrapper") as RequestData?
            if (locationWrapper != null) {
                cacheLocation(locationWrapper.location)
                finishWithResult(locationWrapper)
            }
        }
    }

    /**
     * Uses no fallback and shows errors, so failures show messages instead of moving to the
     * default location.
     */
    private fun onCurrentLocationClick() {
        KeyboardUtils.hideKeyboard(editLocation)
        locateUser(false, true)
    }

    /**
     * Required by OnMarkerDragListener. Only the end of a drag matters here.
     */
    override fun onMarkerDrag(marker: Marker) {

    }

    /**
     * Markers not in markerMap, such as the current-location marker, return false so the map keeps
     * its default click handling. A park marker asks for confirmation, and a yes stores the park
     * and submits its address. The click is then consumed.
     */
    override fun onMarkerClick(marker: Marker): Boolean {

        val parkInfo = markerMap[marker.id] ?: return false
        val description = parkInfo.name
        // The park's address is formatted into the confirmation message.
        val message = getString(R.string.sr_location_park_report_on_park).format(parkInfo.address)
        var info = MessageDialog(description, message)

        info.setPositiveText(R.string.common_yes)
        info.setNegativeText(R.string.common_no)
        info.setOnClickListener(object : MessageDialog.OnDialogButtonListener {
            override fun onNegative() {

            }

            override fun onPositive() {
                currentParkInfo = parkInfo
                submitPark(parkInfo)
            }
        })

        info.show(context)

        return true
    }

    /**
     * Submits only the park's address text with NEW status and empty coordinates, straight to the
     * second stage. currentParkInfo must already be set so buildLocationWrapper can include the
     * park.
     */
    internal fun submitPark(parkInfo: ParkLocation) {
        val autoAddress = AddressGeocode()
        autoAddress.address = parkInfo.address
        autoAddress.setCoordinates("")
        autoAddress.status = RequestStatus.NEW
        submitAddress(autoAddress)
    }

    /**
     * The dropped position becomes markerLocation, with coordinates only, and parks are reloaded
     * there with no fallback and errors shown.
     */
    override fun onMarkerDragEnd(marker: Marker) {

        val newLocation = LatLng2()
        newLocation.setLongitude(marker.position.longitude)
        newLocation.setLatitude(marker.position.latitude)
        val position = GeoLocation()
        position.longitude = newLocation.longitude
        position.latitude = newLocation.latitude
        markerLocation = AddressInfo()
        markerLocation!!.coordinate = position
        loadParksAt(newLocation, false, true)
    }

    /**
     * PARK_DEPARTMENT is the keyword for the nearby search, and the two request codes tell the
     * results apart in onActivityResult.
     */
    companion object {
        private const val PARK_DEPARTMENT = "RAP"
        private const val REQUEST_CODE_PARK = 7007
        private const val REQUEST_CODE_PLAY_SERVICE = 5001
    }
}
