/*
 * Lets the user pick a park from locally stored place records, checks the chosen park's address
 * with a GIS match service, and returns the outcome to the hosting activity. onViewCreated reads
 * the service request wrapper, builds the helper and a filterable adapter, and then loadParks
 * fills the list off the main thread. Tapping a park stores it in currentParkInfo and sends a NEW
 * geocode through requestAddressValidation. handleGisResult either finishes with a RequestData or,
 * for several matches, asks the user to choose one, which goes back through
 * requestAddressValidation as a MATCHED geocode. handleGisError reports failures.
 */
package org.dalrovio.myla311.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Filter
import android.widget.ListView
import android.widget.TextView
import com.LA.MyLA311.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welmelio.android.support.app.NavigationIcon
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.BaseFragment
import org.dalrovio.myla311.ui.adapter.AbstractTextFilter
import org.dalrovio.myla311.ui.adapter.ParkPickerAdapter
import org.dalrovio.myla311.dialog.LocationListDialog
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.remotedatasource.GisMatchRemoteDataSource
import org.dalrovio.myla311.repository.ServiceCommentRepository
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.dao.CategoryInfoDao
import org.dalrovio.myla311.dao.PlaceInfoDao
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestType
import org.dalrovio.myla311.model3.ParkLocation
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.AddressCollection
import org.dalrovio.myla311.complaints.AddressEntry
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.ListUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.SimpleTextWatcher
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.widget.EditText

class ParkListFragment : BaseFragment(), AdapterView.OnItemClickListener, Filter.FilterListener {

    companion object {
        /**
         * Department code passed to PlaceInfoDao.findByDepartment, so the list only holds records
         * stored under this department.
         */
        private const val PARK_DEPARTMENT = "RAP"
    }

    private var editSearch: EditText? = null
    private var textNoResultFound: TextView? = null
    private var listParks: ListView? = null

    private var adapterParks: ParkPickerAdapter? = null

    /**
     * Created only when wrapper is non-null; validateWrapper treats a null helper as a reason to
     * finish without a location.
     */
    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    private var wrapper: RequestWrapper<ServiceRequest2>? = null

    /**
     * Set only in onItemClick and read by buildLocationWrapper, so a park marked by
     * restorePreviousPark alone is not carried into the result.
     */
    private var currentParkInfo: ParkLocation? = null

    /**
     * Hands the built RequestData back under the LocationWrapper extra with RESULT_OK; does
     * nothing if the fragment is no longer attached.
     */
    private fun finishWithLocation(locationWrapper: RequestData) {
        val activity = activity ?: return

        val intent = Intent()
        intent.putExtra("org.myla311.extras.LocationWrapper", locationWrapper)

        activity.setResult(Activity.RESULT_OK, intent)
        androidx.core.app.ActivityCompat.finishAfterTransition(activity)
    }

    /**
     * Also reports RESULT_OK, but the intent has no LocationWrapper extra, so the caller can tell
     * this case only by that extra being absent.
     */
    private fun finishWithoutLocation() {
        val activity = activity ?: return

        activity.setResult(Activity.RESULT_OK, Intent())
        androidx.core.app.ActivityCompat.finishAfterTransition(activity)
    }

    /**
     * A NO_MATCH status in the error body gets a park-not-found dialog whose positive button
     * leaves the screen; any other failure gets a generic dialog keyed by the API error code.
     */
    private fun handleGisError(apiError: ApiError) {
        // If the error body is not valid JSON, body becomes null and the code falls through to the
        // generic error dialog.
        val body: ResponseBodyWrapper? = try {
            Gson().fromJson(apiError.response, ResponseBodyWrapper::class.java)
        } catch (e: JsonParseException) {
            null
        }

        val responseData = body?.response

        if (responseData?.addressValidationStatus == MatchStatus.NO_MATCH) {
            val messageDialog = MessageDialog(R.string.gis_error_park_not_found_msg_title, R.string.gis_error_park_not_found_message)
            messageDialog.onClickListener = object : MessageDialog.OnDialogButtonListener {
                override fun onPositive() {
                    activity?.onBackPressed()
                }

                override fun onNegative() = Unit
            }
            messageDialog.show(context)
            return
        }

        val errorCode = apiError.status.errorCode

        ErrorDialogBuilder(context)
                .setErrorCode(errorCode)
                .setDefaults(-1, R.string.gis_error_general)
                .show()
    }

