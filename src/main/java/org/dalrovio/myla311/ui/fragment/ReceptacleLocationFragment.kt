/*
 * Lets the user pick a public street receptacle on a map and returns it, with its validated
 * address, to the calling activity. The search centre comes from a location stored in the request
 * arguments, a device location fix, a typed address, or the saved or default location. Each centre
 * triggers a radius lookup whose results become clickable markers. A marker click reverse geocodes
 * the receptacle through the same address validation call that typed searches use. Once the user
 * confirms and the request type's check passes, the location is cached and the activity finishes
 * with the result. Network callbacks check isAdded before touching the UI because they can arrive
 * after the fragment has left its activity.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import com.welmelio.android.support.app.NavigationIcon
import com.welmelio.android.support.widget.SnackbarHelper
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import lib.support.ui.core.NavigationMode
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.dialog.GpsPromptDialog
import org.dalrovio.myla311.dialog.LocationListDialog
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.dialog.ReceptacleConfirmDialog
import org.dalrovio.myla311.location.LatLng2
import org.dalrovio.myla311.location.LocationProvider
import org.dalrovio.myla311.map.BoundaryLoadTask
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestType
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model3.Receptacle
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.remotedatasource.ResepticleSuggestionApi
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.repository.ServiceMediaRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.GeometryDistance
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.ErrorHandler
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.MapHelper
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.widget.EditText

/**
 * Location screen of the public street receptacle request (route 06). Receptacles are loaded
 * around the GPS fix, a typed address, or the saved or default location. A tapped receptacle is
 * reverse geocoded, confirmed by the user and handed back to the form with its address.
 */
