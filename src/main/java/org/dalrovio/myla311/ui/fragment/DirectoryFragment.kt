/*
 * Lists city services from the directory repository in a paged list, or, when the fragment
 * arguments carry a keyword, shows combined search results instead. onViewCreated binds the views
 * and starts either loadAllServices or loadSearchResults, and each path builds a
 * ServiceSearchRequest (page size 50, a start row) for one of several fetch methods that run the
 * repository call through singleGeneric and switch the progress bar, message layouts and list on
 * success or error. Without a keyword, pages go through showServices and currentOffset grows by
 * each page's size, so loadMore and onLoadMore ask for the next start row. With a keyword, a title
 * request and a keyword request both add to the shared listOfServicesWithKeyword, and
 * showUniqueServices rebuilds the adapter from it without duplicates. Pull-to-refresh reruns the
 * matching requests from row 0 with the swipe indicator in place of the progress bar.
 */
package org.dalrovio.myla311.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.rx.singleGeneric
import f.d.a.b.util.AccessibilityUtils
import lib.support.ui.core.NavigationMode
import javax.inject.Inject
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.ui.BaseFragment
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.CityServiceAdapter
import org.dalrovio.myla311.repository.CityServiceDirectoryRepository
import org.dalrovio.myla311.model.ServiceInfo
import org.dalrovio.myla311.request.ServiceSearchRequest
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.LazyListView
import org.dalrovio.myla311.widget.SwipeRefreshLayout

/**
 * Shows the city services in a list, optionally filtered by a search keyword.
 */
class DirectoryFragment : BaseFragment(), SwipeRefreshLayout.CanChildScrollUpCallback, LazyListView.OnLoadMoreListener, AdapterView.OnItemClickListener, OnRefreshListener {

    private var progressBar: ProgressBar? = null
    private var listServices: LazyListView? = null
    /**
     * Text of the list's error footer; load-more failures and offline checks write into it, and
     * tapping it retries through loadMore.
     */
    private var textLoadMoreMessage: TextView? = null
    private var textErrorMessage: TextView? = null

    /**
     * Set in onAttach from the application component, so every fetch method depends on onAttach
     * having run first.
     */
    @Inject
    lateinit var cityServiceDirectoryRepository: CityServiceDirectoryRepository

    // state
    private var listOfServicesWithKeyword: MutableList<ServiceInfo>? = null
    private var adapterCityServiceDirectory: CityServiceAdapter? = null
    private var noSRMessage: String? = null
    /**
     * Null or blank means no search. This value picks the initial load, the refresh path and
     * whether onLoadMore pages at all; it becomes null when the arguments lack the key.
     */
    private var keyword: String? = ""
    /**
     * Start row of the next page: reset to 0 before a first load and by non-appending
     * showServices, then raised by each page's size, so after two pages of 50 it is 100.
     */
    private var currentOffset: Int = 0
    private var imgSearch: ImageButton? = null
    private var layoutMessage: View? = null
    private var layoutNoSr: View? = null
    private var layoutSearchResult: View? = null
    private var textMessage: TextView? = null
    private var swipeContainer: SwipeRefreshLayout? = null
    private var textSearchResult: TextView? = null

    /**
     * Offline, stops the indicator and offers a snackbar whose retry calls this method again;
     * online, reloads row 0 by keyword when there is no search, or refreshes both search requests
     * when there is one.
     */
    override fun onRefresh() {
        if (NetworkUtils.isConnected(activity)) {
            if (StringUtils.isBlank(keyword)) {
                requestServicesByKeyword(0, false, keyword)
            } else {
                // The title refresh only refills listOfServicesWithKeyword and shows nothing; the
                // list on screen comes from the keyword refresh started next, which adds its own
                // results to that same list.
                keyword?.let { requestServicesByTitle(0, false, it) }
                keyword?.let { searchServices(0, false, it) }
            }
        } else {
            swipeContainer?.isRefreshing = false
            showSnackbarWithResId(R.string.error_snack_bar_no_internet_connection, R.string.common_retry) { onRefresh() }
        }
    }

