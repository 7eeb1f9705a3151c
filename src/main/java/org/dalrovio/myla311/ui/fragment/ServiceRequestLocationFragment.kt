/*
 * Lets the user choose where a service request applies, using a Google map with three ways in: a
 * typed address search, the device's location, or dragging the pin. Every lookup goes through
 * updateAddressAndLocation, and the response status decides what happens next: an exact match is
 * handled directly, a single candidate is sent back for validation, and several candidates open a
 * list dialog. An accepted location must pass the helper's measure check in
 * validateCurrentLocation before it is stored. The methods share markerLocation, currentLocation,
 * previousLocation, locationWrapper and the pin-drop coordinates, where 0.0 for both means no pin
 * was dropped. onViewCreated must load the wrapper and helper first, onMapReady then draws the
 * starting marker, and finishWithResult returns locationWrapper, the unit number and the wrapper
 * to the calling activity.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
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
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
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
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.dialog.AddressInfoDialog
import org.dalrovio.myla311.dialog.BaseDialog
import org.dalrovio.myla311.dialog.GpsPromptDialog
import org.dalrovio.myla311.dialog.HireVehicleAddressDialog
import org.dalrovio.myla311.dialog.LocationListDialog
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.GeoLocation
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestType as ServiceDetail
import org.dalrovio.myla311.model.ServiceRequestLocation
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.location.LatLng2
import org.dalrovio.myla311.location.LocationProvider
import org.dalrovio.myla311.map.BoundaryLoadTask
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.PreviousLocation
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.AddressCollection
import org.dalrovio.myla311.complaints.AddressEntry
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.ErrorHandler
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.MapHelper
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText
import lib.support.ui.core.NavigationMode
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in launchGooglePlayDialog delivers the
 * map to onMapReady, and OnMarkerDragListener so that onMarkerDragEnd sees pin moves once
 * onMapReady registers this fragment.
 */
class ServiceRequestLocationFragment : LocationSettingsFragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerDragListener {
    /**
     * Set once in onViewCreated from the wrapper's type. When true, a failed lookup shows the
     * for-hire dialog instead of the error handler, and that dialog lets the user finish with the
     * fixed fallback location.
     */
    private var isForHireVehicleServiceRequest: Boolean? = false

    private var mapView: MapView? = null
    private var googleMap: GoogleMap? = null
    private var editLocation: EditText? = null
    private var viewUnitNumberWrapper: View? = null
    private var editUnitNumber: EditText? = null
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    private var helper: FormFieldPresenter<ServiceRequest2>? = null
    /**
     * The RequestData sent back as the activity result. It is seeded from the wrapper argument and
     * replaced by each location that passes validation, or by finishWithDefaultLocation.
     */
    private var locationWrapper: RequestData? = null
    /**
     * The location from an earlier visit to this screen. When it is non-null, Done finishes at
     * once and onMapReady skips the automatic device-location lookup. clearPreviousSearch resets
     * it to null.
     */
    private var previousLocation: AddressInfo? = null
    /**
     * Set only after an address passes validateCurrentLocation. When it is set, Done finishes
     * without another network call.
     */
    private var currentLocation: AddressInfo? = null
    /**
     * The coordinate under the pin. When it is the only known location, Done sends it for a
     * reverse lookup.
     */
    private var markerLocation: AddressInfo? = null
    /**
     * Kept so that drawMarker can remove the old pin before adding a new one, which leaves at most
     * one marker drawn by this fragment.
     */
    private var currentMarker: Marker? = null
    private var permissionRequest: PermissionHandler<Fragment>? = null
    private var mKLocationManager: LocationProvider? = null
    /**
     * requestLocationUpdate passes whatever this field holds. For that reason, every path calls
     * showLocationProgress, which builds the callback, before requestLocationUpdate.
     */
    private var mLocationCallback: LocationCallback? = null
    /**
     * Created on first use and then reused, so only one loader window exists per fragment.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Together with pinDropLongitude, holds the last dropped pin. Both at 0.0 means no pin, and
     * convertToAddressInfo then sends empty strings. The values come from onViewCreated arguments
     * or onMarkerDragEnd and are reset by clearPreviousDropLocationValue.
     */
    private var pinDropLatitude = 0.0
    private var pinDropLongitude = 0.0

    /**
     * The last fallback in setCurrentSavedLocationForMarker. It builds the marker from the
     * configured default latitude, longitude and address name.
     */
    private fun setDefaultLocationForMarker() {
        val cityConfiguration = ConfigurationDao.getConfiguration()
        val defaultLocation = GeoLocation()
        defaultLocation.longitude = cityConfiguration.defaultLongitude
        defaultLocation.latitude = cityConfiguration.defaultLatitude
        markerLocation = AddressInfo()
        markerLocation!!.coordinate = defaultLocation
        markerLocation!!.addressName = cityConfiguration.defaultAddress
        if (markerLocation != null) {
            val message =
                getString(R.string.sr_location_info_window_title_default_location)
            drawMarker(message, markerLocation!!)
        }
    }

    /**
     * Places the pin at a device fix. It first clears the search text, the previous and current
     * locations, and the pin-drop values, so Done later reverse-looks-up this point. Because no
     * address name is set, the pin gets no snippet.
     */
    private fun setCurrentLocationForMarker(currentLocation: LatLng2) {
        clearPreviousSearch()
        clearPreviousDropLocationValue()
        val location = GeoLocation()
        location.longitude = currentLocation.longitude
        location.latitude = currentLocation.latitude
        markerLocation = AddressInfo()
        markerLocation!!.coordinate = location
        if (markerLocation != null) {
            val message =
                getString(R.string.sr_location_info_window_title_current_location)
            drawMarker(message, markerLocation!!)
        }
    }

