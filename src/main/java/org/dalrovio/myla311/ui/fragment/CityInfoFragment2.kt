/*
 * Shows a map centred on an address, with markers for nearby places in the categories the user has
 * checked in a filter drawer, and lets the user open a place's details and call it. An address
 * comes from typed text, from a GPS fix once the location permission is granted, or from a fixed
 * default. Typed and GPS addresses go through validateAddress, whose tag string picks the result
 * handler; a multi-match reply either re-submits the single candidate or shows a chooser that
 * re-submits the pick. An accepted location is stored in currentLocation and drawn by
 * updateMapInfo, which clears the map, adds the centre marker and starts CategoryMarkerTask to add
 * place markers one category at a time, recording each in placeInfoHashMap for info-window taps.
 * On start, onMapReady waits 400 ms and then tries the automatic GPS path, which falls back to the
 * default location when GPS is off, the permission is denied, no fix or connection is available,
 * or validation returns an error.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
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
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welmelio.android.support.app.SubDrawerFragment
import com.welmelio.android.support.widget.SnackbarHelper
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import java.util.ArrayList
import java.util.HashMap
import lib.support.ui.core.NavigationMode
import app.media.BitmapUtils
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.adapter.CityInfoCategoryAdapter
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.dialog.GpsEnableDialog
import org.dalrovio.myla311.dialog.LocationListDialog
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.dialog.PhoneCallDialog
import org.dalrovio.myla311.dialog.PlaceInfoDialog
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.dao.CategoryInfoDao
import org.dalrovio.myla311.imageloader.ImageLoaderUtil
import org.dalrovio.myla311.location.LatLng2
import org.dalrovio.myla311.location.LocationProvider
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.GeoLocation
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestType
import org.dalrovio.myla311.map.NearbyPlaceFinder
import org.dalrovio.myla311.model2.CategoryIcon
import org.dalrovio.myla311.model2.ParkLocation
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.model3.SelectableItem
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.utils.ItemMatcher
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.ListUtils
import org.dalrovio.myla311.utils.MapHelper
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText

/**
 * Fragment for City info screen
 */