    /**
     * Injection runs before super.onAttach so the repository is in place before any later
     * lifecycle step can fetch.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as? MyLA311App)?.component?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_city_service_directory, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the search keyword once here; onViewCreated reads it again from the same
        // arguments.
        arguments?.let {
            keyword = it.getString("org.myla311.extras.KEYWORD")
        }
    }

    /**
     * Order matters here: views, listeners and the adapter are all bound before the closing load
     * call, because every fetch callback writes to these fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // --- top app bar ---
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        setToolbarTitleRes(R.string.title_city_service_directory)

        textErrorMessage = view.findViewById<View>(R.id.textErrorMessage) as TextView
        // Starts as noSRMessage; the no-results branches later overwrite it with their own
        // strings.
        textErrorMessage?.text = noSRMessage

        textMessage = view.findViewById<View>(R.id.textMessage) as TextView
        layoutNoSr = view.findViewById(R.id.layoutNoSr)
        layoutMessage = view.findViewById(R.id.layoutMessage)
        progressBar = view.findViewById(R.id.progressCityServices)


        layoutSearchResult = view.findViewById(R.id.layoutSearchResult)
        textSearchResult = view.findViewById(R.id.textSearchResult)

        // Shows the formatted search-results header only for a non-blank keyword; with no
        // arguments the header keeps its layout's own visibility.
        arguments?.let {
            keyword = it.getString("org.myla311.extras.KEYWORD")
            if (!StringUtils.isBlank(keyword)) {
                textSearchResult?.text = ResourceUtils.getFormattedString(R.string.city_service_directory_text_search_results, keyword)
                layoutSearchResult?.visibility = View.VISIBLE
            } else {
                layoutSearchResult?.visibility = View.GONE
            }
        }

        imgSearch = view.findViewById(R.id.btnSearch)
        // Opens the popular city services screen with the current keyword so the search can be
        // changed there; NEW_TASK and CLEAR_TOP are set on the intent.
        imgSearch?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, keyword)

            val i = context?.let {
                AuxNavigationDrawerActivity.IntentBuilder().withContext(it)
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build()
            }
            i?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i)
        }

        // This fragment is both the refresh listener and the scroll-up callback, so canScrollUp
        // decides when a pull may start onRefresh.
        swipeContainer = view.findViewById<View>(R.id.swipeCityServiceContainer) as SwipeRefreshLayout
        swipeContainer?.setOnRefreshListener(this)
        swipeContainer?.setCanChildScrollUpCallback(this)

        listServices = view.findViewById<View>(R.id.listServices) as LazyListView
        listServices?.setVisibleThreshold(5)
        val inflater = activity?.layoutInflater
        // set loading and retry views
        listServices?.let {
            // The loading footer is inflated against the list for its layout params but not
            // attached; the list itself decides when to show it.
            it.setLoadingView(
                    inflater
                            ?.inflate(
                                    R.layout.list_footer_lazy_loading,
                                    it,
                                    false))
        }
        // The error footer's text view also works as a retry button for the next page, while
        // tapping the full-screen message reloads from row 0.
        val errorView = inflater?.inflate(R.layout.list_footer_error_message, listServices, false)
        textLoadMoreMessage = errorView?.findViewById<View>(R.id.textLoadMoreMessage) as TextView
        com.welmelio.android.support.widget.DebouncedClickListener.setDebouncedClickListener(textLoadMoreMessage) { loadMore() }
        textMessage?.setOnClickListener { loadAllServices() }
        listServices?.setErrorView(errorView)

        // set on scroll listener
        listServices?.setOnLoadMoreListener(this)

        // Item taps go to onItemClick, which opens the description of the tapped service.
        listServices?.setOnItemClickListener(this)

        // set adapter
        adapterCityServiceDirectory = CityServiceAdapter(activity)
        listServices?.setAdapter(adapterCityServiceDirectory)

        // A blank keyword pages through all services; any other keyword runs the two-request
        // search.
        if (StringUtils.isBlank(keyword)) {
            loadAllServices()
        } else {
            loadSearchResults()
        }
    }

    /**
     * Main navigation goes home and sub navigation opens the drawer; any view id is reported as
     * handled because true is returned.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> navigationHost.navigate(MenuRoutes.HOME, true)
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        return true
    }

    // Loads the first page of services for the keyword and replaces the list
    @SuppressLint("StaticFieldLeak")
    private fun fetchServicesForKeyword(request: ServiceSearchRequest) {

        // Shows the progress bar while loading. An empty page shows the no-results layout and
        // hides the list; a non-empty page replaces the adapter contents, which also resets
        // currentOffset to the page size. On error, the tappable message is shown, and tapping it
        // reruns loadAllServices.
        singleGeneric(
                { cityServiceDirectoryRepository.fetchCityServiceDirectory(request) },
                beforeStart = { progressBar?.visibility = View.VISIBLE;layoutMessage?.visibility = View.GONE;layoutNoSr?.visibility = View.GONE },
                onSuccess = { responseWrapper ->
                    if (StringUtils.isEmptyList(responseWrapper.searchDataObject)) {
                        progressBar?.visibility = View.GONE
                        textErrorMessage?.setText(R.string.city_service_directory_error_other_keyword)
                        listServices?.visibility = View.GONE
                        layoutNoSr?.visibility = View.VISIBLE
                    } else {
                        layoutMessage?.visibility = View.GONE
                        layoutNoSr?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        responseWrapper.searchDataObject?.let { showServices(it, false) }
                    }
                },
                onError = {
                    progressBar?.visibility = View.GONE
                    textMessage?.setText(R.string.city_service_directory_error_unable_to_fetch_city_services_try)
                    layoutMessage?.visibility = View.VISIBLE
                })
    }

    // Collects the keyword search results and shows them without duplicates
    @SuppressLint("StaticFieldLeak")
    private fun fetchSearchResults(request: ServiceSearchRequest) {
        // Adds the keyword results to listOfServicesWithKeyword, which may already hold title
        // results, then shows the whole collection without duplicates. Example: title gives A, B
        // and keyword gives B, C; the collection is A, B, B, C and the list shows A, B, C, with
        // duplicates judged by ServiceInfo's equals and hashCode.
        singleGeneric(
                { cityServiceDirectoryRepository.fetchCityServiceDirectory(request) },
                beforeStart = { progressBar?.visibility = View.VISIBLE;layoutMessage?.visibility = View.GONE;layoutNoSr?.visibility = View.GONE },
                onSuccess = { responseWrapper ->
                    if (!StringUtils.isEmptyList(responseWrapper.searchDataObject)) {
                        layoutMessage?.visibility = View.GONE
                        layoutNoSr?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        if (listOfServicesWithKeyword == null) {
                            listOfServicesWithKeyword = arrayListOf()
                        }
                        responseWrapper.searchDataObject?.let { listOfServicesWithKeyword?.addAll(it) }
                    }
                    if (StringUtils.isEmptyList(listOfServicesWithKeyword)) {
                        progressBar?.visibility = View.GONE
                        textErrorMessage?.setText(R.string.city_service_directory_error_other_keyword)
                        listServices?.visibility = View.GONE
                        layoutNoSr?.visibility = View.VISIBLE
                    } else {
                        listOfServicesWithKeyword?.let { showUniqueServices(it, false) }
                    }
                },
                onError = {
                    progressBar?.visibility = View.GONE
                    if (StringUtils.isEmptyList(listOfServicesWithKeyword)) {
                        textMessage?.setText(R.string.city_service_directory_error_unable_to_fetch_city_services_try)
                        layoutMessage?.visibility = View.VISIBLE
                    }
                })
    }

    // Collects the title search results and shows the list collected so far
    @SuppressLint("StaticFieldLeak")
    private fun fetchSearchResultsByTitle(request: ServiceSearchRequest) {
        // Shows the collected results as they arrive. The keyword search callback shows
        // listOfServicesWithKeyword again when it responds.
        singleGeneric(
                { cityServiceDirectoryRepository.fetchCityServiceDirectory(request) },
                beforeStart = { progressBar?.visibility = View.VISIBLE;layoutMessage?.visibility = View.GONE;layoutNoSr?.visibility = View.GONE },
                onSuccess = { responseWrapper ->
                    if (!StringUtils.isEmptyList(responseWrapper.searchDataObject)) {
                        // Only non-empty responses change anything, and errors are ignored, so the
                        // keyword request is what decides between no-results and error states.
                        layoutMessage?.visibility = View.GONE
                        layoutNoSr?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        if (listOfServicesWithKeyword == null) {
                            listOfServicesWithKeyword = arrayListOf()
                        }
                        responseWrapper.searchDataObject?.let { listOfServicesWithKeyword?.addAll(it) }
                        // Rebuilds the adapter from the whole collection each time, so whichever
                        // of the two requests responds second redraws both sets of results.
                        listOfServicesWithKeyword?.let { showUniqueServices(it, false) }
                    }
                },
                onError = { })
    }

    // Reloads the first page while the swipe indicator is shown
    @SuppressLint("StaticFieldLeak")
    private fun fetchServicesByKeyword(request: ServiceSearchRequest) {
        // Refresh path for the unfiltered list: the swipe indicator replaces the progress bar. An
        // empty response clears the adapter and shows the not-found layout; a non-empty one resets
        // load-more and replaces the list from row 0. Errors offer a snackbar retry through
        // onRefresh.
        singleGeneric(
                { cityServiceDirectoryRepository.fetchCityServiceDirectory(request) },
                beforeStart = {
                    swipeContainer?.isRefreshing = true; progressBar?.visibility = View.GONE
                },
                onSuccess = { responseWrapper ->
                    if (StringUtils.isEmptyList(responseWrapper.searchDataObject)) {
                        adapterCityServiceDirectory?.clearCityServices()
                        adapterCityServiceDirectory?.notifyDataSetChanged()
                        if (adapterCityServiceDirectory?.count == 0) {
                            textErrorMessage?.setText(R.string.city_service_directory_error_not_found)
                            listServices?.visibility = View.GONE
                            layoutNoSr?.visibility = View.VISIBLE
                        }
                    } else {
                        swipeContainer?.isRefreshing = false
                        layoutMessage?.visibility = View.GONE
                        layoutNoSr?.visibility = View.GONE
                        // Resets the list's load-more state before the new first page goes in, so
                        // paging can start again from currentOffset.
                        listServices?.resetLoadMore()
                        responseWrapper.searchDataObject?.let { showServices(it, false) }
                    }
                },
                onError = {
                    swipeContainer?.isRefreshing = false
                    showSnackbarWithResId(R.string.city_service_directory_error_unable_to_fetch_city_services_try, R.string.common_retry) { onRefresh() }
                })
    }

    // Refreshes the title search results into the collected list
    @SuppressLint("StaticFieldLeak")
    private fun fetchServicesByTitle(request: ServiceSearchRequest) {
        // Refresh of the title search: a non-empty response replaces the collection with just
        // these results and shows nothing itself. An empty response or an error leaves the
        // collection as it was.
        singleGeneric(
                { cityServiceDirectoryRepository.fetchCityServiceDirectory(request) },
                beforeStart = {
                    swipeContainer?.isRefreshing = true; progressBar?.visibility = View.GONE
                },
                onSuccess = { responseWrapper ->
                    if (!StringUtils.isEmptyList(responseWrapper.searchDataObject)) {
                        swipeContainer?.isRefreshing = false
                        layoutMessage?.visibility = View.GONE
                        layoutNoSr?.visibility = View.GONE
                        listServices?.resetLoadMore()
                        // After these two steps the collection exists and is empty, whatever state
                        // it was in before.
                        if (!StringUtils.isEmptyList(listOfServicesWithKeyword)) {
                            listOfServicesWithKeyword?.clear()
                        }
                        if (listOfServicesWithKeyword == null) {
                            listOfServicesWithKeyword = arrayListOf()
                        }
                        responseWrapper.searchDataObject?.let { listOfServicesWithKeyword?.addAll(it) }
                    }
                },
                onError = { })
    }

    /**
     * Builds a first-page request filtered by keyword, state Approved and type external; offset
     * goes in as text, so 0 becomes "0". fetchServicesForKeyword then replaces the list with the
     * result.
     */
    fun loadServices(offset: Int, append: Boolean, keyword: String?) {
        val request = ServiceSearchRequest()
        request.pageSize = "50"
        request.startRow = offset.toString()
        request.keyword = keyword
        request.state = "Approved"
        request.type = "external"
        fetchServicesForKeyword(request)

    }