    /**
     * Chooses the starting pin in this order: the previous location, then the cached location,
     * then the configured default. A previous location is drawn at the saved pin drop only when
     * neither pin coordinate is 0.0; otherwise it is drawn at its own coordinate.
     */
    private fun setCurrentSavedLocationForMarker() {
        if (previousLocation != null) {
            markerLocation = previousLocation
            if ((pinDropLatitude != 0.0) && (pinDropLongitude != 0.0)) {
                val pinCurrentLocation = AddressInfo()
                val pinLocation = GeoLocation()
                pinLocation.latitude = pinDropLatitude
                pinLocation.longitude = pinDropLongitude
                pinCurrentLocation.coordinate = pinLocation
                pinCurrentLocation.addressName = previousLocation?.addressName

                val message =
                    getString(R.string.sr_location_info_window_title_current_location)
                drawMarker(message, pinCurrentLocation)
            } else if (previousLocation != null) {
                val message =
                    getString(R.string.sr_location_info_window_title_current_location)
                drawMarker(message, previousLocation!!)
            }
            // The search box always shows the previous address name, even when the pin sits at the
            // saved drop point.
            editLocation?.setText(previousLocation?.addressName)
        } else {
            val cacheLocation = getCachedLocation()
            if (cacheLocation != null) {
                markerLocation = cacheLocation
                val message =
                    getString(R.string.sr_location_info_window_title_cache_location)
                drawMarker(message, cacheLocation)
            } else {
                setDefaultLocationForMarker()
            }
        }
    }

    /**
     * Does nothing until onMapReady has stored the map. The pin is draggable, its snippet is the
     * address name, and the camera follows the new position.
     */
    private fun drawMarker(message: String, markerLocation: AddressInfo) {
        if (googleMap == null) {
            return
        }
        // The old marker is removed before the coordinate checks. A location with a null
        // coordinate therefore clears the pin without drawing a new one.
        currentMarker?.remove()
        val location = markerLocation.coordinate
        if (location != null) {
            val latitude = location.latitude
            val longitude = location.longitude
            // The marker is skipped when either coordinate is null.
            val latLng =
                if (latitude == null || longitude == null) null else LatLng(latitude,
                    longitude)
            val markerOptions = latLng?.let {
                MarkerOptions()
                    .position(it)
                    .title(message)
                    .draggable(true)
            }
            // finishWithDefaultLocation stores exactly the coordinates compared below, so its
            // fallback location gets the same label. Because this is an exact double comparison,
            // any other value keeps the address name.
            var markerTile: String? = markerLocation.addressName
            // The city's default coordinates get a fixed label
            if (location.latitude == 34.053571 && location.longitude == -118.242993) {
                markerTile = "100 Example Street"
            }
            if (markerTile != null) {
                markerOptions?.snippet(markerTile)
            }
            // The result is kept so that the next drawMarker call can remove this pin.
            currentMarker = markerOptions?.let { googleMap?.addMarker(it) }

            latLng?.let { moveCameraTo(it) }
        }
    }

