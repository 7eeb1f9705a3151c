/*
 * Lets the user pick a streetlight on a map for a service request and sends the chosen location
 * back to the calling activity. Each search source (a typed address, the device location, a
 * dragged pin, a camera move, a location passed in the arguments, or a cached or configured
 * default) builds a StreetlightSearch and goes through searchStreetlights. Its response either
 * draws streetlight markers plus one location pin, or asks the user to choose among several
 * matches. Tapping a maintained streetlight and confirming reverse geocodes it through
 * validateAddress; an exact match that passes checkGisResult is cached and returned with
 * RESULT_OK. The fallbackToDefault and showErrors flags are passed unchanged through each
 * streetlight search and decide what happens when it fails.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import lib.support.ui.core.NavigationMode
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import com.LA.MyLA311.R
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welmelio.android.support.app.NavigationIcon
import com.welmelio.android.support.widget.SnackbarHelper
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.remotedatasource.GisLookupApi
import org.dalrovio.myla311.dialog.GpsPromptDialog
import org.dalrovio.myla311.dialog.LocationListDialog
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.repository.ServiceHistoryRepository
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.dao.StreetLightRadiusDao
import org.dalrovio.myla311.location.LatLng2
import org.dalrovio.myla311.location.LocationProvider
import org.dalrovio.myla311.map.BoundaryLoadTask
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.GeoLocation
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestType
import org.dalrovio.myla311.model.StreetlightRequest as StreetlightSearch
import org.dalrovio.myla311.model.StreetlightResponse
import org.dalrovio.myla311.model.StreetlightRequestWrapper
import org.dalrovio.myla311.model.ServiceRequestDetails
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.request.StreetlightRequest
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.AddressEntry
import org.dalrovio.myla311.complaints.AddressCollection
import org.dalrovio.myla311.model.photo.PreviousLocation
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model3.Streetlight
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.ErrorHandler
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.MapHelper
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.MapViewWrapper

/**
 * The fragment registers itself as the map's ready, marker drag, marker click and camera change
 * listener, so the map drives most searches through the overrides below.
 */
class StreetlightLocationFragment : LocationSettingsFragment(), OnMapReadyCallback, GoogleMap.OnMarkerDragListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener {


    /**
     * Stays null until onMapReady runs; marker methods return early and getSearchRadius uses its
     * default of 800 while it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds only the drawn streetlight markers, never the location pin, and is kept in step with
     * markerMap; it is created in onCreate, before any marker can be added.
     */
    private var markersList: MutableList<Marker>? = null
    /**
     * Consulted in onCameraChange, where isLastEventUp must be true before a camera move may start
     * a search.
     */
    private var mapViewWrapper: MapViewWrapper? = null
    /**
     * Zoom used when the camera is moved to the location pin; starts at 18, and onCameraChange
     * replaces it with the current zoom, raised to 16 if lower.
     */
    private var zoomLevel: Float = 18.0f
    /**
     * Camera target from the previous camera change; null until the first change, so the first
     * change is only recorded and starts no search.
     */
    private var previousCameraLatLng: LatLng? = null
    /**
     * Kept so onRequestPermissionsResult and the Settings snackbar action can reach the handler
     * created in requestLocationPermission.
     */
    private var permissionRequest: PermissionHandler<Fragment>? = null
    /**
     * Request state read from the arguments or saved state; supplies the service type and
     * department for both request kinds and is put back into the result intent.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    /**
     * Location from an earlier result of this screen; when set, onMapReady searches around it
     * first.
     */
    private var previousLocation: AddressInfo? = null
    /**
     * Streetlight chosen earlier; addStreetlightMarkers draws the energized or as-built
     * streetlight with this ID using the red icon.
     */
    private var previousStreetlightInfo: Streetlight? = null
    /**
     * The single location pin shown by showLocationMarker; onCameraChange also uses its position
     * to ignore camera moves that land on it.
     */
    private var currentMarker: Marker? = null
    /**
     * Created anew by createLocationCallback before each update request, and passed to
     * stopLocationUpdates once the first result arrives.
     */
    private var mLocationCallback: LocationCallback? = null
    private var helper: FormFieldPresenter<ServiceRequest2>? = null
    /**
     * One dialog is created lazily and reused for every request, and dismissed again in onDestroy.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Maps a map marker ID to the streetlight it shows, so onMarkerClick can tell streetlight
     * markers from the location pin.
     */
    private val markerMap = HashMap<String, Streetlight>()
    private var mKLocationManager: LocationProvider? = null
    /**
     * Set when the user confirms a streetlight; buildAddressFromRequest copies it and its
     * coordinates into the returned data.
     */
    private var currentStreetlightInfo: Streetlight? = null

    companion object {
        private const val REQUEST_CODE_PLAY_SERVICE = 5001
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_CODE_PLAY_SERVICE is the request code passed to the Play services check in
        // setupMap, so the check is retried after the user returns.
        if (requestCode == REQUEST_CODE_PLAY_SERVICE) {
            setupMap()
        }
    }