    /**
     * Same request fields as loadServices, but fetchMoreServices appends the page instead of
     * replacing the list.
     */
    fun loadMoreServices(offset: Int, append: Boolean, keyword: String?) {
        val request = ServiceSearchRequest()
        request.pageSize = "50"
        request.startRow = offset.toString()
        request.keyword = keyword
        request.state = "Approved"
        request.type = "external"
        fetchMoreServices(request)

    }

    /**
     * Keyword request for a pull-to-refresh during a search; its results are merged into the
     * collection and shown without duplicates.
     */
    fun searchServices(offset: Int, append: Boolean, keyword: String) {
        val request = ServiceSearchRequest()
        request.pageSize = "50"
        request.startRow = offset.toString()
        request.keyword = keyword
        request.state = "Approved"
        request.type = "external"
        fetchServicesByKeywordWithRefresh(request)
    }

    /**
     * Shows the given services in the list. Unless appending, the old items
     * are removed and the offset starts again from zero.
     *
     * @param cityServiceResponse services to show
     * @param append whether to keep the items already shown
     */
    private fun showServices(cityServiceResponse: List<ServiceInfo>, append: Boolean) {
        // clear old items
        if (!append) {
            // Restarting at 0 keeps currentOffset equal to the items shown: a first page of 50
            // gives 50, and appending 20 more gives 70.
            currentOffset = 0
            adapterCityServiceDirectory?.clearCityServices()
        }
        adapterCityServiceDirectory?.addCityServices(cityServiceResponse)
        adapterCityServiceDirectory?.notifyDataSetChanged()
        listServices?.visibility = View.VISIBLE
        currentOffset += cityServiceResponse.size
    }