    /**
     * Moves the camera at zoom 18 with no tilt or bearing, using an animation rather than a jump.
     */
    private fun moveCameraTo(latLng: LatLng) {
        val cameraPosition = CameraPosition(latLng, 18f, 0.0f, 0.0f)
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Builds the RequestData that is later stored and returned. It copies the validation,
     * franchise and snc data, then writes the pin-drop coordinates into the first GIS layer. When
     * the response has no request-specific data, it creates a one-entry AddressCollection to carry
     * them.
     */
    private fun convertToAddressInfo(
        addressInfo: AddressInfo,
        addressValidationData: AddressValidationData
    ): RequestData {
        val locationRequest = RequestData()
        locationRequest.location = addressInfo
        locationRequest.addressValidationResponseData = addressValidationData.addressValidationResponseData
        locationRequest.franchiseData = addressValidationData.franchiseData
        locationRequest.sncData = addressValidationData.sncData

        val geoCodeLocation = addressValidationData.serviceRequestSpecificData
        // Formats with up to 12 fraction digits and no trailing zeros, so 1.0 becomes "1" and
        // -118.25 stays "-118.25". Locale.US symbols force a dot as the decimal separator on any
        // device locale.
        val df = DecimalFormat("#.############", DecimalFormatSymbols(Locale.US))
        if (geoCodeLocation != null) {
            locationRequest.gisLayerList = geoCodeLocation.gisLayerList

            // Both values at 0.0 mean no pin was dropped, so blank strings are sent instead of a
            // "0".
            if (pinDropLatitude == 0.0 && pinDropLongitude == 0.0) {
                geoCodeLocation.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude = ""
                geoCodeLocation.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude = ""
            } else {
                geoCodeLocation.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude = df.format(pinDropLatitude)
                geoCodeLocation.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude = df.format(pinDropLongitude)
            }
        } else {
            val addressCollection = AddressCollection()
            val list = ArrayList<AddressEntry>()
            val latLng = AddressEntry()
            if (pinDropLatitude == 0.0 && pinDropLongitude == 0.0) {
                latLng.pinDropLatitude = ""
                latLng.pinDropLongitude = ""
            } else {
                latLng.pinDropLatitude = df.format(pinDropLatitude)
                latLng.pinDropLongitude = df.format(pinDropLongitude)
            }
            list.add(latLng)
            addressCollection.gisLayers = list
            locationRequest.gisLayerList = addressCollection
        }
        return locationRequest
    }

    /**
     * Called through getMapAsync. With neither fine nor coarse location permission, the
     * my-location button is hidden; with either one, the button is enabled while the my-location
     * layer stays off. Rotation is disabled and marker drags are routed to this fragment.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap == null) {
            return
        }
        this.googleMap = googleMap
        // Check the location permissions before configuring the map controls
        val hasFineLocationPermission = (androidx.core.content.ContextCompat.checkSelfPermission(getContext()!!,
            Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        if (!hasFineLocationPermission && androidx.core.content.ContextCompat.checkSelfPermission(getContext()!!,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            googleMap.uiSettings?.setMyLocationButtonEnabled(false)
        } else {
            googleMap.setMyLocationEnabled(false)
            googleMap.uiSettings?.setMyLocationButtonEnabled(true)
        }
        googleMap.uiSettings?.setRotateGesturesEnabled(false)
        googleMap.setOnMarkerDragListener(this)
        BoundaryLoadTask(
            getContext(),
            googleMap
        ).execute()
        // The saved, cached or default pin is drawn before the device lookup starts. A fix that
        // arrives later replaces it through setCurrentLocationForMarker.
        setCurrentSavedLocationForMarker()

        if (previousLocation == null) {
            enableCurrentLocation()
        }
    }

    /**
     * Resetting both location fields makes doneSelectLocation fall through to markerLocation. The
     * unit number is cleared along with the address.
     */
    private fun clearPreviousSearch() {
        currentLocation = null
        previousLocation = null
        editLocation?.text?.clear()
        editUnitNumber?.text?.clear()
    }

    private fun clearPreviousDropLocationValue() {
        pinDropLatitude = 0.0
        pinDropLongitude = 0.0
    }

    /**
     * Used on a successful typed search. It records the address as currentLocation, so a later
     * Done finishes at once, redraws the pin, fills the search box, and passes the address to
     * cacheLocation.
     */
    private fun updateEditLocation(addressInfo: AddressInfo) {
        currentLocation = addressInfo
        val pinlocationMsg = getString(R.string.sr_location_info_window_title_current_location)
        drawMarker(pinlocationMsg, addressInfo)
        editLocation?.setText(addressInfo.addressName)
        cacheLocation(addressInfo)
    }

    /**
     * Copies the pin coordinate into the pin-drop fields so that the next convertToAddressInfo
     * call sends it. It is only called from onMarkerDragEnd, where the coordinate has just been
     * set.
     */
    private fun populateMarkerFields(addressInfo: AddressInfo) {
        val location = addressInfo.coordinate
        val latitude = (location?.latitude!!)
        pinDropLatitude = latitude
        val longitude = (location?.longitude!!)
        pinDropLongitude = longitude
    }

    /**
     * Returns false when the wrapper, the request type or its type is null.
     */
    private fun isRequestForHireVehicleServiceRequest(): Boolean {
        val type = wrapper?.serviceRequestType?.type
        val isForHireVehicle = type == ServiceRequestType.FOR_HIRE_VEHICLE
        return isForHireVehicle
    }

    /**
     * The exact-match path for a typed search. Only the first returned location is used. If it
     * validates, the pin, the text, currentLocation and locationWrapper are updated, but nothing
     * finishes until the user taps Done.
     */
    private fun fetchAddress(
        list: List<LocationHolder>,
        addressValidationData: AddressValidationData
    ) {
        val addressInfo = list[0].location
        val locationData: RequestData? = addressInfo?.let {
            convertToAddressInfo(it, addressValidationData)
        }
        val isCurrentLocationValid = locationData?.let { validateCurrentLocation(it) }
        // A null addressInfo yields null here, which counts as not valid.
        if (isCurrentLocationValid == true) {
            addressInfo?.let { updateEditLocation(it) }
            locationWrapper = locationData
        }
    }

    /**
     * If the Play services check passes, the map is requested asynchronously and shown; otherwise
     * the map view is hidden. The lambda finishes the activity, and REQUEST_CODE_PLAY_SERVICE lets
     * onActivityResult run this check again.
     */
    private fun launchGooglePlayDialog() {
        if (MapHelper.checkPlayServices(getActivity(), this, REQUEST_CODE_PLAY_SERVICE) { _ ->
                getActivity()?.finish()
            }) {
            mapView?.getMapAsync(this)
            mapView?.visibility = View.VISIBLE
        } else {
            mapView?.visibility = View.GONE
        }
    }

    /**
     * Creates a new handler on each call and replaces the field, so onRequestPermissionsResult
     * always forwards to the latest one. Only fine location is requested.
     */
    private fun setupPermissions() {
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_current_location))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsDenied(permissions: Array<out String>) {
                // enableCurrentLocation compares getLocationPermissionStatus against this same
                // "Denied" string and the "Granted" string below.
                savePermission(true, "Denied")
                SnackbarHelper.makeFromResourceInFragment(
                    this@ServiceRequestLocationFragment,
                    R.string.permission_rationale_current_location,
                    Snackbar.LENGTH_LONG
                )
                    .setAction(R.string.permission_label_settings) {
                        permissionRequest?.openSettings(this@ServiceRequestLocationFragment)
                    }
                    .show()
            }

