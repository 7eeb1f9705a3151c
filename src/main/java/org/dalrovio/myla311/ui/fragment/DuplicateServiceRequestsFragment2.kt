/*
 * Shows a list of possibly duplicate service requests and lets the user page through more results
 * from the server, refresh them, open one in detail, or leave with a result code. onViewCreated
 * reads the wrapper and the first results from the arguments and wires the views. onRefresh,
 * onLoadMore and retryLoadMore then choose searchServiceRequests or searchServiceTypes by the
 * wrapper's commercial flag, passing a tag string. The callbacks compare that tag to decide
 * whether to drive the swipe spinner, whether to append or replace the adapter contents, and where
 * to show an error. currentOffset is shared state: it is set from the adapter count after each
 * update and sent as the start row of the next page.
 */
package org.dalrovio.myla311.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.welmelio.android.support.app.NavigationIcon
import com.welmelio.android.support.widget.DebouncedClickListener
import com.ralvitia.networklib.network.rx.single
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import lib.support.ui.core.NavigationMode
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.dalrovio.myla311.model.ServiceRequestSearchParams
import com.ralvitia.networklib.network.ApiError
import org.dalrovio.myla311.request.DuplicateSearchRequestWrapper
import org.dalrovio.myla311.request.DuplicateSearchResponseWrapper
import org.dalrovio.myla311.request.DuplicateSearchResultWrapper
import org.dalrovio.myla311.request.ServiceRequestSearchRequest
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.adapter.DuplicateServiceRequestAdapter
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.remotedatasource.DuplicateSearchRemoteDataSource
import org.dalrovio.myla311.remotedatasource.DuplicateSearchRemoteSource
import org.dalrovio.myla311.repository.ServiceDetailRepository
import org.dalrovio.myla311.repository.ServiceTypeRepository
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.LazyListView
import org.dalrovio.myla311.widget.SwipeRefreshLayout

/**
 * Lint's SimpleDateFormat check is silenced for the whole class, which covers the MM/dd/yyyy
 * formatters built in both search methods.
 */
