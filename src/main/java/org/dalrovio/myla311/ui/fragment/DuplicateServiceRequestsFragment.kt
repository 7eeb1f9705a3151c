/*
 * Shows possible duplicate service requests passed in the fragment arguments, and lets the user
 * open one, read a hint, or continue with the current request. onViewCreated reads the wrapper and
 * the list, sets up the toolbar, swipe container and lazy list, and seeds the adapter.
 * Pull-to-refresh (onRefresh) reloads from offset 0 and replaces the rows. Scrolling near the end
 * (onLoadMore) or tapping the error footer (loadNextPage) appends rows from currentOffset.
 * Commercial requests use fetchRequestsPaged; the others run fetchRequestsSync inside single with
 * start, success and error callbacks. The host activity finishes with Result 1 and the wrapper on
 * continue or back, or with Result 2 after a detail screen returns RESULT_OK.
 */
package org.dalrovio.myla311.ui.fragment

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
import com.welmelio.android.support.app.NavigationIcon
import com.welmelio.android.support.app.ToolbarFragment
import com.welmelio.android.support.widget.setDebouncedClickListener
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import java.io.Serializable
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.adapter.DuplicateServiceRequestAdapter
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.request.DuplicateSearchResultWrapper
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.widget.LazyListView
import org.dalrovio.myla311.widget.SwipeRefreshLayout

/**
 * Acts as its own refresh listener, load-more listener and scroll-up callback, so the swipe
 * container and lazy list call the overrides below.
 */