    /**
     * Unlike showServices, this leaves currentOffset at 0 and does not add the size; onLoadMore
     * never pages while a keyword is set, so that offset is not used for search results.
     */
    private fun showUniqueServices(cityServiceResponse: List<ServiceInfo>, append: Boolean) {
        // clear old items
        if (!append) {
            currentOffset = 0
            adapterCityServiceDirectory?.clearCityServices()
        }

        // Drop duplicate services while keeping their order
        val set = LinkedHashSet(cityServiceResponse)

        // The LinkedHashSet keeps the first position of each service, so the order follows the
        // title results first when they were collected first.
        val cliServicesList = ArrayList(set)
        adapterCityServiceDirectory?.addCityServices(cliServicesList)
        adapterCityServiceDirectory?.notifyDataSetChanged()
        listServices?.visibility = View.VISIBLE
    }


    // Loads the next page and appends it to the list
    @SuppressLint("StaticFieldLeak")
    private fun fetchMoreServices(request: ServiceSearchRequest) {
        // The loading footer shows while the request runs. An empty page tells the list there is
        // no more data; a non-empty page is appended and advances currentOffset. An error shows
        // the footer's retry text.
        singleGeneric(
                { cityServiceDirectoryRepository.fetchCityServiceDirectory(request) },
                beforeStart = { listServices?.startLoading() },
                onSuccess = { responseWrapper ->
                    if (StringUtils.isEmptyList(responseWrapper.searchDataObject)) {
                        listServices?.setHasMoreData(false)
                        listServices?.stopLoading()
                    } else {
                        listServices?.stopLoading()
                        layoutMessage?.visibility = View.GONE
                        layoutNoSr?.visibility = View.GONE
                        responseWrapper.searchDataObject?.let { showServices(it, true) }
                    }
                },
                onError = {
                    textLoadMoreMessage?.setText(R.string.city_service_directory_error_unable_to_fetch_city_services_try)
                    listServices?.stopLoadingWithError()
                })
    }