    /**
     * Only EXACT_MATCH and MULTI_MATCH are acted on; any other status, or a null response, does
     * nothing and leaves the user on the list.
     */
    private fun handleGisResult(response: ResponseBodyWrapper?) {
        val responseData = response?.response
        val matchStatus = responseData?.addressValidationStatus

        if (matchStatus == MatchStatus.EXACT_MATCH) {
            val locationWrapper = buildLocationWrapper(response)

            // The activity finishes only if the helper accepts the data; otherwise validateWrapper
            // has already shown its own error dialog.
            if (validateWrapper(locationWrapper)) {
                finishWithLocation(locationWrapper)
            }
        } else if (matchStatus == MatchStatus.MULTI_MATCH) {
            val locations = response?.response?.locations

            // A single candidate is re-validated at once as MATCHED without asking the user, and
            // stops silently if its location is null. Any other count, an empty list included,
            // goes to the choice dialog.
            return if (locations != null && locations.size == 1) {
                val location = locations[0].location ?: return

                selectLocation(location)
            } else if (locations != null) {
                showLocationChoices(locations)
            } else Unit
        }
    }

    /**
     * Consumes only the search action, after hiding the keyboard; returning false lets other
     * actions take their default handling.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
            KeyboardUtils.hideKeyboard(editSearch)
            true
        }
        else -> false
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog, doInBackground reads and converts the
     * stored records, and onPostExecute fills the adapter and then dismisses the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private fun loadParks() {
        object : AsyncTask<Void, Void, List<ParkLocation>>() {
            private var progressDialog: ProgressDialog? = null

            override fun doInBackground(vararg params: Void): List<ParkLocation> {
                val dao = PlaceInfoDao()
                val entities = dao.findByDepartment(PARK_DEPARTMENT)

                val list = ArrayList<ParkLocation>()

                for (entity in entities) {
                    val parkInfo = ParkLocation()

                    parkInfo.serverId = entity.serverId
                    parkInfo.name = entity.name
                    parkInfo.category = entity.category
                    parkInfo.address = entity.address
                    parkInfo.latitude = entity.latitude
                    parkInfo.longitude = entity.longitude
                    parkInfo.locationId = entity.locationId
                    parkInfo.department = entity.department
                    parkInfo.parkId = entity.parkId

                    // One category lookup per park; a park whose category has no record keeps the
                    // default iconURL of ParkLocation.
                    val categoryDao = CategoryInfoDao()
                    val categoryInfo = categoryDao.findByCategory(entity.category)

                    if (categoryInfo != null) {
                        parkInfo.iconURL = categoryInfo.iconUrl
                    }

                    list.add(parkInfo)
                }

                return list
            }

            override fun onPostExecute(parkInfoList: List<ParkLocation>) {
                updateParkList(parkInfoList)
                progressDialog?.dismiss()
            }

            override fun onPreExecute() {
                super.onPreExecute()

                progressDialog = ProgressDialog(activity)
                progressDialog?.setMessage(getString(R.string.sr_location_park_list_progress_loading_parks))
                progressDialog?.setCancelable(false)
                progressDialog?.show()
            }
        }.execute()
    }

    /**
     * Takes the first location of the response and pairs it with the park the user tapped. When
     * service-request-specific data is present, the same layer collection is assigned to the
     * wrapper, so blanking the first layer's pin-drop fields here also blanks them in the returned
     * data.
     */
    private fun buildLocationWrapper(response: ResponseBodyWrapper?): RequestData {
        val locationWrapper = RequestData()

        locationWrapper.location = response?.response?.locations?.get(0)?.location
        locationWrapper.parkInfo = currentParkInfo

        locationWrapper.addressValidationResponseData = response?.response?.addressValidationResponseData

        if (response?.response?.serviceRequestSpecificData != null) {
            locationWrapper.gisLayerList = response.response?.serviceRequestSpecificData?.gisLayerList
            response.response?.serviceRequestSpecificData?.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude = ""
            response.response?.serviceRequestSpecificData?.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude = ""
        } else {
            // No service-request-specific data: pass one location entry with blank city and zip code
            val list = mutableListOf<AddressEntry>()
            val addressEntry = AddressEntry()
            list.add(addressEntry)
            val addressColl = AddressCollection()
            addressColl.gisLayers = list
            addressEntry.pinDropLatitude = ""
            addressEntry.pinDropLongitude = ""
            locationWrapper.gisLayerList = addressColl
        }

        return locationWrapper
    }

