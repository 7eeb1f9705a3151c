/*
 * Shows the signed-in user's service requests in a paged, searchable list, with buttons to call or
 * email customer care and to start a new request. When the view is created, the list is filled
 * first from the local store and then refreshed from the network. Swipe-to-refresh and
 * scroll-to-end paging both go through fetchServiceRequests. Each call is tagged with one of three
 * listener strings, so the shared success and error callbacks know which flow started it. Every
 * batch passes through applyServiceRequests, which tracks currentOffset and re-runs the adapter
 * filter with the search text. onFilterComplete then decides whether the list or the empty-state
 * layout is visible.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Filter
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.LA.MyLA311.R
import com.google.android.material.snackbar.Snackbar
import com.ralvitia.networklib.network.rx.single

import com.welmelio.android.support.app.NavigationDrawerFragment
import com.welmelio.android.support.widget.SnackbarHelper
import com.welmelio.android.support.widget.setDebouncedClickListener

import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory

import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.adapter.ServiceRequestAdapter2
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.dialog.PhoneCallDialog
import org.dalrovio.myla311.remotedatasource.MySRPaginationRemoteDataSource
import org.dalrovio.myla311.repository.ServiceAttributeRepository
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.dao.ServiceRequestDao
import org.dalrovio.myla311.model2.ServiceRequest
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.model.ServiceRequestQuery
import org.dalrovio.myla311.request.QueryRequest
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import app.media.CameraSupport
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.utils.SimpleTextWatcher
import org.dalrovio.myla311.widget.LazyListView
import org.dalrovio.myla311.widget.SwipeRefreshLayout

/**
 * The fragment is its own refresh, paging, filter and item-click listener, and it registers itself
 * for each of these in onViewCreated.
 */