class DuplicateServiceRequestsFragment :
    ToolbarFragment(),
    SwipeRefreshLayout.CanChildScrollUpCallback,
    LazyListView.OnLoadMoreListener,
    OnRefreshListener {
    /**
     * The list read from the arguments, used only to seed the adapter; after that the adapter
     * holds the rows shown.
     */
    private var serviceRequests: List<ServiceRequest2>? = null
    /**
     * The request being filed, restored from the arguments or saved state. Its
     * isCommercialServiceRequest flag picks the fetch path, and it is passed back in
     * finishWithResult and in the detail bundle.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    /**
     * Built from wrapper, so it must be created after wrapper; it configures this fragment and
     * supplies the info dialog text.
     */
    private var helper: FormFieldPresenter<ServiceRequest2>? = null
    /**
     * Offset of the next page: set to the adapter row count by updateResults and onLoadMore, while
     * refresh always asks for offset 0.
     */
    private var currentOffset = 0

    private var adapterServiceRequest: DuplicateServiceRequestAdapter? = null
    /**
     * Created with this fragment in onViewCreated; every fetch in this class goes through it.
     */
    private var duplicateSearchManager: ServiceRequestSubmitter2? = null

    private var textErrorMessage: TextView? = null
    /**
     * Text inside the list's error footer; set to the no-internet or failed message before the
     * footer shows, and tapping it retries through loadNextPage.
     */
    private var textLoadMoreMessage: TextView? = null

    private var listServiceRequests: LazyListView? = null
    private var swipeContainer: SwipeRefreshLayout? = null

    @Suppress("UNCHECKED_CAST")
    private fun loadServiceRequests(): List<ServiceRequest2> {
        // Requires a list stored under this key; if the key is absent, the cast of null to a
        // non-null List throws.
        return arguments?.getSerializable("org.myla311.extras.ServiceRequests") as List<ServiceRequest2>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_duplicate_service_requests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wrapper must be read before createHelper, which is built from it.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)
        serviceRequests = loadServiceRequests()

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        helper?.applyConfig(wrapper, this)

        duplicateSearchManager = ServiceRequestSubmitter2(this)

        swipeContainer = view.findViewById<View>(R.id.swipeDuplicateSrContainer) as SwipeRefreshLayout
        swipeContainer?.setOnRefreshListener(this)
        swipeContainer?.setCanChildScrollUpCallback(this)

        textErrorMessage = view.findViewById<View>(R.id.textErrorMessage) as TextView

        view.findViewById<ImageButton>(R.id.btnInfo).setOnClickListener { onInfoClicked(it) }

        listServiceRequests = view.findViewById<View>(R.id.listServiceRequests) as LazyListView
        listServiceRequests?.setVisibleThreshold(5)
        listServiceRequests?.setLoadingView(
            activity?.layoutInflater?.inflate(
                R.layout.list_footer_lazy_loading,
                listServiceRequests,
                false,
            ),
        )
        listServiceRequests?.setOnItemClickListener { parent, v, position, id -> onItemSelected(parent, v, position, id) }

        val inflater = activity?.layoutInflater
        val viewErrorMessage = inflater?.inflate(
            R.layout.list_footer_error_message,
            listServiceRequests,
            false,
        )
        // The !! throws if the fragment has no activity, because then nothing is inflated.
        textLoadMoreMessage = viewErrorMessage?.findViewById(R.id.textLoadMoreMessage)!!
        setDebouncedClickListener(textLoadMoreMessage!!) {
            onLoadMoreClicked(
                it,
            )
        }
        // The footer inflated above becomes the list's error view, shown by stopLoadingWithError
        // or addErrorView.
        listServiceRequests?.setErrorView(viewErrorMessage)
        listServiceRequests?.setOnLoadMoreListener(this)

        adapterServiceRequest = DuplicateServiceRequestAdapter(context)
        // Seeds the rows from the arguments; currentOffset stays 0 until onLoadMore or
        // updateResults sets it from the row count.
        adapterServiceRequest!!.addRequests(serviceRequests)
        listServiceRequests?.setAdapter(adapterServiceRequest)
        view.findViewById<Button>(R.id.btnContinue).setOnClickListener(this::onContinueButtonClicked)
    }

    private fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // The position indexes adapter rows; openDetail sends all the rows together with this
        // index.
        openDetail(position)
        activity?.let { AnalyticsUtils.fireEvent(it, "sr_dup_list_item_selected", null) }
    }

    private fun onLoadMoreClicked(v: View) {
        loadNextPage()
    }

    private fun onContinueButtonClicked(v: View) {
        continueWithResult()
        activity?.let { AnalyticsUtils.fireEvent(it, "sr_dup_button_continue", null) }
    }

    private fun onInfoClicked(v: View) {
        showDuplicateInfo()
        activity?.let { AnalyticsUtils.fireEvent(it, "sr_dup_info", null) }
    }

    /**
     * Result 1 plus the wrapper tells the caller to go on with this request; finishWithUpdate
     * sends 2 without the wrapper.
     */
    private fun finishWithResult() {
        val data = Intent()
        data.putExtra("org.myla311.extras.Result", 1)
        ServiceRequests.putWrapper(data, wrapper)
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.let { androidx.core.app.ActivityCompat.finishAfterTransition(it) }
    }

    private fun continueWithResult() {
        finishWithResult()
    }

    private fun showDuplicateInfo() {
        MessageDialog2(null, helper?.getHint(context, wrapper)).show(context)
    }

    // Reloads the list of duplicates from the first page
    override fun onRefresh() {
        // When offline, stop the spinner the swipe gesture started, then offer a retry that calls
        // onRefresh again.
        if (!NetworkUtils.isConnected(activity)) {
            swipeContainer?.setRefreshing(false)
            showSnackbarWithResId(
                R.string.error_snack_bar_no_internet_connection,
                R.string.common_retry,
            ) { v -> retryRefresh(v) }
            return
        }

        // Commercial requests call fetchRequestsPaged with offset 0 and true; no spinner or
        // callbacks are set up here for that path.
        if (wrapper != null && wrapper!!.isCommercialServiceRequest) {
            duplicateSearchManager?.fetchRequestsPaged(0, true, wrapper!!)
        } else {
            // The lambdas passed to single are, in order: the fetch, a start hook, a success
            // handler and an error handler.
            single(
                { duplicateSearchManager?.fetchRequestsSync(0, true, wrapper!!) },
                {
                    swipeContainer?.setRefreshing(true)
                    // Hides the error footer while refreshing; the error handler restores it.
                    listServiceRequests?.suspendErrorView()
                },
                { duplicateSearchWrapper: DuplicateSearchResultWrapper ->
                    if (isAdded) {
                        swipeContainer?.setRefreshing(false)
                        // Resets paging, since the rows are about to be replaced from offset 0.
                        listServiceRequests?.resetLoadMore()
                        // A null anywhere in this chain leaves the current rows unchanged.
                        duplicateSearchWrapper.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests?.let {
                            updateResults(
                                it,
                                false,
                            )
                        }
                    }
                },
                { apiError: ApiError ->
                    if (isAdded) {
                        swipeContainer?.setRefreshing(false)
                        listServiceRequests?.restoreErrorView()
                        // 8001: the search found no matching requests
                        if (apiError.status.errorCode == 8001) {
                            adapterServiceRequest?.clearRequests()
                            adapterServiceRequest?.notifyDataSetChanged()
                            textErrorMessage?.text =
                                getString(R.string.sr_duplicate_error_no_sr_found)
                            swipeContainer?.visibility = View.GONE
                            textErrorMessage?.visibility = View.VISIBLE
                        } else {
                            // Any other code gets a message built from the error code, with the
                            // failed-search string as fallback, and a retry that refreshes again.
                            val errorMessage = ErrorDialogBuilder(activity)
                                .setErrorCode(apiError.status.errorCode)
                                .setDefaults(-1, R.string.sr_duplicate_error_duplicate_search_failed)
                                .buildMessage()
                            showSnackbarWithText(
                                errorMessage,
                                getString(R.string.common_retry),
                            ) { v -> retryRefresh(v) }
                        }
                    }
                },
            )
        }
    }

    /**
     * With append false, the old rows are cleared first. For example, a refresh returning 10 rows
     * gives offset 10; a later append of 10 gives 20.
     */
    private fun updateResults(items: List<ServiceRequest2>, append: Boolean) {
        if (!append) {
            currentOffset = 0
            adapterServiceRequest?.clearRequests()
        }

        adapterServiceRequest?.addRequests(items)
        adapterServiceRequest?.notifyDataSetChanged()
        // Sets the offset to the adapter's whole row count, so it always equals the rows
        // shown.
        currentOffset = adapterServiceRequest!!.count
    }

    /**
     * Retry from the error-footer tap; it reuses the offset set by the last onLoadMore or
     * updateResults.
     */
    private fun loadNextPage() {
        // When offline, only the footer text changes; the footer stays up for another tap.
        if (!NetworkUtils.isConnected(activity)) {
            textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            return
        }

        if (wrapper != null && wrapper!!.isCommercialServiceRequest) {
            duplicateSearchManager?.fetchRequestsPaged(
                currentOffset,
                false,
                wrapper!!,
            )
        } else {
            single(
                { wrapper?.let { duplicateSearchManager?.fetchRequestsSync(currentOffset, false, it) } },
                { listServiceRequests?.startLoading() },
                { duplicateSearchWrapper: DuplicateSearchResultWrapper ->
                    listServiceRequests?.stopLoading()

                    duplicateSearchWrapper.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests?.let {
                        updateResults(
                            it,
                            true,
                        )
                    }
                },
                { apiError: ApiError ->
                    if (apiError.status.errorCode == 8001) {
                        listServiceRequests?.setHasMoreData(false)
                        listServiceRequests?.stopLoading()
                    } else {
                        // Other errors show the error footer with the failed text; tapping it
                        // calls loadNextPage.
                        textLoadMoreMessage?.setText(R.string.sr_duplicate_error_duplicate_search_failed)
                        listServiceRequests?.stopLoadingWithError()
                    }
                },
            )
        }
    }

    /**
     * Opens the detail screen in a host activity, passing all current rows, the tapped position
     * and the wrapper.
     */
    private fun openDetail(position: Int) {
        val requests = adapterServiceRequest?.requests
        val bundle = Bundle()
        bundle.putSerializable("org.myla311.extras.ServiceRequests", requests as Serializable)
        bundle.putSerializable("org.myla311.extras.SelectedPosition", position)
        ServiceRequests.putWrapper(bundle, wrapper)

        // The request code routes the answer to onActivityResult below.
        startActivityForResult(
            context?.let {
                AppFragmentHostSupportActivity.HostActivityProvider()
                    .withContext(it)
                    .withFragmentClass(DuplicateServiceRequestDetailsFragment2::class.java)
                    .withArguments(bundle)
                    .build()
            },
            REQUEST_CODE_DUPLICATE_SR_DETAILS,
        )
    }

    /**
     * Only RESULT_OK from the detail screen counts; the host activity then finishes with Result 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_DUPLICATE_SR_DETAILS) {
            activity?.let { finishWithUpdate(it) }
        }
    }

    private fun retryRefresh(v: View) {
        onRefresh()
    }

    override fun onLoadMore(page: Int): Boolean {
        // Returns false without fetching when the swipe container is missing or is refreshing.
        // True means a fetch was started or the no-internet footer was shown.
        if (swipeContainer == null || swipeContainer!!.isRefreshing()) {
            return false
        }

        // When offline, it shows the error footer with the no-internet text and still returns
        // true.
        if (!NetworkUtils.isConnected(activity)) {
            textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            listServiceRequests?.addErrorView()
            return true
        }

        // Resyncs the offset with the rows shown, including the rows seeded from the arguments.
        currentOffset = adapterServiceRequest!!.count

        if (wrapper != null && wrapper!!.isCommercialServiceRequest) {
            duplicateSearchManager?.fetchRequestsPaged(
                currentOffset,
                false,
                wrapper!!,
            )
        } else {
            single(
                { wrapper?.let { duplicateSearchManager?.fetchRequestsSync(currentOffset, false, it) } },
                { listServiceRequests?.startLoading() },
                { duplicateSearchWrapper: DuplicateSearchResultWrapper ->
                    listServiceRequests?.stopLoading()

                    duplicateSearchWrapper.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests?.let {
                        updateResults(
                            it,
                            true,
                        )
                    }
                },
                { apiError: ApiError ->
                    if (apiError.status.errorCode == 8001) {
                        listServiceRequests?.setHasMoreData(false)
                        listServiceRequests?.stopLoading()
                    } else {
                        textLoadMoreMessage?.setText(R.string.sr_duplicate_error_duplicate_search_failed)
                        listServiceRequests?.stopLoadingWithError()
                    }
                },
            )
        }

        return true
    }

    /**
     * Back sends the same Result 1 as Continue and consumes the event.
     */
    override fun onBackPressed(): Boolean {
        finishWithResult()
        return true
    }

    /**
     * Returns true while a page is loading, so the swipe gesture cannot start a refresh during an
     * append. Otherwise, direction -1 asks whether the list can scroll toward its top.
     */
    override fun canScrollUp(): Boolean {
        if (listServiceRequests!!.isLoadingMore) {
            return true
        }

        return listServiceRequests!!.canScrollVertically(-1)
    }

    override fun shouldRegisterBackPress(): Boolean {
        return true
    }

    companion object {
        private const val REQUEST_CODE_DUPLICATE_SR_DETAILS = 4000

        /**
         * Ends the given activity with Result 2 and no wrapper.
         */
        fun finishWithUpdate(activity: Activity) {
            val data = Intent()
            data.putExtra("org.myla311.extras.Result", 2)
            activity.setResult(Activity.RESULT_OK, data)
            androidx.core.app.ActivityCompat.finishAfterTransition(activity)
        }
    }
}