@SuppressLint("SimpleDateFormat")
class DuplicateServiceRequestsFragment2 : NavigationDrawerFragment(),
    SwipeRefreshLayout.CanChildScrollUpCallback, LazyListView.OnLoadMoreListener,
    OnRefreshListener {

    /**
     * Paged list whose load-more requests arrive through onLoadMore; it shows the loading footer
     * or the error footer set up in onViewCreated.
     */
    private var listServiceRequests: LazyListView? = null

    /**
     * Results read from the arguments in onViewCreated; they seed the adapter before any network
     * search.
     */
    private var serviceRequests: List<ServiceRequest2>? = null

    /**
     * Holds the request type, the commercial flag and the location argument; it is set in
     * onViewCreated and is also put into every result intent and into the details bundle.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null

    private var swipeContainer: SwipeRefreshLayout? = null

    private var textErrorMessage: TextView? = null

    private var strTextInfo: String? = null

    private var textInfo: TextView? = null

    private var textLoadMoreMessage: TextView? = null

    /**
     * Start row of the next page. updateServiceRequests sets it to the adapter count, so 10 seeded
     * items plus a page of 10 gives 20.
     */
    private var currentOffset: Int = 0

    private var adapterServiceRequest: DuplicateServiceRequestAdapter? = null

    private var duplicateSearchManager: ServiceRequestSubmitter2? = null

    /**
     * Keys and result codes shared with the screens that launch this one and read its result; the
     * getters below expose the private values.
     */
    companion object  {
        /**
         * Request code for the details screen; onActivityResult forwards only results carrying
         * this code.
         */
        private val REQUEST_CODE_DUPLICATE_SR_DETAILS = 4000
        private val EXTRA_SERVICE_REQUESTS = "org.myla311.extras.ServiceRequests"

        private val EXTRA_TEXT_INFO = "org.myla311.extras.ServiceRequests.TextInfo"

        private val EXTRA_RESULT = "org.myla311.extras.Result"

        /**
         * Values written under EXTRA_RESULT by finishWithResultCode; each exit path uses a
         * different one.
         */
        private val RESULT_CONTINUE = 1
        private val RESULT_CANCEL = 2
        private val RESULT_PREVIOUS_LOCATION = 3
        private val RESULT_NEW_LOCATION = 4

        private val RESULT_HOME = 5

        // Returns the cancel code to the caller and closes the activity.
        fun finishWithResult(activity: Activity) {
            val intent = Intent()
            // Unlike finishWithResultCode, this path does not attach the wrapper, so the caller
            // receives only the cancel code.
            intent.putExtra(resultKey, cancelCode)
            activity.setResult(Activity.RESULT_OK, intent)
            androidx.core.app.ActivityCompat.finishAfterTransition(activity)
        }

        val resultKey: String get() = EXTRA_RESULT

        val serviceRequestsKey: String get() = EXTRA_SERVICE_REQUESTS

        val textInfoKey: String get() = EXTRA_TEXT_INFO

        val cancelCode: Int get() = RESULT_CANCEL

        val homeCode: Int get() = RESULT_HOME

        val newLocationCode: Int get() = RESULT_NEW_LOCATION

        val previousLocationCode: Int get() = RESULT_PREVIOUS_LOCATION
    }

    // Tags that tell the search callbacks which action started the request.
    private lateinit var LOAD_MORE_DUPLICATE_SEARCH_LISTENER: String
    private lateinit var COMMERCIAL_LOAD_MORE_DUPLICATE_SEARCH_LISTENER: String


    private lateinit var COMMERCIAL_SWIPE_LISTENER: String
    private lateinit var SWIPE_LISTENER: String

    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    /**
     * Assigns the four callback tags. The callbacks compare them with string equality, so the four
     * values must stay distinct.
     */
    init {
        this.LOAD_MORE_DUPLICATE_SEARCH_LISTENER = "LOAD_MORE_DUPLICATE_SEARCH_LISTENER"
        this.COMMERCIAL_LOAD_MORE_DUPLICATE_SEARCH_LISTENER = "COMMERCIAL_LOAD_MORE_DUPLICATE_SEARCH_LISTENER"
        this.SWIPE_LISTENER = "SWIPE_REST_LISTENER"
        this.COMMERCIAL_SWIPE_LISTENER = "COMMERCIAL_SWIPE_LISTENER"
    }

    /**
     * Common exit for every button and back press. It always reports RESULT_OK, with the chosen
     * code under EXTRA_RESULT and the current wrapper. When the fragment has no activity, nothing
     * is set and nothing finishes.
     */
    private fun finishWithResultCode(code: Int) {
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT, code)
        ServiceRequests.putWrapper(intent, this.wrapper)
        val activity = activity
        activity?.setResult(Activity.RESULT_OK, intent)
        if (activity != null) {
            androidx.core.app.ActivityCompat.finishAfterTransition(activity)
        }
    }

    /**
     * Expects the launcher to have put a serializable List of ServiceRequest2 under
     * EXTRA_SERVICE_REQUESTS; the cast is unchecked.
     */
    private val serviceRequestsArg: List<ServiceRequest2>
        get() {
            val args = arguments
            return args?.getSerializable(EXTRA_SERVICE_REQUESTS) as List<ServiceRequest2>
        }

    /**
     * Yields null when there are no arguments or the key is absent; the info text view then shows
     * nothing.
     */
    private val textInfoArg: String?
        get() {
            val args = arguments
            return if (args == null) null else args.getString(EXTRA_TEXT_INFO)
        }

    private fun continueWithNewLocation() {
        finishWithNewLocation()
    }

    private fun finishWithNewLocation() {
        finishWithResultCode(RESULT_NEW_LOCATION)
    }

    private fun onContinueClicked() {
        finishWithContinue()
    }

    private fun finishWithContinue() {
        finishWithResultCode(RESULT_CONTINUE)
    }

    /**
     * The dialog message is the helper's hint for the current wrapper, and the dialog has no
     * title.
     */
    private fun showTextInfoDialog() {
        val message: CharSequence? = helper?.getHint(context, wrapper)
        MessageDialog2(null, message).show(context)
    }

    /**
     * Runs from a debounced click on the error footer. It reissues the load-more search at the
     * unchanged currentOffset with the append tag. When offline, it only rewrites the footer text.
     */
    private fun retryLoadMore() {
        if (NetworkUtils.isConnected(activity)) {
            val isCommercial = wrapper?.isCommercialServiceRequest
            if (isCommercial!!) {
                wrapper?.let { searchServiceRequests(I3(), currentOffset, false, it) }
            } else {
                wrapper?.let { searchServiceTypes(
                    L3(), currentOffset,
                    false, it
                ) }
            }
        } else {
            textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
        }
    }

    /**
     * Sends the adapter's whole current list, the tapped position and the wrapper to a hosted
     * details fragment. Its result returns through onActivityResult under
     * REQUEST_CODE_DUPLICATE_SR_DETAILS.
     */
    private fun openDuplicateDetails(position: Int) {
        val requests = adapterServiceRequest?.requests
        val args = Bundle()
        // The adapter's list must be Serializable for this cast to pass.
        args.putSerializable(EXTRA_SERVICE_REQUESTS, requests as Serializable)
        args.putSerializable("org.myla311.extras.SelectedPosition", position)
        ServiceRequests.putWrapper(args, this.wrapper)
        val context = context
        val intent = if (context != null) AppFragmentHostSupportActivity.HostActivityProvider().withContext(context)
            .withFragmentClass(DuplicateServiceRequestDetailsFragment2::class.java)
            .withArguments(args)
            .build() else null
        startActivityForResult(intent, REQUEST_CODE_DUPLICATE_SR_DETAILS)
    }

    private fun finishWithPreviousLocation() {
        finishWithResultCode(RESULT_PREVIOUS_LOCATION)
    }

    /**
     * Replaces or appends the adapter contents. A refresh clears the list and resets the offset,
     * and an append keeps the existing rows.
     */
    private fun updateServiceRequests(requests: List<ServiceRequest2>,
                                      shouldAppend: Boolean) {
        if (!shouldAppend) {
            this.currentOffset = 0
            adapterServiceRequest?.clearRequests()
        }
        adapterServiceRequest?.addRequests(requests)
        adapterServiceRequest?.notifyDataSetChanged()
        // The offset comes from the real adapter count rather than from the page size sent. For
        // example, 10 seeded rows plus a short page of 3 gives 13.
        this.currentOffset = adapterServiceRequest?.count!!
    }

    private fun finishWithHome() {
        finishWithResultCode(RESULT_HOME)
    }

    private fun onPreviousLocationClick() {
       finishWithPreviousLocation()
    }

    /**
     * Commercial search: builds a ServiceRequestSearchRequest from the wrapper's type and its
     * location argument, then fetches through ServiceDetailRepository. The location argument must
     * be present, because the cast to a non-null RequestData requires it.
     */
    private fun searchServiceRequests(key: String,
                                      offset: Int,
                                      isRefresh: Boolean,
                                      wrapper: RequestWrapper<ServiceRequest2>) {
        val serviceRequestLocation = wrapper.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData
        val location = serviceRequestLocation.addressValidationResponseData

        val gisLayerList = serviceRequestLocation.gisLayerList
        var streetName: String? = null

        // The street light id comes only from the first GIS layer and stays null when there are no
        // layers.
        if (gisLayerList != null) {
            val list = gisLayerList.gisLayers

            if (!StringUtils.isEmptyList(list)) {
                val item = list?.get(0)
                streetName = item?.streetLightId
            }
        }
        val receptacleInfo = serviceRequestLocation.receptacleInfo
        val receptacleId = receptacleInfo?.receptacleId
        val entrySearchServiceRequest = ServiceRequestSearchRequest()

        entrySearchServiceRequest.setSrType(wrapper.serviceRequestType.type.asString)
        entrySearchServiceRequest.setSrAddress(location.srAddress)
        entrySearchServiceRequest.setStreetLightId(streetName)
        entrySearchServiceRequest.setReceptacleId(receptacleId)
        // The refresh flag is sent as the text "true" or "false", the offset as the start row, and
        // the page size is fixed at 10.
        entrySearchServiceRequest.setNewQuery(isRefresh.toString())
        entrySearchServiceRequest.setStartRowNum(offset.toString())
        entrySearchServiceRequest.setPageSize("10")

        // Graffiti searches also send a from-date seven days before now, formatted month/day/year.
        if (wrapper.serviceRequestType.type == ServiceRequestType.GRAFFITI_REMOVAL) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -7)
            entrySearchServiceRequest.setFromDate(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))
        }

        // Every commercial search sends a date range that starts thirty days before now.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -30)
        entrySearchServiceRequest.setDateRange(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))

        val duplicateSearchRepository =
            ServiceDetailRepository(DuplicateSearchRemoteSource())

        // The first lambda performs the fetch. The second turns on the spinner only for the swipe
        // tag. The third and fourth handle success and ApiError.
        single(
            { duplicateSearchRepository.fetchServiceDetail(entrySearchServiceRequest) },
            {
                if (key == J3()) {
                    swipeContainer?.setRefreshing(true)
                }
            },
            { response: DuplicateSearchResponseWrapper ->
                if (key == J3()) {
                    swipeContainer?.setRefreshing(false)
                }
                // A response missing any nested part yields an empty list; on a refresh, that
                // empty list clears the rows.
                val requests: List<ServiceRequest2> =
                    response.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests ?: emptyList()
                listServiceRequests?.visibility = View.VISIBLE
                textErrorMessage?.visibility = View.GONE
                // Only the commercial load-more tag appends. The swipe tag replaces the rows and
                // resets the offset.
                updateServiceRequests(requests, key == I3())
            },
            { error: ApiError ->
                if (key == J3()) {
                    swipeContainer?.setRefreshing(false)
                }
                // A load-more failure keeps the list and puts the message in the footer. Any other
                // failure hides the list and shows the message in textErrorMessage.
                if (key == I3()) {
                    textLoadMoreMessage?.text = error.status.message
                    listServiceRequests?.stopLoadingWithError()
                } else {
                    listServiceRequests?.visibility = View.GONE
                    textErrorMessage?.visibility = View.VISIBLE
                    textErrorMessage?.text = error.status.message
                }
            })

    }

    /**
     * Non-commercial search: builds ServiceRequestSearchParams, wraps it in a
     * DuplicateSearchRequestWrapper and fetches through ServiceTypeRepository. The location and
     * type id are read from the wrapper field, while the type checks below use the parameter.
     * Every call in this class passes the field itself.
     */
    private fun searchServiceTypes(key: String,
                                   offset: Int,
                                   isRefresh: Boolean,
                                   wrapper: RequestWrapper<ServiceRequest2>) {



        val serviceRequestLocation = this.wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData?
        val location = serviceRequestLocation?.addressValidationResponseData
        val gisLayerList = serviceRequestLocation?.gisLayerList
        var streetName: String? = null
        if (gisLayerList != null) {
            val list = gisLayerList.gisLayers

            if (!StringUtils.isEmptyList(list)) {
                val item = list?.get(0)
                streetName = item?.streetLightId
            }
        }
        val receptacleId = serviceRequestLocation?.receptacleInfo?.receptacleId

        val serviceTypeId = this.wrapper?.serviceRequestType?.type?.asString

        val searchParameters= ServiceRequestSearchParams()
        searchParameters.setSrType(serviceTypeId)
        // Animal complaint and barking dog searches match by street address, and all other types
        // match by latitude and longitude.
        if( wrapper.serviceRequestType.type == ServiceRequestType.ANIMAL_COMPLAINTS_VIOLATIONS || wrapper.serviceRequestType.type == ServiceRequestType.NUISANCE_BARKING_DOGS) {
            searchParameters.setSRAddress(location?.srAddress)
        } else {
            searchParameters.setLatitude(location?.latitude)
            searchParameters.setLongitude(location?.longitude)
        }

        searchParameters.setStreetLightId(streetName)
        searchParameters.setReceptacleId(receptacleId)

        searchParameters.setNewQuery(isRefresh.toString())
        searchParameters.setStartRowNumber(offset.toString())
        searchParameters.setPageSize("10")

        // Same seven-day graffiti window as the commercial path. This path sends no thirty-day
        // date range.
        if (this.wrapper?.serviceRequestType?.type == ServiceRequestType.GRAFFITI_REMOVAL) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -7)
            searchParameters.setFromDate(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))
        }


        val duplicateSearchRequest = DuplicateSearchRequestWrapper()

        duplicateSearchRequest.setDuplicateSearchRequest(searchParameters)

        val duplicateSearchRepository =
            ServiceTypeRepository(DuplicateSearchRemoteDataSource())

        single(
            { duplicateSearchRepository.fetchServiceType(duplicateSearchRequest) },
            {
                if (key == M3()) {
                    swipeContainer?.setRefreshing(true)
                }
            },
            { response: DuplicateSearchResultWrapper ->
                if (key == M3()) {
                    swipeContainer?.setRefreshing(false)
                }
                val requests: List<ServiceRequest2> =
                    response.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests ?: emptyList()
                listServiceRequests?.visibility = View.VISIBLE
                textErrorMessage?.visibility = View.GONE
                // Here L3's load-more tag appends, and M3's swipe tag replaces the rows.
                updateServiceRequests(requests, key == L3())
            },
            { error: ApiError ->
                if (key == M3()) {
                    swipeContainer?.setRefreshing(false)
                }
                if (key == L3()) {
                    textLoadMoreMessage?.text = error.status.message
                    listServiceRequests?.stopLoadingWithError()
                } else {
                    listServiceRequests?.visibility = View.GONE
                    textErrorMessage?.visibility = View.VISIBLE
                    textErrorMessage?.text = error.status.message
                }
            })

    }

    /**
     * Any OK result from the details screen closes this screen as well, reporting the cancel code
     * through finishWithResult. The returned intent's extras are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == DuplicateServiceRequestsFragment2.REQUEST_CODE_DUPLICATE_SR_DETAILS) {
            val activity = activity
            if (activity != null) {
                finishWithResult(activity)
            }
        }
    }

    /**
     * Tag for commercial load-more. I3 and J3 pair with searchServiceRequests, while L3 and M3
     * pair with searchServiceTypes.
     */
    fun I3(): String {
        return this.COMMERCIAL_LOAD_MORE_DUPLICATE_SEARCH_LISTENER
    }

    /**
     * Pull to refresh always restarts from row 0 with the refresh flag set. When offline, it stops
     * the spinner and shows a snackbar whose retry action calls onRefresh again.
     */
    override fun onRefresh() {
        if (NetworkUtils.isConnected(activity)) {

            val isCommercial = wrapper?.isCommercialServiceRequest
            if (isCommercial!!) {
                wrapper?.let { searchServiceRequests(J3(), 0, true, it)  }
            } else {
                wrapper?.let { searchServiceTypes(M3(), 0, true, it) }
            }
        } else {
            swipeContainer?.setRefreshing(false)
            showSnackbarWithResId(R.string.error_snack_bar_no_internet_connection, R.string.common_retry) { onRefresh() }
        }
    }

    fun J3(): String {
        return this.COMMERCIAL_SWIPE_LISTENER
    }

    fun L3(): String {
        return this.LOAD_MORE_DUPLICATE_SEARCH_LISTENER
    }

    fun M3(): String {
        return this.SWIPE_LISTENER
    }

    /**
     * Back returns the home code, and returning true marks the press as consumed.
     */
    override fun onBackPressed(): Boolean {
        finishWithHome()

        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_duplicate_service_requests_without_continue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The wrapper must be read before the helper is created and before applyConfig runs,
        // because both take it.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)

        this.helper = ServiceRequests.createHelper(wrapper)

        serviceRequests = serviceRequestsArg


        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_HOME)

        helper?.applyConfig(this.wrapper, this)

        duplicateSearchManager = ServiceRequestSubmitter2(this@DuplicateServiceRequestsFragment2)

        // This fragment is both the refresh listener and the scroll-up callback, so canScrollUp
        // controls when a pull may start a refresh.
        swipeContainer = view.findViewById<View>(R.id.swipeDuplicateSrContainer) as SwipeRefreshLayout
        swipeContainer?.setOnRefreshListener(this)
        swipeContainer?.setCanChildScrollUpCallback(this)


        textErrorMessage = view.findViewById<View>(R.id.textErrorMessage) as TextView

        strTextInfo = textInfoArg
        textInfo = view.findViewById(R.id.textInfo)
        textInfo?.setText(strTextInfo)

        val btnInfo = view.findViewById<View>(R.id.btnInfo) as ImageButton
        btnInfo.setOnClickListener(View.OnClickListener {
            showTextInfoDialog()

            val activity = activity
            if (activity != null) {
                AnalyticsUtils.fireEvent(activity, "sr_dup_info", null)
            }
        })

        listServiceRequests = view.findViewById<View>(R.id.listServiceRequests) as LazyListView
        listServiceRequests?.setVisibleThreshold(5)

        val inflater = activity?.layoutInflater

        listServiceRequests?.setLoadingView(inflater?.inflate(R.layout.list_footer_lazy_loading, listServiceRequests, false))
        listServiceRequests?.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            openDuplicateDetails(position)

            val activity = activity
            if (activity != null) {
                AnalyticsUtils.fireEvent(activity, "sr_dup_list_item_selected", null)
            }
        })

        // Error footer. Its message text also acts as the retry button, with a debounced click.
        val footerView = inflater?.inflate(R.layout.list_footer_error_message, listServiceRequests, false)
        textLoadMoreMessage = footerView?.findViewById<View>(R.id.textLoadMoreMessage) as TextView
        DebouncedClickListener.setDebouncedClickListener(textLoadMoreMessage) { retryLoadMore() }

        listServiceRequests?.setErrorView(footerView)
        listServiceRequests?.setOnLoadMoreListener(this)

        // Seeding the adapter with the argument list makes the first load-more start at that
        // list's size.
        adapterServiceRequest = DuplicateServiceRequestAdapter(context)
        adapterServiceRequest?.addRequests(serviceRequests)
        listServiceRequests?.setAdapter(adapterServiceRequest)

        // Continue, previous location and new location each finish with their own result code and
        // fire an analytics event.
        val buttonContinue = view.findViewById<View>(R.id.btnContinue) as Button
        buttonContinue.setOnClickListener(View.OnClickListener {
            onContinueClicked()
            val activity = activity
            if (activity != null) {
                AnalyticsUtils.fireEvent(activity, "sr_dup_button_continue", null)
            }
        })


        val buttonPreviousLocation = view.findViewById<View>(R.id.btnPreviousLocation) as Button
        buttonPreviousLocation.setOnClickListener(View.OnClickListener {
            onPreviousLocationClick()
            val activity = activity
            if (activity != null) {
                AnalyticsUtils.fireEvent(activity, "sr_dup_button_continue", null)
            }
        })

        val buttonNewLocation = view.findViewById<View>(R.id.btnNewLocation) as Button
        buttonNewLocation.setOnClickListener(View.OnClickListener {
            continueWithNewLocation()
            val activity = activity
            if (activity != null) {
                AnalyticsUtils.fireEvent(activity, "sr_dup_button_continue", null)
            }
        })
    }

    /**
     * Reports that the list can scroll up while a page is loading, which keeps a pull from
     * starting a refresh mid-load. Otherwise it asks the list whether it can scroll toward the
     * top, which is direction -1.
     */
    override fun canScrollUp(): Boolean {
        return if (listServiceRequests?.isLoadingMore()!!) {
            true
        } else listServiceRequests?.canScrollVertically(-1) as Boolean
    }

    /**
     * Does nothing and returns false while the refresh spinner shows, so a page load never
     * overlaps a refresh. It returns true whenever it acted, including offline, where the footer
     * shows the no-connection error.
     */
    override fun onLoadMore(index: Int): Boolean {
        if (!swipeContainer?.isRefreshing()!!) {
            if (NetworkUtils.isConnected(activity)) {
                // The offset is recomputed from the adapter count just before each page request.
                currentOffset = adapterServiceRequest?.count!!
                val isCommercial = wrapper?.isCommercialServiceRequest
                if (isCommercial!!) {
                    wrapper?.let { searchServiceRequests(I3(), currentOffset, false, it) }
                } else {
                    wrapper?.let { searchServiceTypes(L3(), currentOffset, false, it) }
                }
            } else {
                textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
                listServiceRequests?.stopLoadingWithError()
            }
            return true
        }
        return false
    }

    /**
     * Only the main navigation button leads home, but every navigation click is reported as
     * handled.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        if (v.id == R.id.btnMainNavigation) {
            finishWithHome()
        }

        return true
    }

    override fun shouldRegisterBackPress(): Boolean {
        return true
    }
}