class MyServiceRequestsFragment : NavigationDrawerFragment(),
    SwipeRefreshLayout.CanChildScrollUpCallback,
    LazyListView.OnLoadMoreListener,
    Filter.FilterListener,
    AdapterView.OnItemClickListener,
    OnRefreshListener {
    /**
     * These tags are passed through fetchServiceRequests and compared in its callbacks to choose
     * the UI updates for an initial load, a swipe refresh or a next-page load.
     */
    private val DEFAULT_REST_LISTENER = "DEFAULT_REST_LISTENER"
    private val SWIPE_REST_LISTENER = "SWIPE_REST_LISTENER"
    private val LOAD_MORE_REST_LISTENER = "LOAD_MORE_REST_LISTENER"
    /**
     * Empty-state text comes from the arguments. It is shown when no requests exist, or when the
     * search text is blank and the filter finds nothing.
     */
    private var noSRMessage: String? = null
    private var layoutNoSr: View? = null
    private var textErrorMessage: TextView? = null
    private var textLoadMoreMessage: TextView? = null
    internal var swipeContainer: SwipeRefreshLayout? = null
    internal var listServiceRequests: LazyListView? = null
    private var editSearch: EditText? = null
    private var adapterServiceRequest: ServiceRequestAdapter2? = null
    /**
     * The status from the arguments feeds both the local store query and the remote query.
     */
    private var srStatus: String? = null
    /**
     * Start row for the next page. It is reset to 0 on every non-append apply and advanced by 10,
     * the page size, after each batch.
     */
    private var currentOffset = 0
    /**
     * Kept in a field because the permission result and the settings snackbar action both reach it
     * after requestCallPermission has returned.
     */
    private var permissionRequest: PermissionHandler<Fragment>? = null

    private fun callNumber(number: String) {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:" + number)
        // The call starts only when some app can handle the intent; otherwise nothing happens.
        if (CameraSupport.canHandleIntent(activity, intent)) {
            startActivity(intent)
        }
    }

    private fun sendEmail(email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // Wrapped in a chooser so the user picks which app sends the message.
        startActivity(Intent.createChooser(intent, getString(R.string.my_sr_title_send_email)))
    }

    private fun callCustomerCare() {
        // The CALL_PHONE permission is requested first, and the number picker only appears from
        // the grant callback.
        requestCallPermission()
    }

    private fun createNewServiceRequest() {
        getNavigationHost().navigate(MenuRoutes.REQUEST_SERVICE_TYPE, true)
    }

    private fun emailCustomerCare() {
        sendEmail("help@service.example")
    }

    private fun loadNextPage() {
        // When offline, the footer text changes instead of fetching. currentOffset is left
        // untouched, so a later tap retries the same page.
        if (NetworkUtils.isConnected(activity)) {
            fetchServiceRequests(currentOffset, false, LOAD_MORE_REST_LISTENER)
        } else {
            textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
        }
    }

    private fun fetchServiceRequests(offset: Int, refresh: Boolean, listener: String) {
        // The cast fails if the session holds no UserProfile under this key, so this must only run
        // for a signed-in user.
        val userInfo = SessionManager.getSessionStore().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
        val query = ServiceRequestQuery()
        query.setLoginUser(userInfo.userName)
        query.setNewContactEmail(userInfo.email)
        query.setSrStatus(srStatus)
        // Page size 10 must match the step in applyServiceRequests. For example, the first request
        // starts at row 0, the next page asks for row 10, then row 20.
        query.setPageSize(10)
        // refresh is true for the first page from a load or a swipe, and false for appended pages.
        query.setNewQuery(refresh)
        query.setStartRowNum(offset)
        query.setUpdatedDate("4/20/2014 17:55:00")
        val queryRequest = QueryRequest()
        queryRequest.setQueryRequest(query)
        val service = ServiceAttributeRepository(MySRPaginationRemoteDataSource())
        // The first lambda handles a response and the second an error. Both do nothing once the
        // fragment is no longer added, so no view or resource is touched after detach.
        single(ViewModelProviderFactory(service, queryRequest),
            RefreshAction(listener, this),
            { response ->
                if (isAdded) {
                    // Initial load: stop any refresh spinner and replace the list contents.
                    if (listener == defaultRestListener) {
                        swipeContainer?.isRefreshing = false
                        response.myServiceRequestResponse?.myServiceRequestList?.serviceRequest?.let {
                            applyServiceRequests(
                                it,
                                false
                            )
                        }
                    } else if (listener == swipeRestListener) {
                        // A swipe refresh also ends any paging footer before replacing the list.
                        swipeContainer?.isRefreshing = false
                        listServiceRequests?.stopLoading()
                        response.myServiceRequestResponse?.myServiceRequestList?.serviceRequest?.let {
                            applyServiceRequests(
                                it,
                                false
                            )
                        }
                    } else if (listener == loadMoreRestListener) {
                        // Next page: the rows are appended, so currentOffset keeps growing.
                        listServiceRequests?.stopLoading()
                        response.myServiceRequestResponse?.myServiceRequestList?.serviceRequest?.let {
                            applyServiceRequests(
                                it,
                                true
                            )
                        }
                    }
                }
            }) { error ->
            if (isAdded) {
                // A failed initial load always hides the list and shows the empty layout. Code
                // 8001 shows noSRMessage; any other code shows the generic fetch error.
                if (listener == defaultRestListener) {
                    swipeContainer?.isRefreshing = false
                    if (error.status.errorCode == 8001) {
                        textErrorMessage?.text = noSRMessage
                    } else {
                        textErrorMessage?.setText(R.string.my_sr_error_unable_to_fetch_my_service_requests)
                    }
                    listServiceRequests?.visibility = View.GONE
                    layoutNoSr?.visibility = View.VISIBLE
                } else if (listener == swipeRestListener) {
                    swipeContainer?.isRefreshing = false
                    listServiceRequests?.stopLoading()
                    // On a refresh, code 8001 empties the adapter and shows the empty state. Other
                    // codes keep the existing rows and only show a toast, unless the list was
                    // already empty.
                    when (error.status.errorCode) {
                        8001 -> {
                            adapterServiceRequest?.clearItems()
                            adapterServiceRequest?.notifyDataSetChanged()
                            if (adapterServiceRequest?.count == 0) {
                                textErrorMessage?.text = noSRMessage
                                listServiceRequests?.visibility = View.GONE
                                layoutNoSr?.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            if (adapterServiceRequest?.count == 0) {
                                textErrorMessage?.setText(R.string.my_sr_error_unable_to_fetch_my_service_requests)
                                listServiceRequests?.visibility = View.GONE
                                layoutNoSr?.visibility = View.VISIBLE
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.my_sr_error_unable_to_refresh,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } else if (listener == loadMoreRestListener) {
                    // While paging, code 8001 turns paging off. Any other error shows a retry
                    // message in the footer, and tapping it calls loadNextPage.
                    if (error.status.errorCode == 8001) {
                        listServiceRequests?.setHasMoreData(false)
                        listServiceRequests?.stopLoading()
                    } else {
                        textLoadMoreMessage?.setText(R.string.my_sr_error_unable_to_load_more)
                        listServiceRequests?.stopLoadingWithError()
                    }
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun loadServiceRequestsFromDb() {
        // The local query runs off the main thread, and its result is applied on the main thread
        // in onPostExecute.
        object : AsyncTask<Void?, Void?, List<ServiceRequest>>() {
            override fun doInBackground(vararg params: Void?): List<ServiceRequest> {
                val dao = ServiceRequestDao()
                return dao.findByStatus(srStatus)
            }

            override fun onPostExecute(serviceRequests: List<ServiceRequest>) {
                // With an empty store, the empty state is shown at once and a fetch starts whether
                // or not the device is online, so the response or error path can replace the
                // message.
                if (serviceRequests.isEmpty()) {
                    textErrorMessage?.text = noSRMessage
                    listServiceRequests?.visibility = View.GONE
                    layoutNoSr?.visibility = View.VISIBLE
                    fetchServiceRequests(0, true, defaultRestListener)
                } else {
                    // Stored rows are shown first. A fetch replaces them only when online;
                    // offline, the stored list stays.
                    applyServiceRequests(serviceRequests, loadMore = false)
                    if (NetworkUtils.isConnected(context)) {
                        fetchServiceRequests(0, true, defaultRestListener)
                    }
                }
            }
        }.execute()
    }

    private fun requestCallPermission() {
        // Each tap creates a new handler, which replaces any earlier one in the field.
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_call))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsDenied(permissions: Array<String>) {
                SnackbarHelper.makeFromResourceInFragment(
                    this@MyServiceRequestsFragment,
                    R.string.permission_rationale_call, Snackbar.LENGTH_LONG
                )
                    .setAction(R.string.permission_label_settings) {
                        // The snackbar action opens settings so the user can grant the permission
                        // that was denied.
                        permissionRequest!!.openSettings(this@MyServiceRequestsFragment)
                    }
                    .show()
            }

            override fun onPermissionsGranted(permissions: Array<String>) {
                showPhoneNumberPicker()
            }
        })
        permissionRequest?.requestPermissions(this, arrayOf<String>(Manifest.permission.CALL_PHONE))
    }

    private fun showPhoneNumberPicker() {
        // The dialog gets the configured customer-care phone, with an empty string passed as the
        // fallback.
        val configuration = ConfigurationDao.getConfiguration()
        val dialog = PhoneCallDialog()
        dialog.setPhNumber(
            ViewUtils.firstNonEmpty(
                configuration.customerCarePhone, ""
            )
        )
        // The chosen number goes through dialSelectedNumber to callNumber, which checks the intent
        // before starting it.
        dialog.setOnCallClickListener { number -> dialSelectedNumber(number) }
        dialog.show(activity)
    }

    private fun dialSelectedNumber(number: String?) {
        callNumber(number!!)
    }

    private fun applyServiceRequests(list: List<ServiceRequest>, loadMore: Boolean) {
        // A non-append batch resets paging and clears the old rows before the new ones are added.
        if (!loadMore) {
            currentOffset = 0
            adapterServiceRequest?.clearItems()
        }
        adapterServiceRequest?.addAllItems(list)
        val sequence = editSearch?.text.toString()
        // Re-filters with the current search text so new rows obey it. The filter reports back
        // through onFilterComplete, which switches between the list and the empty layout.
        adapterServiceRequest?.filter?.filter(sequence, this)
        adapterServiceRequest?.notifyDataSetChanged()
        // Worked case: an initial load sets the offset to 0, then to 10; one appended page makes
        // it 20, which is the start row of the next request.
        currentOffset += 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match the ones written by createArguments.
        srStatus = arguments?.getString(EXTRA_SERVICE_REQUEST_STATUS)
        noSRMessage = arguments?.getString(EXTRA_MESSAGE_NO_SR_FOUND)
    }

    /**
     * This getter and the two below return the same strings as the matching constants, and the
     * fetch callbacks compare against them.
     */
    val defaultRestListener: String
        get() = DEFAULT_REST_LISTENER

    override fun onRefresh() {
        if (NetworkUtils.isConnected(activity)) {
            // A swipe refresh always restarts from row 0.
            fetchServiceRequests(0, true, SWIPE_REST_LISTENER)
        } else {
            swipeContainer?.isRefreshing = false
            // When offline and the empty layout is showing, its text changes to the fetch error.
            // When the list is showing, a dialog explains the network failure instead.
            if (layoutNoSr?.visibility == View.VISIBLE) {
                textErrorMessage?.setText(R.string.my_sr_error_unable_to_fetch_my_service_requests)
            } else {
                MessageDialog2(
                    R.string.my_sr_error_network_failure_dialog_title,
                    R.string.error_no_internet_connection
                ).show(activity)
            }
        }
    }

    val loadMoreRestListener: String
        get() = LOAD_MORE_REST_LISTENER
    val swipeRestListener: String
        get() = SWIPE_REST_LISTENER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_service_request, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to the handler created in requestCallPermission, whose callback then shows the
        // number picker or the settings snackbar.
        permissionRequest?.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        // The screen is logged for analytics only while an activity is attached.
        if (activity != null) {
            AnalyticsUtils.printLog(getString(R.string.fragment_my_service_request), activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button logs an analytics event when an activity is attached, and starts its action
        // either way.
        view.findViewById<View>(R.id.btnCallCustomerService).setOnClickListener { v: View ->
            activity?.let { AnalyticsUtils.fireEvent(it, "my_sr_call_customer_care", null) }
            callCustomerCare()
        }
        view.findViewById<View>(R.id.btnEmailCustomerService)
            .setOnClickListener { v: View ->
                emailCustomerCare()
                activity?.let { AnalyticsUtils.fireEvent(it, "my_sr_email_customer_care", null) }
            }
        view.findViewById<View>(R.id.btnNewSr).setOnClickListener { v: View ->
            createNewServiceRequest()
            activity?.let { AnalyticsUtils.fireEvent(it, "my_sr_create_new_sr", null) }
        }
        // Views are looked up before loadServiceRequestsFromDb runs at the end, because its
        // callbacks write to them.
        editSearch = view.findViewById<View>(R.id.editSearch) as EditText
        textErrorMessage = view.findViewById<View>(R.id.textErrorMessage) as TextView
        // The empty-state text is set up front, so the layout has text before any data arrives.
        textErrorMessage?.text = noSRMessage
        layoutNoSr = view.findViewById(R.id.layoutNoSr)
        swipeContainer = view.findViewById<View>(R.id.swipeMySrContainer) as SwipeRefreshLayout
        swipeContainer?.setOnRefreshListener(this)
        swipeContainer?.setCanChildScrollUpCallback(this)
        listServiceRequests = view.findViewById<View>(R.id.listMySr) as LazyListView
        listServiceRequests?.setVisibleThreshold(5)
        val inflater = activity?.layoutInflater
        listServiceRequests?.setLoadingView(
            inflater?.inflate(
                R.layout.list_footer_lazy_loading,
                listServiceRequests,
                false
            )
        )
        val errorMessageView = inflater?.inflate(
            R.layout.list_footer_error_message,
            listServiceRequests,
            false
        )
        // The footer's message also works as a debounced retry button: a tap loads the same page
        // again.
        textLoadMoreMessage = errorMessageView?.findViewById<View>(R.id.textLoadMoreMessage) as TextView
        textLoadMoreMessage?.setDebouncedClickListener {
            loadNextPage()
        }
        listServiceRequests?.setErrorView(errorMessageView)
        // The fragment receives scroll-to-end callbacks in onLoadMore and row taps in onItemClick.
        listServiceRequests?.setOnLoadMoreListener(this)
        listServiceRequests?.onItemClickListener = (this as AdapterView.OnItemClickListener)
        // The adapter is only created when an activity is attached; every later use goes through
        // safe calls.
        adapterServiceRequest =
            activity?.let { activity -> ServiceRequestAdapter2(activity) }
        listServiceRequests?.setAdapter(adapterServiceRequest)
        adapterServiceRequest?.setMatcher(ItemKeyExtractor())
        // The search key only hides the keyboard and consumes the event. Filtering already happens
        // as the text changes.
        editSearch?.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(editSearch)
                return@setOnEditorActionListener true
            }
            false
        }
        editSearch?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Paging is only enabled while the search field is blank
                listServiceRequests?.setLoadMoreEnabled(s.toString().trim { it <= ' ' }.length == 0)
                adapterServiceRequest?.filter?.filter(s, this@MyServiceRequestsFragment)
            }
        })
        // Runs last because it needs the adapter and the views set up above.
        loadServiceRequestsFromDb()
    }

    override fun onFilterComplete(count: Int) {
        // When nothing matches, the message depends on whether a search term is typed; whitespace
        // alone counts as no term.
        if (count == 0) {
            val sequence = editSearch?.text.toString().trim { it <= ' ' }
            if (sequence.isNotEmpty()) {
                textErrorMessage?.setText(R.string.my_sr_error_no_result_found)
            } else {
                textErrorMessage?.text = noSRMessage
            }
            layoutNoSr?.visibility = View.VISIBLE
            listServiceRequests?.visibility = View.GONE
        } else {
            layoutNoSr?.visibility = View.GONE
            listServiceRequests?.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The clicked row is cast to ServiceRequest, and its number is sent with the analytics
        // event.
        val serviceRequest = parent.adapter.getItem(position) as ServiceRequest
        val params: HashMap<String, Any> = HashMap()
        params["sr_number"] = serviceRequest.srNumber
        activity?.let { AnalyticsUtils.fireEvent(it, "my_sr_selected", params) }
        val helper = ServiceRequests.createHelper<ServiceRequest2, FormFieldPresenter<ServiceRequest2>>(serviceRequest.serviceRequestId)
        // Only requests with an enabled helper open the details screen. For any other request the
        // click is just logged.
        if (helper?.isEnabled == true) {
            val bundle = Bundle()
            var intent: Intent? = null
            // The whole request is passed, serialized under this key, to the details route.
            bundle.putSerializable("com.welmelio.extras.MyServiceRequest", serviceRequest)
            if (serviceRequest.srCategory == "Franchise") {
                if (activity != null) intent =
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(activity)
                        .withNavigationItem(MenuRoutes.REQUEST_DETAILS)
                        .withArguments(bundle)
                        .build()
                startActivity(intent)
            } else {
                if (activity != null) intent =
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(activity)
                        .withNavigationItem(MenuRoutes.REQUEST_DETAILS)
                        .withArguments(bundle)
                        .build()
                startActivity(intent)
            }
        }
    }

    override fun canScrollUp(): Boolean {
        // While a page is loading, this reports that the list can scroll up. Otherwise it asks the
        // list itself, where -1 means upward.
        return (if (listServiceRequests?.isLoadingMore!!) {
            true
        } else listServiceRequests?.canScrollVertically(-1)) as Boolean
    }

    override fun onLoadMore(offset: Int): Boolean {
        // Refuses to page while a swipe refresh is running, returning false, because the refresh
        // will reset currentOffset. Otherwise it returns true, even offline after showing the
        // footer error.
        return if (!swipeContainer?.isRefreshing!!) {
            if (NetworkUtils.isConnected(activity)) {
                fetchServiceRequests(currentOffset, false, LOAD_MORE_REST_LISTENER)
            } else {
                textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
                listServiceRequests?.stopLoadingWithError()
            }
            true
        } else {
            false
        }
    }

    companion object factory {
        private val EXTRA_SERVICE_REQUEST_STATUS = "com.myla311.extras.ServiceRequestStatus"
        private val EXTRA_MESSAGE_NO_SR_FOUND = "com.myla311.extras.ErrorMessage"

        /**
         * Builds the arguments for a new instance; onCreate reads them back with the same keys.
         */
        fun createArguments(status: String, noSRMessage: String): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_SERVICE_REQUEST_STATUS, status)
            bundle.putString(EXTRA_MESSAGE_NO_SR_FOUND, noSRMessage)
            return bundle
        }
    }
}