            override fun onPermissionsGranted(permissions: Array<out String>) {
                savePermission(true, "Granted")
                // Copied to a local so the null check also covers the isGpsEnabled call.
                val locationManagement = mKLocationManager
                // If GPS is off, the user is asked to enable it, and declining shows the
                // disabled-location toast. Otherwise the loader and callback are prepared before
                // updates start.
                if ((locationManagement != null) && !locationManagement.isGpsEnabled(getContext())) {
                    val promptDialog = GpsPromptDialog()
                    promptDialog.setOnDeclinedListener { showLocationDisabled() }
                    promptDialog.show(getContext())
                } else {
                    showLocationProgress()
                    requestLocationUpdate()
                }
            }
        })
        permissionRequest?.requestPermissions(this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    /**
     * Shown on lookup errors for for-hire requests. The dialog appears only when both resource ids
     * are present, and its action finishes with the fixed fallback location.
     */
    private fun showForHireMessage() {
        val extraAddressInfoResId = helper?.getExtraAddressInfoResId(wrapper)
        val addressExampleResId = helper?.getAddressExampleResId(wrapper)
        var dialog: BaseDialog? = null
        if ((addressExampleResId != null) && (extraAddressInfoResId != null)) {
            dialog = HireVehicleAddressDialog(addressExampleResId, extraAddressInfoResId) { finishWithDefaultLocation() }
        }
        dialog?.show(getContext())
    }

    /**
     * Opens an information-only dialog built from the same two resource ids. Nothing is shown if
     * either id is null.
     */
    private fun unitNumberInfo() {
        val extraAddressInfoResId = helper?.getExtraAddressInfoResId(wrapper)
        val addressExampleResId = helper?.getAddressExampleResId(wrapper)
        var infoDialog: BaseDialog? = null
        if ((addressExampleResId != null) && (extraAddressInfoResId != null)) {
            infoDialog = AddressInfoDialog(addressExampleResId, extraAddressInfoResId)
        }
        infoDialog?.show(getContext())
    }

    /**
     * Starts a forward lookup from the typed text. It requires editLocation, which onViewCreated
     * binds. A blank query shows a toast and an offline device shows a dialog, and neither sends a
     * request. The type argument selects the response handler in updateAddressAndLocation.
     */
    private fun handleAddressValidation(type: String) {
        val editText = editLocation
        val addressQuery = editText!!.text!!.toString()

        // Check if address is empty
        if (StringUtils.isBlank(addressQuery)) {
            Toast.makeText(getActivity(),
                R.string.sr_location_error_enter_location,
                Toast.LENGTH_SHORT).show()
            return
        }
        val attributes = HashMap<String, Any>()
        attributes["address"] = addressQuery
        getActivity()?.let { AnalyticsUtils.fireEvent(it, "sr_address_search", attributes) }
        //Check for Net Connectivity
        if (!NetworkUtils.isConnected(getActivity())) {
            val dialog = MessageDialog2(
                -1,
                R.string.error_no_internet_connection
            )
            dialog.show(getActivity())
            return
        }
        val data = AddressGeocode()
        data.address = addressQuery
        data.status = RequestStatus.NEW
        // The coordinates are empty because this lookup is by text with status NEW.
        // handleLatLngValidation sends coordinates with REVERSED, and validateSelectedAddress
        // sends both with MATCHED.
        data.setCoordinates("")
        val request = AddressRequest()
        request.addressRequest = data
        updateAddressAndLocation(request, type)
    }

    /**
     * On the button path, location is requested only from the permission handler's granted
     * callback, after the connectivity check in checkLocationPermission.
     */
    private fun handleCurrentLocation() {
        getActivity()?.let { AnalyticsUtils.fireEvent(it, "sr_get_gps_location", null) }

        KeyboardUtils.hideKeyboard(editLocation)

        checkLocationPermission()
    }

    /**
     * Returns early when the fragment is detached. locationWrapper may still be the argument
     * value, which is the case when Done finishes on a previous location.
     */
    private fun finishWithResult() {
        val activity = getActivity() ?: return
        val intent = Intent()
        intent.putExtra("org.myla311.extras.LocationWrapper", locationWrapper)
        // The trim removes leading and trailing characters with codes up to a space, so "  4B\n"
        // becomes "4B". The value is null when the unit field is absent.
        intent.putExtra("org.myla311.extras.UnitNumber", editUnitNumber?.text?.toString()?.trim { it <= ' ' })
        ServiceRequests.putWrapper(intent, wrapper)
        activity.setResult(Activity.RESULT_OK, intent)
        androidx.core.app.ActivityCompat.finishAfterTransition(activity)
    }

    /**
     * Finishes without any server validation. It uses the typed text, or "N/A" when the text is
     * empty, together with fixed coordinates that drawMarker also recognises. srAddress carries
     * the same text.
     */
    private fun finishWithDefaultLocation() {
        var address = editLocation?.text.toString()
        if (address.isEmpty()) {
            address = "N/A"
        }
        val addressInfo = AddressInfo()
        val location = GeoLocation()
        location.latitude = 34.053571
        location.longitude = -118.242993
        addressInfo.addressName = address
        addressInfo.coordinate = location
        val requestData = RequestData()
        requestData.location = addressInfo
        val serviceRequestLocation = ServiceRequestLocation()
        serviceRequestLocation.srAddress = address
        requestData.addressValidationResponseData = serviceRequestLocation
        locationWrapper = requestData
        finishWithResult()
    }

    /**
     * Connectivity is checked first, so the permission prompt is skipped when offline.
     */
    private fun checkLocationPermission() {
        if (!NetworkUtils.isConnected(getActivity())) {
            val dialog = MessageDialog2(
                -1,
                R.string.error_no_internet_connection
            )
            dialog.show(getActivity())
            return
        }
        setupPermissions()
    }

    /**
     * Runs from onMapReady when there is no previous location. Being offline stops it with a
     * dialog. The live permission check and the saved status string must both allow it before
     * location updates start.
     */
    private fun enableCurrentLocation() {
        if (!NetworkUtils.isConnected(getActivity())) {
            val dialog = MessageDialog2(
                -1,
                R.string.error_no_internet_connection
            )
            dialog.show(getActivity())
            return
        }

        if (!isLocationPermitted()) {
            setupPermissions()
        }

        // The live system check runs even right after setupPermissions, because that request is
        // answered later through onRequestPermissionsResult.
        val permissionFineLocation = androidx.core.content.ContextCompat.checkSelfPermission(
            getContext()!!, Manifest.permission.ACCESS_FINE_LOCATION)
        if (permissionFineLocation != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(ResourceUtils.getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), R.string.sr_location_error_location_service_disabled, Toast.LENGTH_LONG).show()
        } else {
            // The saved status string decides the next step. With neither "Granted" nor "Denied"
            // saved, nothing more happens here and the permission callback takes over.
            if (getLocationPermissionStatus() == "Granted") {
                val locationManagement = mKLocationManager
                if ((locationManagement != null) && !locationManagement.isGpsEnabled(getContext())) {
                    val promptDialog = GpsPromptDialog()
                    promptDialog.setOnDeclinedListener { showLocationDisabled() }
                    promptDialog.show(getContext())
                } else {
                    showLocationProgress()
                    requestLocationUpdate()
                }
            } else if (getLocationPermissionStatus() == "Denied") {
                if (markerLocation?.addressName != null)
                    Toast.makeText(getContext(), ResourceUtils.getString(R.string.sr_location_error_location_service_disabled), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(getContext(), R.string.sr_location_error_location_service_disabled, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the callback built by showLocationProgress.
     */
    private fun requestLocationUpdate() {
        mKLocationManager?.startLocationUpdates(mLocationCallback)
    }

    /**
     * Shows a non-cancelable loader and builds a callback that acts on one result. The first
     * result hides the loader and stops updates, and the marker is updated only if the fragment is
     * still added. When the result has no location, the last known GPS fix is tried, and if that
     * is also missing a toast is shown.
     */
    private fun showLocationProgress() {
        val message = getString(R.string.address_validation_validating_address)
        showProgressLoader(message)
        mLocationCallback =
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    super.onLocationResult(locationResult)
                    // We no longer need a progress spinner
                    hideProgressLoader()
                    mKLocationManager?.stopLocationUpdates(mLocationCallback)
                    // Make sure our Activity/Fragment is in a valid state
                    if (isAdded()) {
                        val mLastCurrentLocation = LatLng2()
                        val availableLocation = locationResult!!.lastLocation
                        if (availableLocation != null) {
                            mLastCurrentLocation.longitude = availableLocation.longitude
                            mLastCurrentLocation.latitude = availableLocation.latitude
                            setCurrentLocationForMarker(mLastCurrentLocation)
                        } else {
                            // Fall back to the last known GPS location
                            val lastKnownLocation = mKLocationManager?.getLastKnownLatLng(LocationManager.GPS_PROVIDER)
                            if (lastKnownLocation != null) {
                                setCurrentLocationForMarker(lastKnownLocation)
                            } else {
                                Toast.makeText(getContext(),
                                    R.string.sr_location_error_gps_location_not_found,
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Runs when the user declines the GPS prompt.
     */
    private fun showLocationDisabled() {
        if (markerLocation != null && markerLocation?.addressName != null) {
            Toast.makeText(getContext(), ResourceUtils.getString(R.string.sr_location_error_location_service_disabled), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(getContext(), R.string.sr_location_error_location_service_disabled, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Non-cancelable, so the user cannot dismiss it while a lookup or fix is pending. The same
     * dialog is reused, and its message is updated on each call.
     */
    private fun showProgressLoader(message: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(getContext())
            progressDialog!!.setCancelable(false)
        }
        progressDialog!!.setMessage(message)
        progressDialog!!.show()
    }

    /**
     * Does nothing when the dialog was never created or is already hidden. This lets onDestroy and
     * the request callbacks call it without checks.
     */
    private fun hideProgressLoader() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Sends the lookup together with the service request type and department. The second argument
     * shows the loader, and the third and fourth handle success and error, each only while the
     * fragment is added. The type string is passed through unchanged to choose the success
     * handler.
     */
    private fun updateAddressAndLocation(
        request: AddressRequest,
        type: String
    ) {
        val serviceRequestType = ServiceDetail()
        val requestType = wrapper?.serviceRequestType
        serviceRequestType.setSrType(requestType?.type?.asString)
        // FLOODING requests use a fixed department code instead of the request type's department.
        if (wrapper?.serviceRequestType?.type == ServiceRequestType.FLOODING) {
            serviceRequestType.setDepartment("BSS")
        } else {
            serviceRequestType.setDepartment(requestType?.department?.asString)
        }
        val addressService = AddressAndDetailRequest()
        addressService.addressRequestData = request
        addressService.setRequestSpecificDetail(serviceRequestType)
        val gisDataSource = GisDataSource()
        val repository = RequestRepository(gisDataSource)

        single(
            DataSourceFactory(
                repository,
                addressService
            ),
            {
                val message = getString(R.string.address_validation_validating_address)
                showProgressLoader(message)
            },
            { result: ResponseBodyWrapper ->
                if (isAdded()) {
                    hideProgressLoader()
                    // ADDRESS_VALIDATION comes from typed searches and the list picks they lead
                    // to. MARKER_VALIDATION comes from Done with only a pin, and from its list
                    // picks. A null response only hides the loader.
                    if (type == "ADDRESS_VALIDATION") {
                        val addressValidation = result.response
                        addressValidation?.let {
                            handleAddressResponse(it)
                        }
                    } else if (type == "MARKER_VALIDATION") {
                        val addressValidationData = result.response
                        addressValidationData?.let {
                            handleMarkerResponse(it)
                        }
                    }
                }
            },
            { error: ApiError ->
                if (isAdded()) {
                    hideProgressLoader()
                    if (isForHireVehicleServiceRequest == true) {
                        showForHireMessage()
                    } else {
                        // The error body is parsed with Gson only when it is present; otherwise
                        // networkError stays null.
                        val networkError: ResponseBodyWrapper? =
                            error.response?.let { Gson().fromJson(it, ResponseBodyWrapper::class.java) }
                        val addressExampleResId = helper
                            ?.getAddressExampleResId(wrapper)
                        // The final showError flag is false only for this one example resource;
                        // every other value passes true.
                        if (addressExampleResId == R.string.sr_location_search_examples_without_intersection) {
                            ErrorHandler.showError(getContext(), error, networkError, addressService, false)
                        } else {
                            ErrorHandler.showError(getContext(), error, networkError, addressService, true)
                        }
                    }
                }
            }
        )
    }

    /**
     * Pin-drop values are cleared first, so typed search results never carry old pin coordinates.
     * Statuses other than MULTI_MATCH and EXACT_MATCH show nothing.
     */
    private fun handleAddressResponse(data: AddressValidationData) {
        clearPreviousDropLocationValue()
        val addressList = data.locations
        val status = data.addressValidationStatus
        if (status == MatchStatus.MULTI_MATCH) {
            handleAmbiguousResults(addressList)
        } else if (status == MatchStatus.EXACT_MATCH) {
            fetchAddress(addressList, data)
        }
    }

    /**
     * A single candidate is sent back for validation with MATCHED status. Any other count,
     * including zero, opens the list dialog.
     */
    private fun handleAmbiguousResults(addressList: List<LocationHolder>) {
        if (addressList.size == 1) {
            val addressInfo = addressList[0].location
            addressInfo?.let { validateSelectedAddress(it, "ADDRESS_VALIDATION") }
        } else {
            showLocationListItemDialogue(addressList, "ADDRESS_VALIDATION")
        }
    }

    /**
     * Unlike handleAddressResponse, this keeps the pin-drop values, so the dragged pin's
     * coordinates go into convertToAddressInfo.
     */
    private fun handleMarkerResponse(data: AddressValidationData) {
        val status = data.addressValidationStatus
        val addressList = data.locations
        if (status == MatchStatus.MULTI_MATCH) {
            handleMarkerAmbiguousResults(addressList)
        } else if (status == MatchStatus.EXACT_MATCH) {
            mapResolvedAddress(addressList, data)
        }
    }

    /**
     * The exact-match path for Done with only a pin. It uses the first location and, once that
     * validates, stores it, caches it and finishes at once without redrawing the pin.
     */
    private fun mapResolvedAddress(
        addressList: List<LocationHolder>,
        data: AddressValidationData
    ) {
        val addressInfo = addressList[0].location
        val locationData: RequestData? = addressInfo?.let { convertToAddressInfo(it, data) }
        val isCurrentLocationValid = locationData?.let { validateCurrentLocation(it) }

        if (isCurrentLocationValid == true) {
            currentLocation = addressInfo
            locationWrapper = locationData
            cacheLocation(addressInfo)
            finishWithResult()
        }
    }

    /**
     * Holders with a null location are skipped, so the dialog can list fewer items than the
     * response. The picked item is revalidated with the same type string, so it returns to the
     * same handler and can reopen this dialog if the lookup again reports MULTI_MATCH.
     */
    private fun showLocationListItemDialogue(
        addressList: List<LocationHolder>,
        listenerTypeString: String
    ) {
        // Show list items for further selection
        val addressItems = ArrayList<AddressInfo>()
        var i = 0
        while (i < addressList.size) {
            addressList[i].location?.let { addressItems.add(it) }
            i++
        }

        val dialog = LocationListDialog()
        dialog.setLocations(addressItems)
        dialog.setOnLocationSelectedListener { location ->
            validateSelectedAddress(location, listenerTypeString)
        }
        dialog.show(getActivity())
    }

    private fun handleMarkerAmbiguousResults(addressList: List<LocationHolder>) {
        if (addressList.size == 1) {
            val addressInfo = addressList[0].location
            addressInfo?.let { validateSelectedAddress(it, "MARKER_VALIDATION") }
        } else {
            showLocationListItemDialogue(addressList, "MARKER_VALIDATION")
        }
    }

    /**
     * Only the main navigation button triggers back. Returning true marks every click as handled.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        if (v.id == R.id.btnMainNavigation) {
            getActivity()?.onBackPressed()
        }
        return true
    }

    /**
     * The wrapper and helper are loaded first because nearly every other method reads them. The
     * map state is restored before launchGooglePlayDialog requests the map, and the unit field's
     * visibility is set before its text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitle(R.string.sr_location_title)

        navigationHost.unlockDrawer()
        isForHireVehicleServiceRequest = isRequestForHireVehicleServiceRequest()

        locationWrapper = wrapper?.getArgument("org.myla311.extras.LocationWrapper") as RequestData?
        if (locationWrapper != null) {
            previousLocation = locationWrapper!!.location
        }

        // This local shadows the previousLocation field. It only supplies pin-drop strings and
        // leaves the field set above unchanged.
        val previousLocation = wrapper?.getArgument("org.myla311.extras.PreviousLocation") as PreviousLocation?

        if (previousLocation != null) {
            val pinLatitude: String? = previousLocation.pinDropLatitude
            val pinLongitude: String? = previousLocation.pinDropLongitude

            // Both strings must be non-blank; otherwise the pin-drop values stay at 0.0.
            if ((StringUtils.isBlank(pinLatitude) == false) && (StringUtils.isBlank(pinLongitude) == false)) {
                pinDropLatitude = ViewUtils.parseDouble(pinLatitude).toDouble()
                pinDropLongitude = ViewUtils.parseDouble(pinLongitude).toDouble()
            }
        }

        val addressItems = wrapper?.serviceRequest?.gisLayerList?.gisLayers
        // This runs after the argument values, so the request's first GIS layer wins. For example,
        // an argument of "34.1" followed by a layer value of "34.2" leaves 34.2.
        if (StringUtils.isEmptyList(addressItems) == false) {
            val modelNumberLatitude = wrapper?.serviceRequest?.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude
            val modelNumberLongitude = wrapper?.serviceRequest?.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude

            if ((StringUtils.isBlank(modelNumberLatitude) == false) && (StringUtils.isBlank(modelNumberLongitude) == false)) {
                pinDropLatitude = ViewUtils.parseDouble(modelNumberLatitude).toDouble()
                pinDropLongitude = ViewUtils.parseDouble(modelNumberLongitude).toDouble()
            }
        }

        mapView = view.findViewById(R.id.mapView)
        MapHelper.restoreMapState(mapView!!, savedInstanceState)
        launchGooglePlayDialog()

        val editTextLocation: EditText = view.findViewById(R.id.editAddress)
        editLocation = editTextLocation
        helper?.bindInput(wrapper, editTextLocation)
        // The keyboard's search action starts the same lookup as the Find button. Other actions
        // are not consumed.
        editLocation?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                updateAddressORLatLng()
                true
            } else {
                false
            }
        }

        viewUnitNumberWrapper = view.findViewById(R.id.viewUnitNumber)
        editUnitNumber = view.findViewById(R.id.editUnitNumber)

        showHideUnitNumberWrapper()
        setUnitNumber()

        // Clearing the address also clears the unit number, so a unit never outlasts its address.
        editTextLocation.setOnTextClearListener { editUnitNumber?.text?.clear() }

        val btnDone = view.findViewById<Button>(R.id.btnDone)
        btnDone.setOnClickListener { doneSelectLocation() }

        val btnFind = view.findViewById<Button>(R.id.btnFind)
        btnFind.setOnClickListener { updateAddressORLatLng() }

        val currentLocationButton = view.findViewById<FloatingActionButton>(R.id.fabCurrentLocation)
        currentLocationButton.setOnClickListener { handleCurrentLocation() }

        val unitNumberInfoButton = view.findViewById<TextView>(R.id.textInfo)
        helper?.bindTitle(wrapper, unitNumberInfoButton)
        unitNumberInfoButton.setOnClickListener { unitNumberInfo() }
    }

    /**
     * Restores the saved unit number only when a location wrapper exists, the helper requires a
     * unit number, and the saved value is not blank.
     */
    private fun setUnitNumber() {
        if (locationWrapper == null) {
            return
        }
        val shouldShowUnitNumber = helper?.getUnitNumberRequirements(wrapper)?.unitNumberRequired
        if (!shouldShowUnitNumber!!) {
            return
        }
        val unitNumber = locationWrapper?.unitNumber
        if (StringUtils.isBlank(unitNumber)) {
            return
        }
        editUnitNumber?.setText(unitNumber)
    }

    /**
     * Shows the unit field only when the helper's requirements call for a unit number.
     */
    private fun showHideUnitNumberWrapper() {
        val shouldShowUnitNumber = helper?.getUnitNumberRequirements(wrapper)?.unitNumberRequired
        if (shouldShowUnitNumber!!) {
            viewUnitNumberWrapper?.visibility = View.VISIBLE
        } else {
            viewUnitNumberWrapper?.visibility = View.GONE
        }
    }

    /**
     * Shared by the Find button and the keyboard search action. It always starts an address-text
     * lookup.
     */
    private fun updateAddressORLatLng() {
        KeyboardUtils.hideKeyboard(editLocation)
        handleAddressValidation("ADDRESS_VALIDATION")
    }

    /**
     * Saves the map camera state so that restoreMapState in onViewCreated can restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let { MapHelper.saveMapState(it, outState) }
    }

    /**
     * Logs the screen with the request type's name, then forwards the resume to the MapView.
     */
    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        if (activity != null) {
            val serviceRequestType = wrapper?.serviceRequestType?.serviceRequestName
            val message = getString(R.string.fragment_service_request_location, serviceRequestType)
            AnalyticsUtils.printLog(message, activity)
        }
        mapView?.onResume()
    }

    /**
     * The MapView is paused before the fragment itself.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    /**
     * Dismissing the loader here keeps the dialog from outliving the fragment.
     */
    override fun onDestroy() {
        mapView?.onDestroy()
        hideProgressLoader()
        super.onDestroy()
    }

    /**
     * Only the end of a drag is acted upon; drag start and drag movement are ignored.
     */
    override fun onMarkerDragStart(marker: Marker) {
    }

    override fun onMarkerDrag(marker: Marker) {
    }

    /**
     * Clears the search state so that Done reverse-looks-up this point. It stores the drop
     * coordinates for convertToAddressInfo and redraws the pin, which also recentres the camera.
     */
    override fun onMarkerDragEnd(marker: Marker) {
        getActivity()?.let { AnalyticsUtils.fireEvent(it, "pin_dragged", null) }
        clearPreviousSearch()
        val location = GeoLocation()
        location.latitude = marker.position.latitude
        location.longitude = marker.position.longitude
        markerLocation = AddressInfo()
        markerLocation!!.coordinate = location
        populateMarkerFields(markerLocation!!)

        val pinLocationMsg = getString(R.string.sr_location_info_window_title_current_location)
        drawMarker(pinLocationMsg, markerLocation!!)
    }

    /**
     * Forwards the low-memory signal to the MapView.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Sends a reverse lookup for a coordinate. Being offline stops it with a dialog.
     * coordinateComma receives longitude first and then latitude, and the same string is logged
     * and sent.
     */
    private fun handleLatLngValidation(addressInfo: AddressInfo, requestType: String) {
        if (!NetworkUtils.isConnected(getActivity())) {
            val dialog = MessageDialog2(
                -1,
                R.string.error_no_internet_connection
            )
            dialog.show(getActivity())
            return
        }

        val location = addressInfo.coordinate
        val formattedCoordinate = ViewUtils.coordinateComma(location?.longitude, location?.latitude)
        val attributes = HashMap<String, Any>()
        attributes["lat_lng"] = formattedCoordinate
        getActivity()?.let { AnalyticsUtils.fireEvent(it, "sr_gps_search", attributes) }

        val data = AddressGeocode()
        data.setCoordinates(formattedCoordinate)
        data.status = RequestStatus.REVERSED
        val request = AddressRequest()
        request.addressRequest = data
        updateAddressAndLocation(request, requestType)
    }

    /**
     * Revalidates a candidate chosen from a list, or the only candidate returned, by sending its
     * name and coordinate's x and y with MATCHED status. The response then goes to the same
     * handler as the original lookup.
     */
    private fun validateSelectedAddress(addressInfo: AddressInfo, requestType: String) {
        val location = addressInfo.coordinate
        val data = AddressGeocode()
        data.setCoordinates(ViewUtils.coordinateComma(location?.x, location?.y))
        data.address = addressInfo.addressName
        data.status = RequestStatus.MATCHED
        val request = AddressRequest()
        request.addressRequest = data
        updateAddressAndLocation(request, requestType)
    }

    /**
     * The view is inflated without attaching, leaving attachment to the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_service_request_location,
            container,
            false
        )
    }

    /**
     * The location provider is obtained and its requests are built before any view or map exists,
     * so enableCurrentLocation and the permission callback find it ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mKLocationManager = LocationProvider.getInstance(getContext())
        mKLocationManager?.createLocationRequest()
        mKLocationManager?.buildLocationSettingsRequest()
    }

    /**
     * Returning from the Play services resolution runs the check again, so the map can load.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PLAY_SERVICE) {
            launchGooglePlayDialog()
        }
    }

    /**
     * Forwards the result to the handler from the latest setupPermissions call, which then runs
     * its granted or denied callback.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * A result of null, which happens when there is no helper, returns false silently. Any value
     * other than 311 returns false and shows an error dialog with that code.
     */
    private fun validateCurrentLocation(requestData: RequestData): Boolean {
        val response = helper?.measure(wrapper, requestData)
        // A result of 311 marks a valid location
        if (response == 311) {
            return true
        } else if (response != null) {
            ErrorDialogBuilder(getContext())
                .setDefaults(-1, R.string.gis_error_general)
                .setErrorCode(response)
                .show()
        }
        return false
    }

    /**
     * Checks in order: a validated current location, then a previous location, then the pin. Only
     * the pin case makes a network call, and it finishes through mapResolvedAddress.
     */
    private fun doneSelectLocation() {
        getActivity()?.let { AnalyticsUtils.fireEvent(it, "sr_location_done_button", null) }
        if (currentLocation != null) {
            finishWithResult()
        } else if (previousLocation != null) {
            finishWithResult()
        } else if (markerLocation != null) {
            handleLatLngValidation(markerLocation!!, "MARKER_VALIDATION")
        } else {
            Toast.makeText(getActivity(), R.string.sr_location_error_invalid_service_location, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Passed to the Play services check and matched in onActivityResult.
         */
        private const val REQUEST_CODE_PLAY_SERVICE = 5001
    }
}