class ReceptacleLocationFragment : LocationSettingsFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Set only in onMapReady; marker and camera helpers do nothing while it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Rebuilt in onViewCreated from the arguments or saved state, and written back in
     * onSaveInstanceState and in the result intent.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    private var helper: FormFieldPresenter<ServiceRequest2>? = null
    /**
     * Kept so onRequestPermissionsResult can forward the system's answer to the handler that
     * asked.
     */
    private var permissionRequest: PermissionHandler<Fragment>? = null
    private var mKLocationManager: LocationProvider? = null
    /**
     * Kept so onDestroy can stop the updates that startLocationRequest began; each new request
     * replaces it.
     */
    private var mLocationCallback: LocationCallback? = null
    /**
     * One instance overwritten in place by every lookup rather than reassigned.
     */
    private val currentLocation = LatLng2()
    /**
     * The single location pin; it is removed before a new one is added.
     */
    private var currentMarker: Marker? = null
    /**
     * Maps a marker id to its receptacle so onMarkerClick can tell receptacle markers from the
     * location pin.
     */
    private val markerMap = HashMap<String, Receptacle>()
    /**
     * Holds the same markers as markerMap, so they can be removed from the map on the next search.
     */
    private val markersList = ArrayList<Marker>()
    /**
     * The last clicked receptacle, read later by confirmReceptacle when the reverse geocode
     * answers.
     */
    private var currentReceptacle: Receptacle? = null

    companion object {
        /**
         * Identifies the return from the Play services resolution screen in onActivityResult.
         */
        private const val REQUEST_CODE_PLAY_SERVICE = 5001
        // Search radius, in metres, sent with every receptacle lookup.
        private const val RECEPTACLE_SEARCH_DISTANCE = "150"
    }

    fun getLocationManager(): LocationProvider? = mKLocationManager

    fun getLocationCallback(): LocationCallback? = mLocationCallback

    /**
     * Returns the live instance, so a holder sees later lookups change it.
     */
    fun getCurrentLocation(): LatLng2 = currentLocation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The location request and settings request are built here, before any call to
        // startLocationRequest uses the provider.
        mKLocationManager = LocationProvider.getInstance(context)
        mKLocationManager?.createLocationRequest()
        mKLocationManager?.buildLocationSettingsRequest()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sr_streetlight_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the wrapper from savedInstanceState when it exists, so a recreated screen keeps
        // its request.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitleRes(R.string.sr_location_public_street_receptacles_title)
        // Map state is restored before setupMap asks for the map asynchronously.
        MapHelper.restoreMapState(view.findViewById(R.id.mapView), savedInstanceState)
        setupMap()

        // Both the keyboard's search action and the search button run the same address search;
        // other editor actions return false, so default handling proceeds.
        view.findViewById<EditText>(R.id.searchField).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEnteredAddress()
                true
            } else {
                false
            }
        }
        view.findViewById<Button>(R.id.searchButton).setOnClickListener { searchEnteredAddress() }
        view.findViewById<FloatingActionButton>(R.id.gpsButton).setOnClickListener { useCurrentGpsLocation() }
        view.findViewById<TextView>(R.id.examplesText).setOnClickListener {
            MessageDialog2(-1, R.string.sr_location_search_examples).show(context)
        }
    }

    /**
     * setupMap runs again when this code returns, so the map appears if the problem was resolved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Play services check is retried after the user returns from its fix-it screen.
        if (requestCode == REQUEST_CODE_PLAY_SERVICE) {
            setupMap()
        }
    }

    private fun setupMap() {
        // Returns whether Play services are usable; the callback passed here finishes the host
        // activity. When usable, the map is requested and onMapReady continues the flow; otherwise
        // the map view is hidden.
        val granted = MapHelper.checkPlayServices(activity, this, REQUEST_CODE_PLAY_SERVICE) { _ ->
            activity?.finish()
        }
        val mapView = view?.findViewById<MapView>(R.id.mapView)
        if (granted) {
            mapView?.getMapAsync(this)
            mapView?.visibility = View.VISIBLE
        } else {
            mapView?.visibility = View.GONE
        }
    }

    /**
     * A null map leaves the screen without markers or a location fetch.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap == null) {
            return
        }
        this.googleMap = googleMap
        googleMap.uiSettings?.setRotateGesturesEnabled(false)
        googleMap.setOnMarkerClickListener(this)
        // Boundary loading starts here alongside the receptacle lookup below.
        BoundaryLoadTask(context, googleMap).execute()

        // A location chosen earlier is shown again; otherwise the device location is asked for,
        // falling back to the saved or default location.
        val previous = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper")
        val coordinate = previous?.location?.coordinate
        if (coordinate?.latitude != null && coordinate.longitude != null) {
            val latLng = LatLng2()
            latLng.latitude = coordinate.latitude
            latLng.longitude = coordinate.longitude
            // Errors are shown, but there is no fallback, because the user chose this point.
            relayFetchReceptaclesAtCoordinates(latLng, false, true)
        } else {
            // On first display, a failed fix falls back quietly; errors stay hidden so the user is
            // not shown a dialog before doing anything.
            requestCurrentLocation(true, false)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AnalyticsUtils.printLog(getString(R.string.sr_location_public_street_receptacles_title), it) }
        // MapView needs the host's lifecycle calls forwarded to it; onPause, onDestroyView,
        // onDestroy and onLowMemory do the same.
        view?.findViewById<MapView>(R.id.mapView)?.onResume()
    }

    override fun onPause() {
        view?.findViewById<MapView>(R.id.mapView)?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Location updates are stopped here, so the provider does not keep calling into a
        // destroyed fragment.
        mLocationCallback?.let { mKLocationManager?.stopLocationUpdates(it) }
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.mapView)?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ServiceRequests.putWrapper(outState, wrapper)
        view?.findViewById<MapView>(R.id.mapView)?.let { MapHelper.saveMapState(it, outState) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onRequestPermissionsResult(this, requestCode, arrayOf(*permissions), grantResults)
    }

    /**
     * Only the main navigation button goes back, but true is returned for every view, marking the
     * click as handled.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        if (v.id == R.id.btnMainNavigation) {
            activity?.onBackPressed()
        }
        return true
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The location pin has no receptacle and keeps the map's default handling.
        val receptacle = markerMap[marker.id] ?: return false
        currentReceptacle = receptacle
        val location = AddressGeocode()
        // Coordinates go as "longitude,latitude", the same x,y order as coordinateComma, with
        // REVERSED status so the service looks up the address at this point.
        location.setCoordinates(receptacle.longitude + "," + receptacle.latitude)
        location.setStatus(RequestStatus.REVERSED)
        validateAddress(location, true)
        return true
    }

    /**
     * Loads the receptacles around the given point and centres the map on it. On failure the
     * saved or default location is tried when fallbackToDefault is set, otherwise the error is
     * shown when showErrors is set.
     */
    fun relayFetchReceptaclesAtCoordinates(latLng: LatLng2, fallbackToDefault: Boolean, showErrors: Boolean) {
        // When offline, the method stops before currentLocation, the pin or the camera change.
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(context)
            return
        }
        currentLocation.latitude = latLng.latitude
        currentLocation.longitude = latLng.longitude
        // The pin and camera move right away, before the lookup answers, so the map is centred
        // even if the lookup fails.
        showLocationMarker(latLng)
        val request = GeometryDistance()
        // The geometry is "longitude,latitude", sent with the fixed radius.
        request.geometry = ViewUtils.coordinateComma(latLng.longitude, latLng.latitude)
        request.distance = RECEPTACLE_SEARCH_DISTANCE
        // The progress object gets this reference, and both callbacks dismiss whatever dialog it
        // holds by the time they run.
        val dialogRef = AtomicReference<ProgressDialog?>()
        single(ReceptacleListProvider(ServiceMediaRepository(ResepticleSuggestionApi()), request),
                ReceptacleLoadingProgress(dialogRef, this), { response ->
            dialogRef.get()?.dismiss()
            if (isAdded()) {
                val receptacles = ArrayList<Receptacle>()
                // A response without features leaves the list empty, which still clears the
                // previous markers.
                response.response?.features?.forEach { feature -> receptacles.add(Receptacle(feature)) }
                addReceptacleMarkers(receptacles)
            }
        }, { error ->
            dialogRef.get()?.dismiss()
            if (isAdded()) {
                // Example: a GPS fix with fallbackToDefault set fails, so the saved or default
                // point is tried with fallback off; if that fails too, the error is shown only
                // when showErrors is set.
                if (fallbackToDefault) {
                    fetchAtSavedLocation(false, showErrors)
                } else if (showErrors) {
                    ErrorHandler.showError(context, error, null, request)
                }
            }
        })
    }

    /**
     * Falls back to the GPS provider's last fix when a location update brought none.
     */
    fun relayFetchGpsLocation(fallbackToDefault: Boolean, showErrors: Boolean) {
        // Asks the provider for the last fix from the "gps" provider.
        val coordinates = mKLocationManager?.getLastKnownLatLng("gps")
        if (coordinates != null) {
            relayFetchReceptaclesAtCoordinates(coordinates, fallbackToDefault, showErrors)
        } else {
            if (fallbackToDefault) {
                // Passes true on, so a failed lookup at the saved point is followed by one more
                // attempt at the same point with fallback off.
                fetchAtSavedLocation(true, showErrors)
            }
            // The toast is shown whether or not a fallback was started.
            Toast.makeText(context, R.string.sr_location_error_gps_location_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the cached location when it has a coordinate, otherwise the configured default
     * coordinates.
     */
    private fun fetchAtSavedLocation(fallbackToDefault: Boolean, showErrors: Boolean) {
        val latLng = LatLng2()
        val saved = getCachedLocation()
        if (saved?.coordinate != null) {
            latLng.latitude = saved.coordinate?.latitude
            latLng.longitude = saved.coordinate?.longitude
        } else {
            val configuration = ConfigurationDao.getConfiguration()
            latLng.latitude = configuration.defaultLatitude
            latLng.longitude = configuration.defaultLongitude
        }
        relayFetchReceptaclesAtCoordinates(latLng, fallbackToDefault, showErrors)
    }

    private fun showLocationMarker(latLng: LatLng2) {
        val map = googleMap ?: return
        val position = LatLng(latLng.latitude, latLng.longitude)
        currentMarker?.remove()
        // The pin has no entry in markerMap, so clicking it shows its title window instead of
        // starting a receptacle lookup.
        currentMarker = map.addMarker(MarkerOptions().position(position)
                .title(getString(R.string.sr_location_info_window_title_current_location)))
        // Zoom level 18 frames the immediate street area.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 18f))
    }

    private fun addReceptacleMarkers(receptacles: List<Receptacle>) {
        val map = googleMap ?: return
        // Markers of an earlier search no longer answer clicks.
        markerMap.clear()
        markersList.forEach { it.remove() }
        markersList.clear()
        val icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
        receptacles.forEach { receptacle ->
            val lat = receptacle.latitude?.toDoubleOrNull()
            val lng = receptacle.longitude?.toDoubleOrNull()
            if (lat != null && lng != null) {
                val marker = map.addMarker(MarkerOptions().position(LatLng(lat, lng))
                        .title(receptacle.receptacleId).icon(icon))
                // Keyed by the id the map assigned, which onMarkerClick looks up.
                markerMap[marker.id] = receptacle
                markersList.add(marker)
            }
        }
    }

    private fun validateAddress(location: AddressGeocode, forReceptacle: Boolean) {
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(context)
            return
        }
        val addressRequest = AddressRequest()
        addressRequest.setAddressRequest(location)
        val detail = ServiceRequestType()
        // The service request type and department travel with the address so the response can
        // carry request-specific GIS data.
        detail.setSrType(wrapper?.serviceRequestType?.type?.asString)
        detail.setDepartment(wrapper?.serviceRequestType?.department?.asString)
        val request = AddressAndDetailRequest()
        request.setAddressRequestData(addressRequest)
        request.setRequestSpecificDetail(detail)
        val dialogRef = AtomicReference<ProgressDialog?>()
        single(DataSourceFactory(RequestRepository(GisDataSource()), request),
                AddressValidationProgress(dialogRef, this), { response: ResponseBodyWrapper ->
            dialogRef.get()?.dismiss()
            if (isAdded()) {
                response.response?.let { handleAddressResult(it, forReceptacle) }
            }
        }, { error: ApiError ->
            dialogRef.get()?.dismiss()
            if (isAdded()) {
                // A response body on the error is parsed as a wrapper, so the error handler can
                // show the service's own details; without one, null is passed.
                val body: ResponseBodyWrapper? = error.response?.let { Gson().fromJson(it, ResponseBodyWrapper::class.java) }
                ErrorHandler.showError(context, error, body, request)
            }
        })
    }

    /**
     * A receptacle lookup (forReceptacle) ends in the confirmation dialog; an address search loads
     * the receptacles around the matched address. Several matches are offered in a list first.
     */
    private fun handleAddressResult(data: AddressValidationData, forReceptacle: Boolean) {
        // Entries without a location are dropped before any decision; for example, a multi-match
        // of three with one empty shows two choices.
        val locations = data.locations.mapNotNull { it.location }
        // An exact match with no usable location falls through to the not-found dialog.
        if (data.addressValidationStatus == MatchStatus.EXACT_MATCH && locations.isNotEmpty()) {
            if (forReceptacle) {
                confirmReceptacle(data, locations[0])
            } else {
                fetchAt(locations[0])
            }
        } else if (data.addressValidationStatus == MatchStatus.MULTI_MATCH && locations.isNotEmpty()) {
            val dialog = LocationListDialog()
            dialog.setLocations(locations)
            dialog.setOnLocationSelectedListener { location ->
                if (forReceptacle) {
                    // The chosen address is validated again as MATCHED, which answers with an
                    // exact match.
                    val matched = AddressGeocode()
                    matched.setAddress(location.addressName)
                    matched.setCoordinates(ViewUtils.coordinateComma(location.coordinate?.x, location.coordinate?.y))
                    matched.setStatus(RequestStatus.MATCHED)
                    validateAddress(matched, true)
                } else {
                    // For an address search, the chosen match becomes the new search centre at
                    // once.
                    fetchAt(location)
                }
            }
            dialog.show(context)
        } else {
            ErrorDialogBuilder(context).setDefaults(-1, R.string.gis_error_address_not_found).show()
        }
    }

    /**
     * A location missing either coordinate is ignored without a message.
     */
    private fun fetchAt(location: AddressInfo) {
        val latLng = LatLng2()
        latLng.latitude = location.coordinate?.latitude
        latLng.longitude = location.coordinate?.longitude
        if (latLng.latitude != null && latLng.longitude != null) {
            relayFetchReceptaclesAtCoordinates(latLng, false, true)
        }
    }

    private fun confirmReceptacle(data: AddressValidationData, location: AddressInfo) {
        // Does nothing if no receptacle was clicked, so no dialog appears.
        val receptacle = currentReceptacle ?: return
        val dialog = ReceptacleConfirmDialog(location.addressName, receptacle.receptacleId, receptacle.fieldExp1)
        dialog.setOnButtonClickListener(object : ReceptacleConfirmDialog.ReceptacleConfirmationListener {
            override fun onYes() {
                dialog.dismissDialog()
                val result = RequestData()
                result.location = location
                result.receptacleInfo = receptacle
                result.addressValidationResponseData = data.addressValidationResponseData
                result.gisLayerList = data.serviceRequestSpecificData?.gisLayerList
                // The location is cached and returned only after the request type's check accepts
                // it; otherwise the dialog is closed and the user stays on the map.
                if (checkGisResult(result)) {
                    cacheLocation(location)
                    returnResult(result)
                }
            }

            override fun onNo() {
                dialog.dismissDialog()
            }
        })
        dialog.show(context)
    }

    /**
     * The request type's helper accepts the location with code 311; any other code is shown.
     */
    private fun checkGisResult(data: RequestData): Boolean {
        // Example: 311 returns true; 500 shows the general GIS error with code 500 and returns
        // false; null returns false with no dialog.
        val code = helper?.measure(wrapper, data)
        if (code == null || code != 311) {
            if (code != null) {
                ErrorDialogBuilder(context).setDefaults(-1, R.string.gis_error_general).setErrorCode(code).show()
            }
            return false
        }
        return true
    }

    private fun returnResult(data: RequestData) {
        val hostActivity: Activity = activity ?: return
        val intent = Intent()
        // Uses the same extras key that onMapReady reads, so reopening the screen with this data
        // centres on it again.
        intent.putExtra("org.myla311.extras.LocationWrapper", data)
        ServiceRequests.putWrapper(intent, wrapper)
        hostActivity.setResult(Activity.RESULT_OK, intent)
        androidx.core.app.ActivityCompat.finishAfterTransition(hostActivity)
    }

    private fun requestCurrentLocation(fallbackToDefault: Boolean, showErrors: Boolean) {
        val request = PermissionHandlerFactory.create()
        // Stored before requestPermissions so the result forwarded in onRequestPermissionsResult
        // reaches this handler.
        permissionRequest = request
        request.setRationale(getText(R.string.permission_rationale_current_location))
        request.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsDenied(permissions: Array<String>?) {
                // Denial still allows the fallback fetch and offers a shortcut to the app settings
                // through the snackbar action.
                savePermission(true, "Denied")
                if (fallbackToDefault) {
                    fetchAtSavedLocation(false, showErrors)
                }
                SnackbarHelper.makeFromResourceInFragment(this@ReceptacleLocationFragment, R.string.permission_rationale_current_location, Snackbar.LENGTH_LONG)
                        .setAction(R.string.permission_label_settings) { permissionRequest?.openSettings(this@ReceptacleLocationFragment) }
                        .show()
            }

            override fun onPermissionsGranted(permissions: Array<String>?) {
                savePermission(true, "Granted")
                // GPS switched off: the user is asked to enable it, and cancelling falls back.
                if (mKLocationManager?.isGpsEnabled(context) == false) {
                    val dialog = GpsPromptDialog()
                    dialog.setOnCancelListener {
                        if (fallbackToDefault) {
                            fetchAtSavedLocation(false, showErrors)
                        }
                        Toast.makeText(context, R.string.sr_location_error_location_service_disabled, Toast.LENGTH_SHORT).show()
                    }
                    dialog.show(context)
                } else {
                    // Location is enabled, so updates start directly.
                    startLocationRequest(fallbackToDefault, showErrors)
                }
            }
        })
        request.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    private fun startLocationRequest(fallbackToDefault: Boolean, showErrors: Boolean) {
        // Shows a dialog the user cannot cancel, and hands it to the callback together with the
        // fallback and error flags.
        val dialog = ProgressDialog(context)
        dialog.setCancelable(false)
        dialog.setMessage(getString(R.string.sr_location_public_street_receptacles_loading_receptacles))
        dialog.show()
        mLocationCallback = LocationUpdateCallback(dialog, this, fallbackToDefault, showErrors)
        mKLocationManager?.startLocationUpdates(mLocationCallback)
    }

    private fun useCurrentGpsLocation() {
        activity?.let { AnalyticsUtils.fireEvent(it, "sr_get_gps_location", null) }
        KeyboardUtils.hideKeyboard(view?.findViewById(R.id.searchField))
        // A button press does not fall back, and it shows errors, because the user asked for this
        // location.
        requestCurrentLocation(false, true)
    }

    private fun searchEnteredAddress() {
        KeyboardUtils.hideKeyboard(view?.findViewById(R.id.searchField))
        // Trims spaces and control characters, then rejects blank input with a toast before any
        // network call.
        val address = view?.findViewById<EditText>(R.id.searchField)?.text?.toString()?.trim { it <= ' ' }
        if (address == null || StringUtils.isBlank(address)) {
            Toast.makeText(context, R.string.sr_location_error_enter_location, Toast.LENGTH_SHORT).show()
            return
        }
        val params = HashMap<String, Any>()
        params["address"] = address
        activity?.let { AnalyticsUtils.fireEvent(it, "sr_address_search", params) }
        val location = AddressGeocode()
        location.setAddress(address)
        // Coordinates are left empty and the status is NEW, so the service geocodes the typed
        // text; the result recentres the search instead of confirming a receptacle.
        location.setCoordinates("")
        location.setStatus(RequestStatus.NEW)
        validateAddress(location, false)
    }
}