    /**
     * Retry from the error footer: asks again for the page at currentOffset. Offline, it only
     * updates the footer text.
     */
    private fun loadMore() {
        if (NetworkUtils.isConnected(activity)) {
            loadMoreServices(currentOffset, false, keyword)
        } else {
            textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
        }
    }

    /**
     * Same as the keyword request, except the search text goes into title instead of keyword.
     */
    private fun requestServicesByTitle(offset: Int, append: Boolean, keyword: String) {
        val request = ServiceSearchRequest()
        request.pageSize = "50"
        request.startRow = offset.toString()
        request.title = keyword
        request.state = "Approved"
        request.type = "external"
        fetchServicesByTitle(request)
    }

    /**
     * Refresh request for the unfiltered list, starting from the given offset; onRefresh always
     * passes 0.
     */
    private fun requestServicesByKeyword(offset: Int, append: Boolean, keyword: String?) {
        val request = ServiceSearchRequest()
        request.pageSize = "50"
        request.startRow = offset.toString()
        request.keyword = keyword
        request.state = "Approved"
        request.type = "external"
        fetchServicesByKeyword(request)
    }

    /**
     * Offline, sets both the footer error and the full-screen message, and announces the message
     * to accessibility services when they are enabled.
     */
    private fun loadAllServices() {
        // load the initial data set (page 0)
        if (NetworkUtils.isConnected(activity)) {
            currentOffset = 0
            loadServices(0, false, keyword)
        } else {
            // set message
            textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            listServices?.stopLoadingWithError()

            // show error text view
            textMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            layoutMessage?.visibility = View.VISIBLE
            if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                AccessibilityUtils.sendDelayedAccessibilityEvent(textMessage, 4)
            }
        }
    }

    /**
     * Starts the title and keyword searches back to back; both run at the same time and add to the
     * same collection in whatever order they respond.
     */
    private fun loadSearchResults() {
        // load the initial data set (page 0)
        if (NetworkUtils.isConnected(activity)) {
            currentOffset = 0
            requestSearchResultsByTitle(0, false, keyword)
            requestSearchResults(0, false, keyword)
        } else {
            // set message
            textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            listServices?.stopLoadingWithError()

            // show error text view
            textMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            layoutMessage?.visibility = View.VISIBLE
        }
    }

    /**
     * Keyword half of the initial search; its callback decides between the no-results, error and
     * list states.
     */
    private fun requestSearchResults(offset: Int, append: Boolean, keyword: String?) {
        val request = ServiceSearchRequest()
        request.pageSize = "50"
        request.startRow = offset.toString()
        request.keyword = keyword
        request.state = "Approved"
        request.type = "external"
        fetchSearchResults(request)
    }

    /**
     * Title half of the initial search; its callback only adds results and redraws the list.
     */
    private fun requestSearchResultsByTitle(offset: Int, append: Boolean, keyword: String?) {
        val request = ServiceSearchRequest()
        request.pageSize = "50"
        request.startRow = offset.toString()
        request.title = keyword
        request.state = "Approved"
        request.type = "external"
        fetchSearchResultsByTitle(request)

    }

    /**
     * Passes the tapped service, serialized in the arguments bundle, to the description screen in
     * AuxNavigationDrawerActivity.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The adapter is expected to hold only ServiceInfo items. Any other item
        // type fails this cast.
        val request = parent.adapter.getItem(position) as ServiceInfo
        val bundle = Bundle()
        bundle.putSerializable("org.myla311.extras.CSDResponce", request)
        startActivity(context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(it)
                    .withArguments(bundle)
                    .withNavigationItem(MenuRoutes.CITY_SERVICE_DESCRIPTION)
                    .build()
        })
    }

    /**
     * While a page is loading this reports true, so a pull cannot start a refresh mid-load;
     * otherwise a -1 direction asks whether the list can still scroll toward its top.
     */
    override fun canScrollUp(): Boolean {
        return if (listServices!!.isLoadingMore) true else listServices!!.canScrollVertically(-1)
    }

    /**
     * The page argument is ignored; paging uses currentOffset. Only the unfiltered list pages, and
     * only when no refresh is running; in every other case false is returned and nothing is
     * requested.
     */
    override fun onLoadMore(page: Int): Boolean {
        var handled = false
        if (StringUtils.isBlank(keyword)) {
            if (!swipeContainer!!.isRefreshing) {
                if (NetworkUtils.isConnected(activity)) {
                    loadMoreServices(currentOffset, false, keyword)
                } else {
                    textLoadMoreMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
                    listServices?.stopLoadingWithError()
                }
                handled = true
            }
        }
        return handled
    }

    // Refreshes the keyword search results and shows them without duplicates
    @SuppressLint("StaticFieldLeak")
    private fun fetchServicesByKeywordWithRefresh(request: ServiceSearchRequest) {
        // Refresh of the keyword search: the no-results layout appears only when both this
        // response and the collection are empty. Otherwise the response is added to the
        // collection, which the title refresh may already have refilled, and the list is rebuilt
        // without duplicates. Errors offer a snackbar retry through onRefresh.
        singleGeneric(
                { cityServiceDirectoryRepository.fetchCityServiceDirectory(request) },
                beforeStart = {
                    swipeContainer?.isRefreshing = true; progressBar?.visibility = View.GONE
                },
                onSuccess = { responseWrapper ->
                    if (StringUtils.isEmptyList(responseWrapper.searchDataObject) && StringUtils.isEmptyList(listOfServicesWithKeyword)) {
                        swipeContainer?.isRefreshing = false
                        adapterCityServiceDirectory?.clearCityServices()
                        adapterCityServiceDirectory?.notifyDataSetChanged()
                        if (adapterCityServiceDirectory?.count == 0) {
                            textErrorMessage?.setText(R.string.city_service_directory_error_other_keyword)
                            listServices?.visibility = View.GONE
                            layoutNoSr?.visibility = View.VISIBLE
                        }
                    } else {
                        swipeContainer?.isRefreshing = false
                        layoutMessage?.visibility = View.GONE
                        layoutNoSr?.visibility = View.GONE
                        if (listOfServicesWithKeyword == null) {
                            listOfServicesWithKeyword = arrayListOf()
                        }
                        responseWrapper.searchDataObject?.let { listOfServicesWithKeyword?.addAll(it) }
                        if (StringUtils.isEmptyList(listOfServicesWithKeyword)) {
                            progressBar?.visibility = View.GONE
                            textErrorMessage?.setText(R.string.city_service_directory_error_other_keyword)
                            listServices?.visibility = View.GONE
                            layoutNoSr?.visibility = View.VISIBLE
                        } else {
                            listOfServicesWithKeyword?.let { showUniqueServices(it, false) }
                        }
                    }
                },
                onError = {
                    swipeContainer?.isRefreshing = false
                    showSnackbarWithResId(R.string.city_service_directory_error_unable_to_fetch_city_services_try, R.string.common_retry) { onRefresh() }
                })
    }

    companion object
}