    /**
     * The location request and settings request are built once here, before any call to
     * startLocationUpdates can need them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mKLocationManager = LocationProvider.getInstance(context)
        mKLocationManager?.createLocationRequest()
        mKLocationManager?.buildLocationSettingsRequest()
        markersList = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sr_streetlight_location, container, false)
    }

    /**
     * Finishes map setup and starts the first search; runs after setupMap called getMapAsync, so
     * previousLocation from onViewCreated is already set.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap == null) {
            return
        }

        this.googleMap = googleMap
        // The My Location button is enabled only when fine or coarse location is granted; with
        // neither, it is turned off.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            googleMap.uiSettings?.setMyLocationButtonEnabled(false)
        } else {
            googleMap.setMyLocationEnabled(false)
            googleMap.uiSettings?.setMyLocationButtonEnabled(true)
        }
        googleMap.uiSettings?.setRotateGesturesEnabled(false)
        // Registers this fragment for camera change, marker click and marker drag events.
        googleMap.setOnMarkerDragListener(this)
        googleMap.setOnCameraChangeListener(this)
        googleMap.setOnMarkerClickListener(this)
        // Starts the boundary overlay load on the map in a separate task.
        BoundaryLoadTask(context, googleMap).execute()

        // Picks the first search: the earlier result location, otherwise the PreviousLocation
        // argument, otherwise the device location, falling back to the cached or default location
        // and showing no errors.
        if (previousLocation != null) {
            searchStreetlightsAt(previousLocation!!, false, true)
        } else {
            val previousLocation = wrapper?.getArgument("org.myla311.extras.PreviousLocation") as PreviousLocation?
            if (previousLocation != null) {
                searchPreviousLocation(previousLocation, false, true)
            } else {
                requestPermissionForLocation(true, false)
            }
        }

    }

    /**
     * The MapView needs the host's lifecycle events; this and the pause, resume, low-memory and
     * save-state overrides pass them on.
     */
    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        dismissProgressDialog()
        super.onDestroy()
    }

    override fun onPause() {
        view?.findViewById<MapView>(R.id.mapView)?.onPause()
        super.onPause()
    }

    /**
     * Forwards the result to the handler so its granted or denied callback from
     * requestLocationPermission runs.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        val hostActivity = activity
        if (hostActivity != null) {
            AnalyticsUtils.printLog(getString(R.string.fragment_street_light_location), hostActivity)
        }
        view?.findViewById<MapView>(R.id.mapView)?.let { it.onResume() }
    }

    /**
     * Saves the map state so that onViewCreated can restore it through MapHelper.restoreMapState
     * on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.let { v ->
            v.findViewById<MapView>(R.id.mapView)?.let {
                MapHelper.saveMapState(v.findViewById(R.id.mapView), outState)
            }
        }
    }

    /**
     * Order matters: wrapper and previous location are read and the map state restored before
     * setupMap, because onMapReady relies on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the request from saved state or arguments, then creates the helper that
        // checkGisResult later uses to validate results.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitleRes(R.string.sr_location_streetlight_title)
        navigationHost.unlockDrawer()
        // Reads the same extra that returnResult writes, so reopening the screen restores the
        // earlier location and streetlight.
        val locationData = wrapper?.getArgument("org.myla311.extras.LocationWrapper") as RequestData?
        previousLocation = locationData?.location
        previousStreetlightInfo = locationData?.streetlightInfo
        mapViewWrapper = view.findViewById<View>(R.id.mapViewWrapper) as MapViewWrapper
        MapHelper.restoreMapState(this.view?.findViewById(R.id.mapView), savedInstanceState)
        setupMap()

        // Both the keyboard search action and the search button go through searchEnteredAddress;
        // any other editor action is left unhandled.
        view.findViewById<org.dalrovio.myla311.widget.EditText>(R.id.searchField)!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEnteredAddress()
                true
            } else {
                false
            }
        }
        view.findViewById<Button>(R.id.searchButton)!!.setOnClickListener { searchEnteredAddress() }
        view.findViewById<FloatingActionButton>(R.id.gpsButton)!!.setOnClickListener { useCurrentGpsLocation() }
        view.findViewById<TextView>(R.id.examplesText)!!.setOnClickListener { showSearchExamples() }
    }

    /**
     * Shows and loads the map only when MapHelper.checkPlayServices passes; its callback finishes
     * the activity, and onActivityResult retries this check.
     */
    private fun setupMap() {
        val granted = MapHelper.checkPlayServices(activity, this, REQUEST_CODE_PLAY_SERVICE) { _ ->
            activity?.finish()
        }

        if (granted) {
            view?.findViewById<MapView>(R.id.mapView)?.getMapAsync(this)
            view?.findViewById<FrameLayout>(R.id.mapView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<FrameLayout>(R.id.mapView)?.visibility = View.GONE
        }
    }

    /**
     * Starts a streetlight search when the user has moved the map to a new spot, skipping moves
     * that land on the location pin or barely change the target.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        if (mapViewWrapper != null && mapViewWrapper!!.isLastEventUp() && previousCameraLatLng != null) {
            // Coordinates are compared as strings with four decimals rounded up, e.g. 34.05221
            // becomes "34.0523" and -118.24371 becomes "-118.2437".
            val df = DecimalFormat("#.####")
            df.roundingMode = RoundingMode.CEILING
            val newLat = df.format(cameraPosition.target.latitude)
            val newLng = df.format(cameraPosition.target.longitude)

            // A move ending on the location pin's rounded position returns early, without updating
            // previousCameraLatLng.
            if (currentMarker != null) {
                val currentLat = df.format(currentMarker?.position?.latitude)
                if (currentLat == newLat) {
                    val currentLng = df.format(currentMarker?.position?.longitude)
                    if (currentLng == newLng) {
                        return
                    }
                }
            }

            // A target equal to the previous one after rounding only updates previousCameraLatLng,
            // so small drifts start no search.
            val preLat = df.format(previousCameraLatLng?.latitude)
            if (preLat == newLat) {
                val preLng = df.format(previousCameraLatLng?.longitude)
                if (preLng == newLng) {
                    previousCameraLatLng = cameraPosition.target
                    return
                }
            }

            // zoomLevel never drops below 16, but the search runs only at zoom 16 or more; at
            // 14.5, zoomLevel becomes 16 and no search starts.
            val newZoomLevel = cameraPosition.zoom
            zoomLevel = if (newZoomLevel < 16f) 16f else newZoomLevel
            if (newZoomLevel >= 16f) {
                val latLng = LatLng2()
                latLng.longitude = cameraPosition.target.longitude
                latLng.latitude = cameraPosition.target.latitude
                searchGpsCoordinates(latLng, false, true)
            }
        }
        // Recorded for every camera change, including those ignored because mapViewWrapper is null
        // or isLastEventUp is false.
        previousCameraLatLng = cameraPosition.target

    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.mapView)?.onLowMemory()
    }

    /**
     * Returning false for markers missing from markerMap, such as the location pin, leaves the
     * map's default click handling in place.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val info = markerMap[marker.id] ?: return false
        // Streetlights not maintained by this service only show an information dialog; others ask
        // whether to report on them.
        if ("Not BSL Maintained" == info.status) {
            val title = getString(R.string.sr_location_streetlight_streetlight_id, info.streetlightId)
            val msg = getString(R.string.sr_location_streetlight_streetlight_status_not_bsl)
            MessageDialog(title, msg).show(context)
        } else {
            val title = getString(R.string.sr_location_streetlight_streetlight_id, info.streetlightId)
            val msg = getString(R.string.sr_location_streetlight_report_on_streetlight)
            val dlg = MessageDialog(title, msg)
            dlg.setPositiveText(R.string.common_yes)
            dlg.setNegativeText(R.string.common_no)
            // Yes stores the streetlight for buildAddressFromRequest before reverse geocoding its
            // position; No does nothing.
            dlg.setOnClickListener(object : MessageDialog.OnDialogButtonListener {
                override fun onPositive() {
                    currentStreetlightInfo = info
                    reverseGeocodeFrom(info)

                }

                override fun onNegative() {

                }
            })
            dlg.show(context)
        }
        return true
    }

    override fun onMarkerDragStart(marker: Marker) {

    }

    override fun onMarkerDrag(marker: Marker) {

    }

    // Searches streetlights around the position where the marker was dropped.
    override fun onMarkerDragEnd(marker: Marker) {
        val hostActivity = activity
        if (hostActivity != null) {
            AnalyticsUtils.fireEvent(hostActivity, "pin_dragged", null)
        }
        val latLng = LatLng2()
        latLng.longitude = marker.position.longitude
        latLng.latitude = marker.position.latitude
        searchGpsCoordinates(latLng, false, true)
    }

    /**
     * Only the main navigation button goes back, yet the click is reported as handled for every
     * view.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        if (v.getId() == R.id.btnMainNavigation) {
            activity?.onBackPressed()
        }
        return true
    }

    /**
     * Removes every streetlight marker from the map and clears both markerMap and markersList,
     * leaving the location pin in place.
     */
    private fun bindFormFieldsForSubmit() {
        markerMap.clear()
        markersList!!.forEach { m -> m.remove() }
        markersList?.clear()
    }

    /**
     * Asks for fine location through a new handler; the callbacks save the outcome as "Granted" or
     * "Denied", which requestPermissionForLocation reads later.
     */
    private fun requestLocationPermission(cache: Boolean, isFromReverseGeocode: Boolean) {
        val request = PermissionHandlerFactory.create()
        permissionRequest = request
        request?.setRationale(getText(R.string.permission_rationale_current_location))
        request?.setCallback(object : PermissionHandler.Callback {
            // On denial the cached or default location is searched with fallback on, and a
            // snackbar offers the app settings.
            override fun onPermissionsDenied(perms: Array<out String>) {
                savePermission(true, "Denied")
                setLocationRequest(true, isFromReverseGeocode)
                SnackbarHelper.makeFromResourceInFragment(this@StreetlightLocationFragment, R.string.permission_rationale_current_location, Snackbar.LENGTH_LONG)
                        .setAction(R.string.permission_label_settings) { permissionRequest?.openSettings(this@StreetlightLocationFragment) }.show()
            }

            // When granted but GPS is off, a prompt is shown and cancelling it falls back to the
            // cached or default location; otherwise location updates start.
            override fun onPermissionsGranted(perms: Array<out String>) {
                savePermission(true, "Granted")
                if (mKLocationManager != null && !mKLocationManager!!.isGpsEnabled(context)) {
                    val dialog = GpsPromptDialog()
                    dialog.setOnCancelListener {
                        setLocationRequest(true, isFromReverseGeocode)
                        Toast.makeText(context, R.string.sr_location_error_location_service_disabled, Toast.LENGTH_SHORT).show()
                    }
                    dialog.show(context)
                } else {
                    startLocationRequest(cache, isFromReverseGeocode)
                }
            }
        })

        // The factory may return null, in which case no permission dialog is shown and no callback
        // runs.
        if (request != null) {
            request.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
    }

    /**
     * A NO_MATCH status in the parsed error body picks the address-not-found message; a missing
     * body or any other status picks the general one.
     */
    private fun handleApiError(error: ApiError, wrapper: ResponseBodyWrapper?) {
        val data = wrapper?.response
        val resId = if (data?.addressValidationStatus == MatchStatus.NO_MATCH) R.string.gis_error_address_not_found else R.string.gis_error_general

        ErrorDialogBuilder(context).setErrorCode(error.status.errorCode).setDefaults(-1, resId).show()
    }

    /**
     * Places the location pin at the holder's coordinate and moves the camera there at zoomLevel.
     */
    private fun showLocationMarker(resId: Int, locationHolder: AddressInfo) {
        if (googleMap == null) {
            return
        }
        // Both latitude and longitude must be present; either missing leaves latLng null, so no
        // pin is added.
        val coordinate = locationHolder.coordinate
        var latLng: LatLng? = null
        if (coordinate != null) {
            val lng = coordinate.longitude
            val lat = coordinate.latitude
            if (lng != null && lat != null) {
                latLng = LatLng(lat.toDouble(), lng.toDouble())
            }
        }

        val markerOptions = if ((latLng == null)) null else MarkerOptions()
                .position(latLng)
                .title(getString(resId))
                .draggable(true)

        val title = locationHolder.addressName

        // The address becomes the pin's snippet only when it is not blank.
        if (!StringUtils.isBlank(title) && markerOptions != null) {
            markerOptions.snippet(title)
        }

        // Only one location pin is kept: the previous one is replaced. If there are no
        // coordinates, no pin is added and the camera stays where it is.
        currentMarker?.remove()
        currentMarker = markerOptions?.let { googleMap?.addMarker(it) }
        val cameraPosition = CameraPosition(latLng ?: return, zoomLevel, 0f, 0f)
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Draws one marker per drawable streetlight and records it in markerMap and markersList;
     * called from LoadStreetlightsTask after the fragment may have been detached.
     */
    private fun addStreetlightMarkers(streetlights: List<Streetlight>) {
        if (!isAdded()) {
            return
        }

        if (googleMap == null) {
            return
        }
        // ID of the earlier chosen streetlight, or null when none was passed in.
        val streetlightId = if (previousStreetlightInfo != null) previousStreetlightInfo!!.streetlightId else null
        val archiveIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_marker_street_light_default)
        val redIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_marker_street_light_red)
        val removedIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_marker_street_light_gray)

        var ic: BitmapDescriptor?

        streetlights.forEach { streetlight ->
            val status = streetlight.status
            // Blank, null and "Removed" statuses are skipped; any status not named below gets no
            // icon and no marker.
            if (!StringUtils.isBlank(status) && status != "Removed" && status != null) {
                // "Energized" and "AsBuilt" use the default icon, or red when they match
                // previousStreetlightInfo; "Not BSL Maintained" uses the gray icon.
                when (status) {
                    "Energized", "AsBuilt" -> ic = if (streetlightId != null && streetlightId == streetlight.streetlightId) redIcon else archiveIcon
                    "Not BSL Maintained" -> ic = removedIcon
                    else -> ic = null
                }
                ic?.let {
                    val latLng = LatLng(streetlight.latitude, streetlight.longitude)
                    val snippet = context?.getString(R.string.street_light_marker_title, streetlight.streetlightId)
                    val marker = googleMap?.addMarker(MarkerOptions().title(snippet).position(latLng).icon(it).draggable(false))
                    // The marker ID key lets onMarkerClick look up this streetlight.
                    markerMap[marker!!.id] = streetlight
                    markersList?.add(marker)
                }
            }


        }
    }

    /**
     * Converts the response's streetlights on a background thread, then adds the markers on the
     * main thread in onPostExecute.
     */
    inner class LoadStreetlightsTask : AsyncTask<StreetlightResponse, Void, List<Streetlight>>() {

        override fun doInBackground(vararg params: StreetlightResponse): List<Streetlight> {
            // Reads only the first streetlight layer of the first response passed to execute.
            val result = params[0].getStreetlightLayerList().streetlightLayers[0].streetlights

            val list = ArrayList<Streetlight>(result.size)

            result.forEach { entry -> list.add(Streetlight(entry)) }

            return list
        }

        /**
         * The markers are drawn after showExactMatch has already cleared the old ones and placed
         * the location pin.
         */
        override fun onPostExecute(result: List<Streetlight>) {
            super.onPostExecute(result)
            addStreetlightMarkers(result)
        }

    }

    /**
     * Builds the result from the first validated location plus the confirmed streetlight, putting
     * the streetlight's coordinates in the first GIS layer as pin-drop values.
     */
    private fun buildAddressFromRequest(response: AddressValidationData): RequestData {

        val data = RequestData()
        data.location = response.locations[0].location
        data.streetlightInfo = currentStreetlightInfo
        data.addressValidationResponseData = response.addressValidationResponseData
        val rData = response.serviceRequestSpecificData

        // US symbols keep a dot as the decimal separator; up to twelve decimals are kept and
        // trailing zeros dropped, so 34.05 becomes "34.05".
        val df = DecimalFormat("#.############", DecimalFormatSymbols(Locale.US))

        // With request-specific data, its layer list is reused and its first layer, if any, gets
        // the pin-drop values; otherwise a one-layer list is created.
        if (rData != null) {
            data.gisLayerList = rData.gisLayerList
            rData.gisLayerList?.gisLayers?.getOrNull(0)?.pinDropLatitude = df.format(currentStreetlightInfo?.latitude)
            rData.gisLayerList?.gisLayers?.getOrNull(0)?.pinDropLongitude = df.format(currentStreetlightInfo?.longitude)
        } else {
            val layerList = AddressCollection()
            val list = ArrayList<AddressEntry>()
            val layer = AddressEntry()
            layer.pinDropLatitude = df.format(currentStreetlightInfo?.latitude)
            layer.pinDropLongitude = df.format(currentStreetlightInfo?.longitude)
            list.add(layer)
            layerList.gisLayers = list
            data.gisLayerList = layerList
        }
        return data
    }

    /**
     * Handles address validation: an exact match is checked, cached and returned; a multiple match
     * is validated again or offered as choices; other statuses do nothing.
     */
    private fun handleLocationResult(response: AddressValidationData) {
        val status = response.addressValidationStatus

        // The location is cached and the result returned only when checkGisResult passes.
        if (status == MatchStatus.EXACT_MATCH) {
            val ad = buildAddressFromRequest(response)
            if (checkGisResult(ad)) {
                cacheLocation(ad.location)
                returnResult(ad)
            }
        } else if (status == MatchStatus.MULTI_MATCH) {
            // A single candidate is validated again at once; several open a list dialog whose
            // choice is validated the same way.
            val locations = response.locations

            if (locations.size == 1) {
                val location = locations[0].location
                if (location != null) {
                    reverseGeocodeStreetlight(location)
                }
            } else {
                showLocationChoices(locations)
            }
        }
    }

    /**
     * Handles the streetlight search: an exact match replaces the markers and shows the pin; a
     * multiple match searches again from one or the chosen location; other statuses do nothing.
     */
    private fun showExactMatch(data: StreetlightResponse, fallbackToDefault: Boolean, showErrors: Boolean) {
        val status = data.getStatus()
        if (status == MatchStatus.EXACT_MATCH) {
            // Old streetlight markers are removed before the new ones are loaded asynchronously.
            bindFormFieldsForSubmit()
            val task = LoadStreetlightsTask()
            task.execute(data)

            showExactMatchMarker(data)
        } else if (status == MatchStatus.MULTI_MATCH) {
            val locations = data.getLocations()
            if (locations.size == 1) {
                val location = locations[0].location
                if (location != null) {
                    searchMatchedLocation(location, fallbackToDefault, showErrors)

                }
            } else {
                showMultiLocationChoices(locations, fallbackToDefault, showErrors)

            }
        }
    }

    /**
     * Puts the found address in the search field and places the location pin at the streetlight
     * search's coordinates.
     */
    private fun showExactMatchMarker(data: StreetlightResponse) {
        val coordinate = data.getStreetlightCoordinates()
        val addressInfo = data.getStreetlightLocation()
        val searchField = view?.findViewById<org.dalrovio.myla311.widget.EditText>(R.id.searchField)
        searchField?.setText(addressInfo.address)
        val location = AddressInfo()
        location.coordinate = coordinate
        location.addressName = addressInfo.address
        showLocationMarker(R.string.sr_location_info_window_title_current_location, location)
    }

    /**
     * Does nothing when the fragment is not added; the shared dialog cannot be cancelled by the
     * user and only gets its message replaced.
     */
    private fun showProgressDialog(message: String?) {
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(context)
                progressDialog?.setCancelable(false)
            }
            progressDialog?.setMessage(message)
            progressDialog?.show()
        }
    }

    /**
     * Safe to call when no dialog was ever created or when it is already hidden.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Candidates without a location are skipped; the chosen one is validated as an address, with
     * no cancel handling.
     */
    private fun showLocationChoices(locations: List<LocationHolder>) {
        val items = ArrayList<AddressInfo>()
        for (match in locations) {
            val location = match.location ?: continue
            items.add(location)
        }
        val dialog = LocationListDialog()
        dialog.setLocations(items)
        dialog.setOnLocationSelectedListener { location -> reverseGeocodeStreetlight(location) }
        dialog.show(context)
    }

    /**
     * Same list for streetlight search matches; the choice starts a new search with the same
     * flags, and cancelling falls back only when fallbackToDefault is set.
     */
    private fun showMultiLocationChoices(locations: List<LocationHolder>, fallbackToDefault: Boolean, showErrors: Boolean) {
        val items = ArrayList<AddressInfo>()
        for (match in locations) {
            val location = match.location ?: continue
            items.add(location)
        }
        val dialog = LocationListDialog()
        dialog.setLocations(items)
        dialog.setOnLocationSelectedListener { location -> searchMatchedLocation(location, fallbackToDefault, showErrors) }
        if (fallbackToDefault) {
            dialog.setOnCancelListener { _ -> setLocationRequest(false, showErrors) }
        }
        dialog.show(context)
    }

    /**
     * Revalidates a chosen address candidate with its name and x and y coordinates, marked
     * MATCHED.
     */
    private fun reverseGeocodeStreetlight(location: AddressInfo) {
        val coordinate = location.coordinate
        val validationLocation = AddressGeocode()
        validationLocation.setAddress(location.addressName)
        validationLocation.setCoordinates(ViewUtils.coordinateComma(coordinate?.x, coordinate?.y))
        validationLocation.setStatus(RequestStatus.MATCHED)
        validateAddress(validationLocation)
    }

    /**
     * Sends only the streetlight's longitude and latitude, in that order, marked REVERSED, so the
     * service looks up the address at that spot.
     */
    private fun reverseGeocodeFrom(info: Streetlight) {
        val validationLocation = AddressGeocode()
        validationLocation.setCoordinates(ViewUtils.coordinateComma(info.longitude, info.latitude))
        validationLocation.setStatus(RequestStatus.REVERSED)
        validateAddress(validationLocation)
    }

    /**
     * Shows the progress dialog and creates a one-shot callback; startLocationRequest must call
     * this before requestLocationUpdates so the callback exists.
     */
    private fun createLocationCallback(fallbackToDefault: Boolean, showErrors: Boolean) {
        showProgressDialog(getString(R.string.address_validation_validating_address))
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult?) {
                super.onLocationResult(result)
                dismissProgressDialog()
                // Updates stop after the first result, so one fix leads to one search.
                mKLocationManager?.stopLocationUpdates(mLocationCallback)
                val coordinates = LatLng2()
                // Without a last location the last known GPS position is tried instead.
                if (result!!.lastLocation != null) {
                    coordinates.longitude = result.lastLocation.longitude
                    coordinates.latitude = result.lastLocation.latitude
                    searchGpsCoordinates(coordinates, fallbackToDefault, showErrors)
                } else {
                    useLastKnownLocation(fallbackToDefault, showErrors)
                }
            }
        }
    }

    /**
     * Validates an address or coordinate for this request type and hands the result to
     * handleLocationResult; stops with a dialog when offline.
     */
    private fun validateAddress(location: AddressGeocode) {
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog(-1, R.string.error_no_internet_connection).show(context)
            return
        }
        val params = AddressRequest()
        params.setAddressRequest(location)
        val serviceParams = ServiceRequestType()
        val info = wrapper?.serviceRequestType
        serviceParams.setSrType(info?.type?.asString)
        serviceParams.setDepartment(info?.department?.asString)
        val request = AddressAndDetailRequest()
        request.setAddressRequestData(params)
        request.setRequestSpecificDetail(serviceParams)
        val repository = RequestRepository(GisDataSource())
        // The first lambda shows progress when the request starts; success and error are ignored
        // when the fragment is no longer added.
        single(FourthRequestCall(repository, request), {
            showProgressDialog(getString(R.string.address_validation_validating_address))
        }, { response ->
            if (isAdded()) {
                dismissProgressDialog()
                val data = response.response
                if (data != null) {
                    handleLocationResult(data)
                }
            }
        }, { error ->
            if (isAdded()) {
                // The error body is parsed as a ResponseBodyWrapper; a parse failure gives null,
                // which selects the general error message.
                val errorResponse: ResponseBodyWrapper? = runCatching { Gson().fromJson(error.response, ResponseBodyWrapper::class.java) }.getOrNull()
                dismissProgressDialog()
                handleApiError(error, errorResponse)
            }
        })
    }

    /**
     * Searches around a chosen match using its address and x and y coordinates, marked MATCHED,
     * with the zoom-based radius.
     */
    private fun searchMatchedLocation(location: AddressInfo, fallbackToDefault: Boolean, showErrors: Boolean) {
        val coordinate = location.coordinate
        val search = StreetlightSearch()
        search.setAddress(location.addressName)
        search.setCoordinates(ViewUtils.coordinateComma(coordinate?.x, coordinate?.y))
        search.setRadius(getSearchRadius().toString())
        search.setStatus(RequestStatus.MATCHED)
        searchStreetlights(search, fallbackToDefault, showErrors)
    }

    /**
     * Searches by the typed address alone, with empty coordinates and status NEW, after logging
     * the address to analytics.
     */
    private fun searchAddress(address: String, fallbackToDefault: Boolean, showErrors: Boolean) {
        val params = HashMap<String, Any>()
        params["address"] = address
        val hostActivity = activity
        if (hostActivity != null) {
            AnalyticsUtils.fireEvent(hostActivity, "sr_address_search", params)
        }
        val search = StreetlightSearch()
        search.setAddress(address)
        search.setCoordinates("")
        search.setRadius(getSearchRadius().toString())
        search.setStatus(RequestStatus.NEW)
        searchStreetlights(search, fallbackToDefault, showErrors)
    }

    /**
     * Searches around a known location, longitude first, marked LIGHTS; used for the earlier
     * result and for cached or default locations.
     */
    private fun searchStreetlightsAt(location: AddressInfo, fallbackToDefault: Boolean, showErrors: Boolean) {
        val coordinate = location.coordinate
        val search = StreetlightSearch()
        search.setCoordinates(ViewUtils.coordinateComma(coordinate?.longitude, coordinate?.latitude))
        search.setRadius(getSearchRadius().toString())
        search.setStatus(RequestStatus.LIGHTS)
        searchStreetlights(search, fallbackToDefault, showErrors)
    }

    /**
     * Central streetlight search used by every search path; stops with a dialog when offline,
     * otherwise sends the request and passes a response to showExactMatch.
     */
    private fun searchStreetlights(search: StreetlightSearch, fallbackToDefault: Boolean, showErrors: Boolean) {
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog(-1, R.string.error_no_internet_connection).show(context)
            return
        }
        val params = StreetlightRequestWrapper()
        params.setStreetlightRequest(search)
        val serviceParams = ServiceRequestDetails()
        val info = wrapper?.serviceRequestType
        serviceParams.setSrType(info?.type?.asString)
        serviceParams.setDepartment(info?.department?.asString)
        // Marks the request as a streetlight lookup for this service type and department.
        serviceParams.setRequestForStreetlight("Y")
        val request = StreetlightRequest()
        request.setStreetlightRequestData(params)
        request.setRequestSpecificDetail(serviceParams)
        val repository = ServiceHistoryRepository(GisLookupApi())
        // Success and error are ignored when the fragment is no longer added; a response without
        // data does nothing.
        single(ThirdRequestCall(repository, request), {
            showProgressDialog(context?.getString(R.string.sr_location_streetlight_loading_streetlights))
        }, { response ->
            if (isAdded()) {
                dismissProgressDialog()
                val data = response.response
                if (data != null) {
                    showExactMatch(data, fallbackToDefault, showErrors)
                }
            }
        }, { error ->
            if (isAdded()) {
                dismissProgressDialog()
                // Falls back to the saved or default location, otherwise reports the error.
                if (fallbackToDefault) {
                    setLocationRequest(false, showErrors)
                } else if (showErrors) {
                    ErrorHandler.showError(context, error, null, request)
                }
            }
        })
    }

    /**
     * Formats the point longitude first, logs it to analytics, and searches around it with status
     * LIGHTS.
     */
    private fun searchGpsCoordinates(latLng: LatLng2, fallbackToDefault: Boolean, showErrors: Boolean) {
        val coordinate: String = ViewUtils.coordinateComma(latLng.longitude, latLng.latitude)
        val params = HashMap<String, Any>()
        params["lat_lng"] = coordinate
        val hostActivity = activity
        if (hostActivity != null) {
            AnalyticsUtils.fireEvent(hostActivity, "sr_gps_search", params)
        }
        val search = StreetlightSearch()
        search.setCoordinates(coordinate)
        search.setRadius(getSearchRadius().toString())
        search.setStatus(RequestStatus.LIGHTS)
        searchStreetlights(search, fallbackToDefault, showErrors)
    }

    /**
     * Searches around the PreviousLocation argument, longitude first, with status LIGHTS.
     */
    private fun searchPreviousLocation(previous: PreviousLocation, fallbackToDefault: Boolean, showErrors: Boolean) {
        val search = StreetlightSearch()
        search.setCoordinates(ViewUtils.coordinateComma(previous.longitude, previous.latitude))
        search.setRadius(getSearchRadius().toString())
        search.setStatus(RequestStatus.LIGHTS)
        searchStreetlights(search, fallbackToDefault, showErrors)
    }

    /**
     * Passes only when the helper's measure returns 311; null fails without a dialog, and any
     * other code fails with an error dialog showing it.
     */
    private fun checkGisResult(data: RequestData): Boolean {
        val code = helper?.measure(wrapper, data)
        if (code == null || code != 311) {
            if (code != null) {
                ErrorDialogBuilder(context).setDefaults(-1, R.string.gis_error_general).setErrorCode(code).show()
            }
            return false
        }
        return true
    }

    /**
     * Returns nothing when there is no host activity; otherwise the data and wrapper go back with
     * RESULT_OK and the activity finishes.
     */
    private fun returnResult(data: RequestData) {
        val hostActivity: Activity = activity ?: return
        val intent = Intent()
        // The same extra is read in onViewCreated when this screen is opened again.
        intent.putExtra("org.myla311.extras.LocationWrapper", data)
        ServiceRequests.putWrapper(intent, wrapper)
        hostActivity.setResult(Activity.RESULT_OK, intent)
        androidx.core.app.ActivityCompat.finishAfterTransition(hostActivity)
    }

    private fun requestLocationUpdates() {
        mKLocationManager?.startLocationUpdates(mLocationCallback)
    }

    /**
     * Shows progress and starts updates; the first update leads to searchGpsCoordinates or
     * useLastKnownLocation.
     */
    private fun startLocationRequest(fallbackToDefault: Boolean, showErrors: Boolean) {
        createLocationCallback(fallbackToDefault, showErrors)
        requestLocationUpdates()
    }

    /**
     * Returns the radius stored for the camera's whole-number zoom, e.g. zoom 17.8 looks up 17;
     * with no map or no stored entry it returns 800.
     */
    private fun getSearchRadius(): Int {
        if (googleMap == null) {
            return 800
        }
        val dao = StreetLightRadiusDao()
        val position = googleMap?.cameraPosition
        val radius = if (position != null) dao.findByZoomLevel(position.zoom.toInt()) else null
        if (radius == null) {
            return 800
        }
        return radius.radius.toInt()
    }

    /**
     * Searches around the cached location when there is one, otherwise around the configured
     * default coordinates and address.
     */
    private fun setLocationRequest(fallbackToDefault: Boolean, showErrors: Boolean) {
        val savedLocation = getCachedLocation()
        if (savedLocation != null) {
            searchStreetlightsAt(savedLocation, fallbackToDefault, showErrors)
            return
        }
        val configuration = ConfigurationDao.getConfiguration()
        val coordinate = GeoLocation()
        coordinate.latitude = configuration.defaultLatitude
        coordinate.longitude = configuration.defaultLongitude
        val location = AddressInfo()
        location.coordinate = coordinate
        location.addressName = configuration.defaultAddress
        searchStreetlightsAt(location, fallbackToDefault, showErrors)
    }

    /**
     * The GPS button path asks for permission directly, without the checks of
     * requestPermissionForLocation.
     */
    private fun requestCurrentLocation(fallbackToDefault: Boolean, showErrors: Boolean) {
        requestLocationPermission(fallbackToDefault, showErrors)
    }

    /**
     * Runs at map start: asks for permission when not yet permitted, then acts on the current
     * grant and the saved "Granted" or "Denied" status.
     */
    private fun requestPermissionForLocation(fallbackToDefault: Boolean, showErrors: Boolean) {
        if (!isLocationPermitted()) {
            requestLocationPermission(fallbackToDefault, showErrors)
        }
        // With neither fine nor coarse location granted only a toast is shown; a later grant is
        // handled by the callbacks of requestLocationPermission.
        val fineLocation = androidx.core.content.ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
        if (fineLocation != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(ResourceUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, R.string.sr_location_error_location_service_disabled, Toast.LENGTH_LONG).show()
        } else if (getLocationPermissionStatus() == "Granted") {
            val locationManager = mKLocationManager
            if (locationManager != null && !locationManager.isGpsEnabled(context)) {
                val dialog = GpsPromptDialog()
                dialog.setOnCancelListener {
                    if (fallbackToDefault) {
                        setLocationRequest(true, showErrors)
                    }
                    Toast.makeText(context, R.string.sr_location_error_location_service_disabled, Toast.LENGTH_SHORT).show()
                }
                dialog.show(context)
            } else {
                startLocationRequest(fallbackToDefault, showErrors)
            }
        } else if (getLocationPermissionStatus() == "Denied") {
            if (fallbackToDefault) {
                setLocationRequest(true, showErrors)
            }
            Toast.makeText(context, R.string.sr_location_error_location_service_disabled, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the last known GPS position; when none exists, a toast is shown and, if
     * fallbackToDefault is set, the cached or default location is searched first.
     */
    private fun useLastKnownLocation(fallbackToDefault: Boolean, showErrors: Boolean) {
        val coordinates = mKLocationManager?.getLastKnownLatLng("gps")
        if (coordinates != null) {
            searchGpsCoordinates(coordinates, fallbackToDefault, showErrors)
        } else if (fallbackToDefault) {
            setLocationRequest(true, showErrors)
            Toast.makeText(context, R.string.sr_location_error_gps_location_not_found, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, R.string.sr_location_error_gps_location_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showSearchExamples() {
        MessageDialog(-1, R.string.sr_location_search_examples).show(context)
    }

    /**
     * Hides the keyboard and asks for the current location with no fallback and errors shown.
     */
    private fun useCurrentGpsLocation() {
        val hostActivity = activity
        if (hostActivity != null) {
            AnalyticsUtils.fireEvent(hostActivity, "sr_get_gps_location", null)
        }
        KeyboardUtils.hideKeyboard(view?.findViewById<View>(R.id.searchField))
        requestCurrentLocation(false, true)
    }

    /**
     * Searches the typed address; a blank entry shows a toast and sends no request.
     */
    private fun searchEnteredAddress() {
        KeyboardUtils.hideKeyboard(view?.findViewById<View>(R.id.searchField))
        // Trims spaces and control characters at both ends; a missing field gives null, which also
        // counts as blank.
        val address = view?.findViewById<org.dalrovio.myla311.widget.EditText>(R.id.searchField)?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(address)) {
            Toast.makeText(context, R.string.sr_location_error_enter_location, Toast.LENGTH_SHORT).show()
            return
        }
        if (address != null) {
            searchAddress(address, false, true)
        }
    }

}