    /**
     * The previous park is restored before the adapter is attached to the ListView, so the first
     * draw already shows it as selected.
     */
    private fun updateParkList(list: List<ParkLocation>) {
        adapterParks?.addAllItems(list)
        adapterParks?.currentItems?.let {
            restorePreviousPark(it)
        }
        listParks?.adapter = adapterParks
    }

    /**
     * Matches by serverId rather than by object, because the park read from the arguments is a
     * separate deserialized instance; for example, a previous park with serverId 42 marks the list
     * entry whose serverId is 42.
     */
    private fun restorePreviousPark(list: List<ParkLocation>) {
        val bundle = arguments ?: return
        val parkInfo = bundle.getSerializable("org.myla311.extras.previousPark") as? ParkLocation ?: return
        val parkLocation = ListUtils.findFirst(list, parkInfo) { leftItem, rightItem ->
            leftItem.serverId == rightItem.serverId
        }

        if (parkLocation != null) {
            adapterParks?.setParkInfo(parkLocation)
            adapterParks?.notifyDataSetChanged()
        }
    }

    /**
     * Entries without a location are left out of the dialog; picking a choice sends it through
     * selectLocation for a second validation.
     */
    private fun showLocationChoices(list: List<LocationHolder>) {
        val choices = ArrayList<AddressInfo>()

        for (location in list) {
            val matchedAddress = location.location ?: continue
            choices.add(matchedAddress)
        }

        val dialog = LocationListDialog()
        dialog.setLocations(choices)
        dialog.setOnLocationSelectedListener {
            selectLocation(it)
        }
        dialog.show(context)
    }

    /**
     * Turns a matched address into a MATCHED geocode whose coordinate string
     * ViewUtils.coordinateComma builds from x and y, which are passed as null when the address has
     * no coordinate.
     */
    private fun selectLocation(location: AddressInfo) {
        val coordinate = location.coordinate

        val geocode = AddressGeocode()
        geocode.address = location.addressName
        geocode.setCoordinates(ViewUtils.coordinateComma(coordinate?.x, coordinate?.y))
        geocode.status = RequestStatus.MATCHED

        requestAddressValidation(geocode)
    }

    /**
     * Stops with a no-connection dialog before building anything. The SR type and department come
     * from the wrapper and are null if no wrapper was loaded.
     */
    private fun requestAddressValidation(geocode: AddressGeocode) {
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(context)
            return
        }

        val addressRequest = AddressRequest()
        addressRequest.addressRequest = geocode

        val requestType = ServiceRequestType()
        val serviceRequest = wrapper?.serviceRequestType
        requestType.setSrType(serviceRequest?.serviceRequestId?.asString)
        requestType.setDepartment(serviceRequest?.department?.asString)