class CityInfoFragment2 :
    SubDrawerFragment(),
    View.OnClickListener,
    AdapterView.OnItemClickListener,
    OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener,
    PhoneCallDialog.OnCallClickListener,
    PlaceInfoDialog.PlaceContactListener {
    /**
     * Lifecycle calls (pause, resume, destroy, low memory, save state) are forwarded to this view
     * by hand.
     */
    private var mapView: MapView? = null
    /**
     * Stays null until onMapReady, and updateMapInfo does nothing while it is null, so nothing is
     * drawn before the map is ready.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Handle on the running marker task, kept so that updateMapInfo and onDestroyView can cancel
     * it.
     */
    private var asyncCategoryPlaceMarker: CategoryMarkerTask? = null
    private var editLocation: EditText? = null
    private var listCategory: ListView? = null
    private var adapterPlaceCategory: CityInfoCategoryAdapter? = null
    /**
     * Checked categories read from the adapter by refreshSelectedCategories just before a marker
     * task starts.
     */
    private var listSelectedPlaceCategory: MutableList<CategoryIcon?>? = null
    /**
     * Selection committed by the Done button; openSubDrawer restores the checkboxes to it, so
     * toggles closed with Cancel are dropped.
     */
    private var previouslySelectedCategory: List<SelectableItem<CategoryIcon>>? = null
    /**
     * Created once on first use and reused; it cannot be cancelled by the user, so every path that
     * shows it must reach dismissProgressDialog.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Set in onCreate; when it is null, GPS checks are skipped or treated as GPS being off,
     * depending on the caller.
     */
    private var mKLocationManager: LocationProvider? = null
    /**
     * Rebuilt on each requestCurrentLocation call and handed to the provider right after.
     */
    private var mLocationCallback: LocationCallback? = null
    /**
     * Holds whichever permission request was made last, location or call;
     * onRequestPermissionsResult forwards results only to this one.
     */
    internal var permissionRequest: PermissionHandler<Fragment>? = null

    private var placeManager: NearbyPlaceFinder? = null
    /**
     * The address the map is centred on; it is also passed to PlaceInfoDialog.
     */
    private var currentLocation: AddressInfo? = null

    /**
     * Non-null only while registered, which is how unregisterConnectivityReceiver avoids
     * unregistering twice.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Maps a marker id to its place for onInfoWindowClick; it is cleared together with the map, so
     * ids of removed markers no longer resolve.
     */
    private val placeInfoHashMap = HashMap<String, ParkLocation>()

    /**
     * Builds the chooser shown for a multi-match with several candidates; holders whose location
     * is null are left out of the list.
     */
    private fun showLocationChoices(list: List<LocationHolder>, listenerType: String, allowCancel: Boolean) {
        val arrayList = ArrayList<AddressInfo?>()
        val iterator = list.iterator()

        while(iterator.hasNext()) {
            val locationHolder = iterator.next() as LocationHolder
            val address = locationHolder.location
            if (address != null) {
                arrayList.add(address)
            }
        }

        val multipleLocationDialog = LocationListDialog()
        multipleLocationDialog.setLocations(arrayList)
        // The picked address is re-submitted under the same tag, so the reply comes back to the
        // handler that opened this chooser.
        multipleLocationDialog.setOnLocationSelectedListener { location -> showMatchedLocation(location!!, listenerType) }
        // Only the automatic GPS path passes true; cancelling there still leaves the map with the
        // default address instead of no centre.
        if (allowCancel) {
            multipleLocationDialog.setOnCancelListener {
                setDefaultLocation()
            }
        }

        multipleLocationDialog.show(activity)
    }

    private fun savePreviouslySelectedCategory() {
        previouslySelectedCategory = adapterPlaceCategory?.getCheckedItems()
    }

    /**
     * Fixed coordinates and address name used whenever the automatic path cannot produce a
     * location; it redraws the map with the default-location title.
     */
    private fun setDefaultLocation() {
        val geoLocation = GeoLocation()
        geoLocation.longitude = -118.242993
        geoLocation.latitude = 34.053571
        currentLocation = AddressInfo()
        currentLocation?.coordinate = geoLocation
        currentLocation!!.addressName = "200 North Spring Street"
        editLocation?.setText(currentLocation!!.addressName as CharSequence?)
        val s = getString(R.string.city_info_map_info_default_location)
        this.updateMapInfo(s)
    }

    /**
     * While this drawer is open the navigation host's drawer is locked, and onDrawerClosed unlocks
     * it again.
     */
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        this.getNavigationHost().lockDrawer()
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        this.getNavigationHost()?.unlockDrawer()
    }

    /**
     * Reuses the single dialog, so a second call only replaces the message of the one already
     * showing.
     */
    private fun showProgressDialog(strMessage: String?) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
        }
        progressDialog?.setMessage(strMessage)
        progressDialog?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_city_info, container, false)
    }

    /**
     * Wires the views, checks all categories and starts map setup; the location flow itself begins
     * later, from onMapReady.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        setToolbarTitleRes(R.string.title_city_info)
        val searchView = view.findViewById<View>(R.id.btnSearch)
        searchView.visibility =  View.VISIBLE
        // Opens the popular city services screen with an empty keyword; NEW_TASK with CLEAR_TOP
        // removes activities above an existing instance of the target.
        searchView.setOnClickListener {
            val extras = Bundle()
            extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
            val context = this.context
            val intent = if (context == null) {
                null
            } else {
                AuxNavigationDrawerActivity.IntentBuilder().withContext(context).withArguments(extras).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build()
            }
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            this.startActivity(intent)
        }
        // Content description read by accessibility services for the filter drawer layout.
        view.findViewById<View>(R.id.drawerLayout).contentDescription = "Filters"
        bindSubDrawer(view, R.id.drawerLayout, R.id.subDrawerView)
        editLocation = view.findViewById<View>(R.id.editLocation) as EditText

        // The keyboard's search action runs the same search as the validate button; returning true
        // marks the action as handled.
        editLocation?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(textView)
                searchTypedAddress()
                true
            } else {
                false
            }
        }

        (view.findViewById<View>(R.id.imgCategoryFilter) as ImageView).setOnClickListener(this)
        (view.findViewById<View>(R.id.btnGetCurrentLocation) as Button).setOnClickListener(this)
        (view.findViewById<View>(R.id.btnValidateAddress) as Button).setOnClickListener(this)
        listCategory = view.findViewById<View>(R.id.listPlaceCategory) as ListView
        listCategory?.onItemClickListener = this
        (view.findViewById<View>(R.id.textSelectAll) as TextView).setOnClickListener(this)
        (view.findViewById<View>(R.id.textUnSelectAll) as TextView).setOnClickListener(this)
        (view.findViewById<View>(R.id.textDone) as TextView).setOnClickListener(this)
        (view.findViewById<View>(R.id.textCancel) as TextView).setOnClickListener(this)
        // Runs before map setup, so every category is already checked when the first updateMapInfo
        // starts the marker task.
        setupCategoryList()
        val map = view.findViewById<View>(R.id.mapView) as MapView
        mapView = map
        MapHelper.restoreMapState(map, bundle)
        setupMapView()
        // The receiver is registered only when the screen starts offline, so the map can be
        // redrawn once a connection appears.
        if (!NetworkUtils.isConnected(context)) {
            this.registerConnectivityReceiver()
        }

    }

    /**
     * After this call the field holds exactly what the adapter's getCheckedValues returns, or null
     * if there is no adapter.
     */
    private fun refreshSelectedCategories() {
        val selected = listSelectedPlaceCategory
        if (selected !== null) {
            selected.clear()
        } else {
            listSelectedPlaceCategory = ArrayList<CategoryIcon?>()
        }

        listSelectedPlaceCategory = adapterPlaceCategory?.getCheckedValues()
    }

    private fun setupCategoryList() {
        // All stored categories are loaded and checked at once, so the first map draw queries
        // every category.
        val categories = CategoryInfoDao().findAll()
        adapterPlaceCategory = CityInfoCategoryAdapter(activity)
        adapterPlaceCategory?.setItemsChecked(categories, true)
        listCategory?.adapter = adapterPlaceCategory
    }

    override fun onInfoWindowClick(marker: Marker) {
        // The centre marker is added without an entry in this map, so tapping its info window
        // returns here without a dialog.
        val placeInfo = placeInfoHashMap[marker.id]

        if (placeInfo == null) {
            return
        }

        activity?.let { AnalyticsUtils.fireEvent(it, "marker_tapped", buildAnalyticsParams(null, null, placeInfo.name)) }

        val dialog = PlaceInfoDialog()
        dialog.setPlaceInfo(placeInfo)
        dialog.setLocation(currentLocation)
        dialog.setOnContactUsClickListener(this)
        dialog.show(activity)
    }

    /**
     * Contact from the place dialog first needs the call permission; PermissionResultHandler
     * receives the place and this fragment.
     */
    override fun onContactUs(placeInfo: ParkLocation) {
        requestCallPermission(placeInfo)
    }

    override fun onCallClick(number: String) {
        // ACTION_CALL dials at once instead of opening the dialer, which is why the CALL_PHONE
        // permission is requested first.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    }

    private fun requestCallPermission(placeInfo: ParkLocation) {
        // Replaces any earlier handler, so only this request's result is delivered through
        // onRequestPermissionsResult.
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_call))
        permissionRequest?.setCallback(
                PermissionResultHandler(
                        placeInfo,
                        this
                )
        )
        permissionRequest?.requestPermissions(this, arrayOf<String>(Manifest.permission.CALL_PHONE))
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Forwards list taps to the adapter, which owns the checked state.
        adapterPlaceCategory?.onItemClick(parent, view, position, id)
    }

    /**
     * Returns the path of the cached copy of the image, or null when ImageLoaderUtil has no cache
     * file for it.
     */
    private fun getFilePath(imagePath: String): String? {
        val file = ImageLoaderUtil.getCacheFile(imagePath)
        return file?.absolutePath
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        // Dismisses the shared progress dialog so it does not outlive the fragment.
        this.dismissProgressDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // onProgressUpdate adds markers to googleMap, so the task is cancelled (with interruption
        // allowed) before the view goes away.
        asyncCategoryPlaceMarker?.cancel(true)
        unregisterConnectivityReceiver()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let { MapHelper.saveMapState(it, outState) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Play services resolution returns with this code, and the map setup is retried.
        if(requestCode == REQUEST_CODE_PLAY_SERVICE) {
            this.setupMapView()
        }
    }

    private fun removeLocationUpdates() {
        mKLocationManager?.startLocationUpdates(mLocationCallback)
    }

    /**
     * autoRefresh is true on the automatic start path and false when the user presses the GPS
     * button.
     */
    private fun requestCurrentLocation(autoRefresh: Boolean?) {
        showProgressDialog(getString(R.string.address_validation_validating_address))
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // isAdded() guards the callback against results that arrive after the fragment is no
                // longer usable, so no dialogs open on a detached fragment.
                mKLocationManager?.stopLocationUpdates(mLocationCallback)
                if (!isAdded()) return
                dismissProgressDialog()
                // LatLng2 carries the fix into reverseGeocodeGpsLocation; a result without
                // lastLocation goes to the error branch below.
                val currentLocation = LatLng2()
                val location = locationResult!!.lastLocation
                if (location != null) {
                    currentLocation.setLongitude(location.getLongitude())
                    currentLocation.setLatitude(location.getLatitude())
                    if (NetworkUtils.isConnected(activity)) {
                        // Example: the automatic start passes true and the reply goes to
                        // handleValidationResultAddress; a button press passes false and goes to
                        // handleGpsResult.
                        if (autoRefresh == true) {
                            reverseGeocodeGpsLocation(currentLocation, "ADDRESS_VALIDATION")
                        } else {
                            reverseGeocodeGpsLocation(currentLocation, "GPS_ADDRESS_VALIDATION")
                        }
                    } else {
                        // On the automatic path the map still gets the default centre; after a
                        // button press the current location is kept and only the message shows.
                        if (autoRefresh!!) setDefaultLocation()
                        MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
                    }
                } else {
                    if (autoRefresh!!) setDefaultLocation()
                    MessageDialog2(-1, R.string.city_info_error_unable_to_find_current_location).show(activity)
                }
            }
        }
    }

    private fun dismissProgressDialog() {
        // Dismissing only when the dialog is showing lets every path call this without tracking
        // whether a dialog is up.
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * The second parameter, location, is the validation tag passed on to validateAddress, not a
     * position.
     */
    private fun reverseGeocodeGpsLocation(address: LatLng2, location: String) {
        val latLng = ViewUtils.coordinateComma(address.getLongitude(), address.getLatitude())

        // Example: with longitude -118.2 and latitude 34.0, the coordinate string is built with
        // longitude first, as ViewUtils.coordinateComma receives it.
        activity?.let { AnalyticsUtils.fireEvent(it, "city_info_gps_search", buildAnalyticsParams(latLng, null, null)) }

        val data = AddressGeocode()
        data.setCoordinates(latLng)
        // REVERSED marks a request that carries only coordinates and asks for the matching
        // address.
        data.setStatus(RequestStatus.REVERSED)

        val request = AddressRequest().apply { setAddressRequest(data) }
        validateAddress(request, location)
    }

    private fun searchTypedAddress() {
        val address = editLocation?.text?.toString()

        // A blank field shows a short toast (duration 0) and sends nothing.
        if (StringUtils.isBlank(address)) {
            Toast.makeText(activity,
                    R.string.city_info_error_enter_address_to_search,
                    0
            ).show()
            return
        }

        activity?.let { AnalyticsUtils.fireEvent(it, "city_info_search", buildAnalyticsParams(null, address, null)) }

        // Unlike the GPS path, an offline manual search keeps the current map and only shows the
        // message.
        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
            return
        }

        val data = AddressGeocode()
        data.setAddress(address)
        data.setStatus(RequestStatus.NEW)
        data.setCoordinates("")

        val request = AddressRequest().apply { setAddressRequest(data) }
        validateAddress(request, "MANUAL_ADDRESS_VALIDATION")
    }

    /**
     * Sends the chosen candidate back as a MATCHED request carrying both coordinates and address,
     * under the caller's tag.
     */
    private fun showMatchedLocation(
            data: AddressInfo,
            autoValidate: String
    ) {
        val coordinate = data.coordinate
        val address = AddressGeocode()
        address.setCoordinates(ViewUtils.coordinateComma(coordinate?.x, coordinate?.y))
        address.setAddress(data.addressName)
        address.setStatus(RequestStatus.MATCHED)

        val request = AddressRequest().apply { setAddressRequest(address) }
        this.validateAddress(request, autoValidate)
    }

    /**
     * Stores the accepted address, shows its name in the search field and redraws markers around
     * it.
     */
    private fun showLocationOnMap(currentLocation: AddressInfo?) {
        this.currentLocation = currentLocation
        editLocation?.setText(this.currentLocation?.addressName)
        val s = getString(R.string.city_info_map_info_dialog_title)
        this.updateMapInfo(s)
    }

    private fun moveCamera(lng: LatLng) {
        // Animates to zoom 14 with no tilt and no bearing.
        val cameraPosition = CameraPosition(lng, 14.0f, 0.0f, 0.0f)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        googleMap?.animateCamera(cameraUpdate)
    }

    /**
     * Returns without starting a task when StringUtils.isEmptyList reports no checked category, so
     * only the centre marker shows.
     */
    private fun startCategoryMarkerTask(latLng: LatLng) {
        if (StringUtils.isEmptyList(listSelectedPlaceCategory)) return
        asyncCategoryPlaceMarker = CategoryMarkerTask()
        asyncCategoryPlaceMarker!!.execute(latLng, listSelectedPlaceCategory?.toList())
    }

    /**
     * Builds the analytics payload; a missing value is sent as the string "null", and any
     * exception from the GPS check leaves is_gps_enable false.
     */
    private fun buildAnalyticsParams(latLngStr: String?, address: String?, placeName: String?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        var isGpsEnabled = false
        try {
            if (mKLocationManager != null) {
                isGpsEnabled = mKLocationManager!!.isGpsEnabled(context!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        result["is_gps_enable"] = isGpsEnabled
        result["lat_lng"] = latLngStr ?: "null"
        result["address"] = address ?: "null"
        result["place_name"] = placeName ?: "null"
        return result
    }

    /**
     * Runs after a 400 ms delay, so isAdded is checked first in case the fragment was removed
     * meanwhile.
     */
    private fun checkLocationAndUpdate() {
        if (!isAdded()) return
        // With GPS off the automatic path does not ask for permission; it shows the default
        // location and a message instead.
        if (null != mKLocationManager && !mKLocationManager!!.isGpsEnabled(context)) {
            setDefaultLocation()
            MessageDialog2(-1, R.string.city_info_error_unable_to_find_current_location).show(activity)
            return
        }
        requestLocationPermission(true)
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // A null map is ignored, leaving googleMap null so updateMapInfo keeps returning early.
        if (null == googleMap) return
        this.googleMap = googleMap
        this.googleMap?.setOnInfoWindowClickListener(this)
        val uiSettings = this.googleMap?.uiSettings
        // The built-in my-location button is disabled; current location comes from
        // btnGetCurrentLocation.
        uiSettings?.setMyLocationButtonEnabled(false)
        // Posted on the map view so the location flow starts after the map is attached.
        mapView?.postDelayed({ checkLocationAndUpdate() }, 400)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the location request and settings request once, before any permission or update
        // call uses the provider.
        mKLocationManager = LocationProvider.getInstance(context)
        mKLocationManager?.createLocationRequest()
        mKLocationManager?.buildLocationSettingsRequest()
        placeManager = NearbyPlaceFinder()
    }

    private fun setupMapView() {
        // If the Play services check fails the map is hidden; the lambda passed to the check calls
        // onBackPressed on the activity.
        if (MapHelper.checkPlayServices(activity, this, REQUEST_CODE_PLAY_SERVICE) { _ -> activity?.onBackPressed() }) {
            mapView?.getMapAsync(this)
            mapView?.visibility = View.VISIBLE
        } else {
            mapView?.visibility = View.GONE
        }
    }

    /**
     * In this class it is called only from updateMapInfo for the centre marker; the snippet is
     * added only when content is non-null.
     */
    private fun addPlaceMarker(latLng: LatLng, title: String, content: String?) {
        val marker = MarkerOptions()
                .position(latLng)
                .title(title)

        if (content != null) {
            marker.snippet(content)
        }

        googleMap?.addMarker(marker)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnValidateAddress -> {
                KeyboardUtils.hideKeyboard(view)
                this.searchTypedAddress()
            }
            R.id.btnGetCurrentLocation -> {
                activity?.let { AnalyticsUtils.fireEvent(it, "city_info_gps_location", buildAnalyticsParams(null, null, null)) }
                // When GPS is off or there is no provider, GpsEnableDialog is shown instead of
                // requesting permission.
                if (mKLocationManager != null && mKLocationManager!!.isGpsEnabled(context!!)) {
                    requestLocationPermission(false)
                } else {
                    GpsEnableDialog().show(context)
                }
            }
            R.id.imgCategoryFilter -> {
                activity?.let { AnalyticsUtils.fireEvent(it, "filter_places", buildAnalyticsParams(null, null, null)) }
                openSubDrawer()
            }
            R.id.textSelectAll -> adapterPlaceCategory?.setAllChecked(true)
            R.id.textUnSelectAll -> adapterPlaceCategory?.setAllChecked(false)
            // Redraws with the adapter's checked categories, then commits them as the selection
            // that openSubDrawer restores.
            R.id.textDone -> {
                val s = getString(R.string.city_info_map_info_dialog_title)
                this.updateMapInfo(s)
                closeSubDrawer()
                savePreviouslySelectedCategory()
            }
            // Closes without saving; the next openSubDrawer resets the checkboxes to the last
            // committed selection.
            R.id.textCancel -> closeSubDrawer()
        }
    }

    // on the map, we need to show 2 layers : marks for current location, and marks for category of places near the location
    // all currently selected categories should be shown
    private fun updateMapInfo(strLocationDescription: String) {
        // Cancels before the map check, so an old task stops even when there is no map to draw on.
        asyncCategoryPlaceMarker?.cancel(true)

        if (googleMap == null) {
            return
        }

        // Map and marker lookup are cleared together so every entry in placeInfoHashMap refers to
        // a marker on the map.
        googleMap!!.clear()
        placeInfoHashMap.clear()

        val coordinate = currentLocation?.coordinate
        val latitude = coordinate?.latitude
        val longitude = coordinate?.longitude
        var mapCenter: LatLng? = null

        // Example: coordinate latitude 34.05 and longitude -118.24 give mapCenter (34.05,
        // -118.24); if either is null there is no centre marker, camera move or marker task.
        if (longitude != null && latitude != null) {
            mapCenter = LatLng(latitude.toDouble(), longitude.toDouble())
        }

        if (mapCenter != null) {
            addPlaceMarker(
                mapCenter,
                strLocationDescription,
                currentLocation?.addressName
            )

            moveCamera(mapCenter)
        }

        // The selected categories are re-read from the adapter before the task starts, because the
        // task iterates a copy of this field taken when it starts.
        refreshSelectedCategories()

        if (mapCenter != null) {
            startCategoryMarkerTask(mapCenter)
        }
    }

    /**
     * Runs on a worker thread over a copy of listSelectedPlaceCategory taken at start, and reaches
     * placeInfoHashMap through the fragment; markers are only added in onProgressUpdate, on the main thread, because GoogleMap
     * calls must happen there.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class CategoryMarkerTask : AsyncTask<Any?, Any?, Void>() {
        /**
         * Assigned at the start of doInBackground from the first parameter.
         */
        private lateinit var latLng: LatLng
        private val imageLoader = ImageLoaderUtil.createDisplayer()

        /**
         * params[0] is the centre LatLng and params[1] the copied category list; a null or empty
         * list ends the task at once.
         */
        override fun doInBackground(vararg params: Any?): Void? {
            latLng = params[0] as LatLng

            val categories = params[1] as List<CategoryIcon?>? ?: return null
            val count = categories.size
            if (count <= 0) return null
            var index = 0
            // keeps the last loaded icon for categories without one of their own
            var categoryIcon: Bitmap? = null

            // A do-while is safe here because the check above guarantees at least one category.
            do {
                val category = categories[index++]
                // Example: with one checked category, searchPlacesWithinRadius runs; with three,
                // each goes through searchPlacesNearby, which passes 5 and -1 to
                // NearbyPlaceFinder.
                val nearbyParks = if (count == 1) {
                    searchPlacesWithinRadius(category, latLng)
                } else {
                    searchPlacesNearby(category, latLng)
                }

                val imagePath = category?.getIconUrl()

                if (imagePath != null) {
                    val localFilePath = getFilePath(imagePath)

                    if (localFilePath != null) {
                        // A cached icon file is decoded with sampling parameters 64 and 86; a
                        // failed decode keeps the previous icon.
                        val bm = BitmapUtils.decodeSampledBitmapWithExif(localFilePath, 64, 86, false)

                        if (bm != null) {
                            categoryIcon = bm
                        }
                    } else {
                        // Without a cache file the icon is fetched only when online, and the
                        // loader's result is assigned directly.
                        if (NetworkUtils.isConnected(context)) {
                            categoryIcon = imageLoader.loadBitmap(imagePath)
                        }
                    }
                }

                // Publishes once per category, so markers appear category by category while later
                // searches still run.
                publishProgress(categoryIcon, nearbyParks)
            } while (index < count)

            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showProgressDialog(getString(R.string.city_info_progress_loading_category))
        }

        override fun onProgressUpdate(vararg values: Any?) {
            super.onProgressUpdate(*values)
            // Values come in the order given to publishProgress: icon first, places second.
            val locations = values[1] as List<ParkLocation>
            val icon = values[0] as Bitmap?
            val markerIcon: BitmapDescriptor = if (icon == null) {
                BitmapDescriptorFactory.fromResource(R.drawable.img_map_default_icon)
            } else {
                BitmapDescriptorFactory.fromBitmap(icon)
            }

            for (park in locations) {
                var marker = googleMap?.addMarker(MarkerOptions()
                        .position(LatLng(park.getLatitude().toDouble(), park.getLongitude().toDouble()))
                        .title(park.getName())
                        .snippet(park.getAddress())
                        .icon(markerIcon))

                if (marker != null) {
                    // Records the marker id so onInfoWindowClick can find the place for the
                    // dialog.
                    placeInfoHashMap[marker.id] = park
                }
            }
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // Closes the dialog that onPreExecute opened once all categories are processed.
            dismissProgressDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the handler that made the latest request, which then calls its callback.
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private fun requestLocationPermission(autoRefresh: Boolean?) {
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_location))
        permissionRequest?.setCallback(
                object : PermissionHandler.Callback {
                    // Denial always shows the default location, even after a button press, and
                    // offers a settings shortcut in a snackbar.
                    override fun onPermissionsDenied(deniedPermissions: Array<String?>?) {
                        setDefaultLocation()
                        val helper = SnackbarHelper.makeFromResourceInFragment(this@CityInfoFragment2, R.string.permission_rationale_location, Snackbar.LENGTH_LONG)
                        helper.setAction(R.string.permission_label_settings) { _ ->
                            permissionRequest?.openSettings(this@CityInfoFragment2)
                        }
                        helper.show()
                    }

                    override fun onPermissionsGranted(grantedPermissions: Array<String?>?) {
                        // requestCurrentLocation must build mLocationCallback before the next call
                        // passes it to the provider; reversed, the earlier or a null callback
                        // would be passed.
                        requestCurrentLocation(autoRefresh)
                        removeLocationUpdates()
                    }
                })
        permissionRequest?.requestPermissions(this, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * Resets the checkbox state to the committed selection; if none was committed yet, the current
     * checks are taken as committed.
     */
    private fun updateCategorySelection() {
        if (null == previouslySelectedCategory) {
            previouslySelectedCategory = adapterPlaceCategory?.getCheckedItems()
        }

        // Matches items by category, so equal categories in different objects still count as the
        // same.
        val isSamePlaceCategoryFunc = ItemMatcher<SelectableItem<CategoryIcon>, CategoryIcon>(::isSamePlaceCategory)

        adapterPlaceCategory?.getCurrentItems()?.forEach { item ->
            val categoryItem = item.getListItem() as CategoryIcon

            if (ListUtils.findFirst(
                    previouslySelectedCategory,
                    categoryItem,
                    isSamePlaceCategoryFunc
                ) != null
            ) {
                item.setSelected(true)
            } else {
                item.setSelected( false)
            }
        }

        // Redraws the list so the reset checkboxes become visible.
        adapterPlaceCategory?.notifyDataSetChanged()
    }

    private fun isSamePlaceCategory(
        selectableItem: SelectableItem<CategoryIcon>,
        categoryItem: CategoryIcon
    ): Boolean {
        // Two items match when getCategory returns equal values; other fields are ignored.
        return (selectableItem.getListItem() as CategoryIcon).getCategory() == categoryItem.getCategory()
    }

    /**
     * Restores the committed selection each time the drawer opens, after the base class opens it.
     */
    override fun openSubDrawer() {
        super.openSubDrawer()
        updateCategorySelection()
    }

    /**
     * The main button goes home with the keyboard hidden; the sub button opens the navigation
     * drawer. Every click is reported as handled.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> {
                KeyboardUtils.hideKeyboard(v)
                getNavigationHost().navigate(MenuRoutes.HOME, true)
            }
            R.id.btnSubNavigation -> getNavigationHost().openDrawer()
        }

        return true
    }

    private fun unregisterConnectivityReceiver() {
        if (receiver != null) {
            activity?.unregisterReceiver(receiver)
            receiver = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view, then resumes the map view.
        activity?.let { context ->
            AnalyticsUtils.printLog(getString(R.string.fragment_city_info), context)
        }

        mapView?.onResume()
    }

    private fun registerConnectivityReceiver() {
        // Every connectivity broadcast while online redraws the map, since the receiver stays
        // registered after the first reconnect.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (NetworkUtils.isConnected(this@CityInfoFragment2.context)) {
                    val s = getString(R.string.city_info_map_info_dialog_title)
                    updateMapInfo(s)
                }
            }
        }
        activity?.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun searchPlacesNearby(category: CategoryIcon?, position: LatLng): MutableList<ParkLocation>? {
        return placeManager?.getNearbyPlacesLimited(category?.getServerId(), position.latitude, position.longitude, 5, -1)
    }

    private fun searchPlacesWithinRadius(category: CategoryIcon?, position: LatLng): MutableList<ParkLocation>? {
        return placeManager?.getNearbyPlaces(category?.getServerId(), position.latitude, position.longitude, -1)
    }

    /**
     * location is the tag that picks the result handler: MANUAL_, GPS_ or plain
     * ADDRESS_VALIDATION. A fixed service request type and department go along with each address
     * request.
     */
    private fun validateAddress(addressRequest: AddressRequest, location: String) {
        val request = ServiceRequestType().apply {
            setSrType("Homeless Encampment")
            setDepartment("BSS")
        }
        val detailRequest = AddressAndDetailRequest().apply {
            setAddressRequestData(addressRequest)
            setRequestSpecificDetail(request)
        }

        // single receives the request factory and three lambdas: start shows the progress dialog,
        // success gets a ResponseBodyWrapper, failure gets an ApiError.
        single(ResultFactory(RequestRepository(GisDataSource()), detailRequest),
            {
                this.showProgressDialog(this.getString(R.string.address_validation_validating_address))
            },
            { response: ResponseBodyWrapper ->
                if (isAdded()) {
                    dismissProgressDialog()

                    // Each tag goes to its own handler; an unknown tag or a null response only
                    // dismisses the dialog.
                    when (location) {
                        "MANUAL_ADDRESS_VALIDATION" -> {
                            response.response?.let { this.handleManualResult(it) }
                            return@single
                        }
                        "GPS_ADDRESS_VALIDATION" -> {
                            response.response?.let { this.handleGpsResult(it) }
                            return@single
                        }
                        "ADDRESS_VALIDATION" -> {
                            response.response?.let { this.handleValidationResultAddress(it) }
                            return@single
                        }
                    }
                }
            },
            { err: ApiError ->
                if (isAdded()) {
                    dismissProgressDialog()
                    val status = err.status
                    val responseBody = err.response
                    // Error bodies are parsed as a ResponseBodyWrapper; an unparseable body
                    // becomes null and leads to the general error dialog.
                    val body = try {
                        Gson().fromJson(
                            responseBody,
                            ResponseBodyWrapper::class.java
                        ) as ResponseBodyWrapper?
                    } catch (e: JsonParseException) {
                        null
                    }

                    when (location) {
                        "ADDRESS_VALIDATION" -> {
                            // The automatic path resets to the default location before any dialog,
                            // so the map keeps a centre after a failed lookup.
                            setDefaultLocation()
                            // Example: a body with NO_MATCH makes isErrorOrNoMatch show the
                            // not-found dialog and return true, so the general dialog is skipped;
                            // a null body shows the general dialog.
                            if (!(body != null && isErrorOrNoMatch(status.errorCode, body))) {
                                val builder = ErrorDialogBuilder(activity)
                                builder.setErrorCode(status.errorCode)
                                builder.setDefaults(-1, R.string.gis_error_general)
                                builder.show()
                                return@single
                            }
                            return@single
                        }
                        "MANUAL_ADDRESS_VALIDATION" -> {
                            if (!(body != null && isErrorOrNoMatch(status.errorCode, body))) {
                                val builder = ErrorDialogBuilder(activity)
                                builder.setErrorCode(status.errorCode)
                                builder.setDefaults(-1, R.string.gis_error_general)
                                builder.show()
                                return@single
                            }
                            return@single
                        }
                        "GPS_ADDRESS_VALIDATION" -> {
                            if (!(body != null && isErrorOrNoMatch(status.errorCode, body))) {
                                val builder = ErrorDialogBuilder(activity)
                                builder.setErrorCode(status.errorCode)
                                builder.setDefaults(-1, R.string.gis_error_general)
                                builder.show()
                                return@single
                            }
                            return@single
                        }
                        else -> return@single
                    }
                }
            }
        )
    }

    /**
     * Shows its own dialog for ERROR (general text) or NO_MATCH (address not found) and returns
     * true; any other status shows nothing and returns false.
     */
    private fun isErrorOrNoMatch(errorCode: Int, responseBody: ResponseBodyWrapper): Boolean {
        val matchStatus = responseBody.response?.addressValidationStatus

        if (matchStatus == MatchStatus.ERROR) {
            val errorDialog = ErrorDialogBuilder(activity)
            errorDialog.setErrorCode(errorCode)
            errorDialog.setDefaults(-1, R.string.gis_error_general)
            errorDialog.show()
            return true
        }

        if (matchStatus == MatchStatus.NO_MATCH) {
            val errorDialog = ErrorDialogBuilder(activity)
            errorDialog.setErrorCode(errorCode)
            errorDialog.setDefaults(-1, R.string.gis_error_address_not_found)
            errorDialog.show()
            return true
        }

        return false
    }

    /**
     * Handler for the automatic path: one candidate is re-submitted only when online, otherwise
     * the default location is shown; several candidates open a cancellable chooser.
     */
    private fun handleValidationResultAddress(data: AddressValidationData) {
        val matchStatus = data.addressValidationStatus
        val locations = data.locations

        if (matchStatus == MatchStatus.MULTI_MATCH) {
            if (locations?.size == 1) {
                val location = locations[0].location

                if (NetworkUtils.isConnected(activity)) {
                    if (location != null) {
                        showMatchedLocation(location, "ADDRESS_VALIDATION")
                    }
                } else {
                    setDefaultLocation()
                    MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
                }
            } else {
                showLocationChoices(locations, "ADDRESS_VALIDATION", true)
            }
        } else if (matchStatus == MatchStatus.EXACT_MATCH) {
            val location = locations[0].location

            if (location != null) {
                showLocationOnMap(location)
            }
        }
    }

    /**
     * Handler for the GPS button: like the automatic handler but with no connectivity check and a
     * chooser that cannot be cancelled back to the default.
     */
    private fun handleGpsResult(data: AddressValidationData) {
        val matchStatus = data.addressValidationStatus
        val locations = data.locations

        if (matchStatus == MatchStatus.MULTI_MATCH) {
            if (locations?.size == 1) {
                val location = locations[0].location
                if (location != null) {
                    showMatchedLocation(location, "GPS_ADDRESS_VALIDATION")
                }
            } else {
                showLocationChoices(locations, "GPS_ADDRESS_VALIDATION", false)
            }
        } else if (matchStatus == MatchStatus.EXACT_MATCH) {
            val location = locations[0].location
            if (location != null) {
                showLocationOnMap(location)
            }
        }
    }

    /**
     * Handler for typed addresses, with the same branches as handleGpsResult under the manual tag.
     */
    private fun handleManualResult(data: AddressValidationData) {
        val matchStatus = data.addressValidationStatus
        val locations = data.locations

        if (matchStatus == MatchStatus.MULTI_MATCH) {
            if (locations?.size == 1) {
                val location = locations[0].location
                if (location != null) {
                    showMatchedLocation(location, "MANUAL_ADDRESS_VALIDATION")
                }
            } else {
                showLocationChoices(locations, "MANUAL_ADDRESS_VALIDATION", false)
            }
        } else if (matchStatus == MatchStatus.EXACT_MATCH) {
            val location = locations[0].location

            if (location != null) {
                showLocationOnMap(location)
            }
        }
    }

    companion object {
        /**
         * Request code given to the Play services check and matched in onActivityResult.
         */
        private val REQUEST_CODE_PLAY_SERVICE = 5001
    }
}