        val request = AddressAndDetailRequest()
        request.addressRequestData = addressRequest
        request.setRequestSpecificDetail(requestType)

        // Declared outside the lambdas because the start callback creates the dialog and the
        // result and error callbacks dismiss it.
        var progressDialog: ProgressDialog? = null

        val repository = ServiceCommentRepository(GisMatchRemoteDataSource())

        single({
            repository.fetchServiceComment(request)
        }, {
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(R.string.address_validation_validating_address))
            progressDialog?.show()
        }, { response ->
            if (!isAdded) return@single

            progressDialog?.dismiss()
            handleGisResult(response)
        }, { error ->
            if (!isAdded) return@single

            progressDialog?.dismiss()
            handleGisError(error)
        })
    }

    /**
     * Sends the park's stored address with empty coordinates and NEW status, so the service
     * matches by address text only.
     */
    private fun requestNewParkValidation(park: ParkLocation) {
        val geocode = AddressGeocode()
        geocode.address = park.address
        geocode.setCoordinates("")
        geocode.status = RequestStatus.NEW

        requestAddressValidation(geocode)
    }

    /**
     * A result code of 311 from helper.measure means the data is accepted; any other code is shown
     * through ErrorDialogBuilder and blocks finishing. With no helper, the activity finishes
     * without a location and the method returns false.
     */
    private fun validateWrapper(locationWrapper: RequestData): Boolean {
        val helper = helper

        if (helper != null) {
            val resultCode = helper.measure(wrapper, locationWrapper)

            if (resultCode != 311) {
                ErrorDialogBuilder(context)
                        .setDefaults(-1, R.string.gis_error_general)
                        .setErrorCode(resultCode)
                        .show()

                return false
            }

            return true
        } else {
            finishWithoutLocation()
        }

        return false
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_park_list, group, false)
    }

    /**
     * Returns true for every view, so navigation clicks are always consumed, and only the main
     * navigation button triggers back.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        if (v.id == R.id.btnMainNavigation) {
            activity?.onBackPressed()
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            AnalyticsUtils.printLog(getString(R.string.fragment_park_list_fragment),it)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitleRes(R.string.sr_location_park_title)

        // Read from the arguments or from the saved state.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        val localWrapper = wrapper
        if (localWrapper != null) {
            helper = ServiceRequests.createHelper(localWrapper)
        }

        textNoResultFound = view.findViewById<View>(R.id.textNoResult) as TextView
        listParks = view.findViewById<View>(R.id.listParks) as ListView
        listParks?.onItemClickListener = this

        adapterParks = ParkPickerAdapter(activity)
        // Filtering matches the search text against each park's toString output.
        adapterParks?.setMatcher(object : AbstractTextFilter<ParkLocation>() {
            override fun extractText(data: ParkLocation): String {
                return data.toString()
            }
        })

        editSearch = view.findViewById<View>(R.id.editSearch) as EditText
        editSearch?.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        editSearch?.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable) {
                // Each edit re-runs the filter, and the match count is reported back to
                // onFilterComplete.
                adapterParks?.filter?.filter(s, this@ParkListFragment)
            }
        })

        loadParks()
    }

    /**
     * With zero matches the list is hidden and the no-result text is shown; any other count
     * reverses this.
     */
    override fun onFilterComplete(count: Int) {
        if (count == 0) {
            listParks?.visibility = View.GONE
            textNoResultFound?.visibility = View.VISIBLE
        } else {
            listParks?.visibility = View.VISIBLE
            textNoResultFound?.visibility = View.GONE
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        KeyboardUtils.hideKeyboard(view)
        // Clears the previous selection mark by setting the new park on the adapter, then sends
        // that park's address for validation.
        val item = adapterParks?.getItem(position) as ParkLocation
        currentParkInfo = item
        adapterParks?.setParkInfo(item)
        adapterParks?.notifyDataSetChanged()

        requestNewParkValidation(item)
    }

}
