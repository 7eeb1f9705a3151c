/*
 * Shows the description of one city service: it reads a service name from the fragment arguments,
 * picks a toolbar title, searches the service directory and renders the first result as HTML in a
 * WebView. onViewCreated sets the order: the title comes first, then the message views, bindViews
 * and the two WebView clients, and only then loadServices, because every later step writes to
 * those views. The request path runs requestDescription, then fetchServiceDetails, then
 * renderDirectory. The WebView clients, onBackPressed and onClick share the connection-lost view
 * and two fields: url, which holds the page to reload, and backFailed, which records a back
 * navigation that could not run offline.
 */
package org.dalrovio.myla311.ui.fragment

import android.annotation.SuppressLint

import com.LA.MyLA311.R
import com.ralvitia.networklib.network.rx.singleGeneric

import lib.support.ui.core.NavigationMode

import org.dalrovio.myla311.dao.EmergencyAnimalServiceDao
import org.dalrovio.myla311.model.ServiceInfo
import org.dalrovio.myla311.request.ServiceSearchRequest
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.remotedatasource.SrSearchService
import org.dalrovio.myla311.repository.CityServicesRepository
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.ServiceRequestUtils

/**
 * Implements OnClickListener so that bindViews can route taps on the connection-lost view to
 * onClick.
 */
class CityServiceDescriptionFragment : org.dalrovio.myla311.ui.BaseFragment(), android.view.View.OnClickListener {

    /**
     * Tracks page loading inside the WebView (R.id.progressBar). It is separate from progressBar
     * below, which covers the directory search request.
     */
    private var progress: android.widget.ProgressBar? = null
    private var webContainer: android.widget.FrameLayout? = null

    /**
     * Assigned only in bindViews, so it stays null until onViewCreated has run; every access uses
     * a safe call.
     */
    protected var webView: android.webkit.WebView? = null
        private set

    private var textErrorMessage: android.widget.TextView? = null
    private var layoutMessage: android.view.View? = null
    private var progressBar: android.widget.ProgressBar? = null
    /**
     * HTML is appended here on each renderDirectory call and never cleared, so a second successful
     * load adds a second copy after the first.
     */
    private var description: String=""

    private var cityService: String? = null

    /**
     * Starts as the result's directlink and is then overwritten by each link the user follows in
     * the WebView; onClick reloads it after a connection loss.
     */
    var url = ""

    /**
     * Read by onBackPressed, updateConnectionState and goBackOrFail. Any of them running before
     * bindViews throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewConnectionLost: android.view.View
    /**
     * Set by goBackOrFail when a back navigation was requested while offline. The next tap on the
     * connection-lost view then retries going back instead of reloading url.
     */
    private var backFailed = false

    companion object {
        private val EXTRA_CITY_SERVICE = "org.myla311.extras.CityService"

        /**
         * Exposes the argument key so callers can put the service name that onCreate reads.
         */
        fun getExtraCityService(): String {
            return EXTRA_CITY_SERVICE
        }
    }

    /**
     * singleGeneric receives four lambdas: the repository call, a block that shows the spinner and
     * hides the message and web view, a success handler for the SearchResult and a failure
     * handler.
     */
    @SuppressLint("StaticFieldLeak")
    private fun fetchServiceDetails(serviceSearchRequest: ServiceSearchRequest) {

        val searchSRRepository = CityServicesRepository(SrSearchService())
        singleGeneric({ searchSRRepository.fetchCityServices(serviceSearchRequest) },
                {
                    progressBar?.visibility = android.view.View.VISIBLE
                    layoutMessage?.visibility = android.view.View.GONE
                    layoutMessage?.visibility = android.view.View.GONE
                    webView?.visibility = android.view.View.GONE
                },
                { responseWrapper: org.dalrovio.myla311.request.SearchResult ->

                    if (responseWrapper.totalRows?.toInt() == 0 || responseWrapper.searchDataObject?.size == 0) {

                        // This branch is reached when totalRows converts to 0 or the list is
                        // empty. A null totalRows with a null list goes to the else branch, where
                        // the let below skips rendering and only the spinner is hidden.
                        progressBar?.visibility = android.view.View.GONE
                        textErrorMessage?.setText(R.string.city_service_directory_error_unable_to_get_desc)
                        layoutMessage?.visibility = android.view.View.VISIBLE
                        webView?.visibility = android.view.View.GONE
                    } else {
                        layoutMessage?.visibility = android.view.View.GONE
                        progressBar?.visibility = android.view.View.GONE

                        // The list is non-empty here, because an empty one took the first branch;
                        // renderDirectory depends on this for its index 0 access.
                        responseWrapper.searchDataObject?.let {
                            renderDirectory(it)
                        }
                        }

                },
                {
                    // Failure shows the same "unable to get description" message as an empty
                    // result, so the user cannot tell the two apart.
                    progressBar?.visibility = android.view.View.GONE
                    textErrorMessage?.setText(R.string.city_service_directory_error_unable_to_get_desc)
                    layoutMessage?.visibility = android.view.View.VISIBLE
                    webView?.visibility = android.view.View.GONE
                })
    }

    /**
     * Opens the popular city services screen with an empty keyword. NEW_TASK together with
     * CLEAR_TOP brings an existing instance of that activity forward and removes the activities
     * above it.
     */
    private fun openSearch(view: android.view.View) {
        val bundle = android.os.Bundle()
        bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")

        val newRequestIntent = org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(requireContext())
                .withArguments(bundle)
                .withNavigationItem(org.dalrovio.myla311.ui.MenuRoutes.POPULAR_CITY_SERVICES)
                .build()

        newRequestIntent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newRequestIntent)
    }

    /**
     * When offline, only the no-internet message is shown. The spinner and web view keep their
     * state, and tapping the message runs retryLoad.
     */
    private fun loadServices(text:String?) {
        if (NetworkUtils.isConnected(activity)) {
            // Always asks for the first page (start row 0).
            requestDescription(0, false,text)
        } else {
            textErrorMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            layoutMessage?.visibility = android.view.View.VISIBLE
        }
    }


    /**
     * Retries with the original argument value, so the same title mapping applies again.
     */
    private fun retryLoad(view: android.view.View) {
        loadServices(cityService)
    }


    /**
     * Only the first result is used. The isAdded check guards the getString calls, which throw
     * when the fragment is detached; a result that arrives late is dropped silently.
     */
    private fun renderDirectory(sdoList: List<ServiceInfo>) {
        val sdObject = sdoList[0]
        if (isAdded) {

            // Each field is passed through encodeHtml, but the description is appended as-is, so
            // its own markup renders.
            url = sdObject.directlink
            description += "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header>"
            description += sdObject.description
            // A blank website shows its value, or the "not available" text, as plain text. A
            // non-blank website becomes a link whose href and label are both the encoded address.
            if (org.dalrovio.myla311.utils.StringUtils.isBlank(sdObject.website)) {
                description += "<br><br><table style=\"width:100%%\"><tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_provider) + "</th><td>" + encodeHtml(org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty(sdObject.provider, getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_categories) + "</th><td>" + encodeHtml(org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty(sdObject.categories, getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_website) + "</th><td>" + encodeHtml(org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty(sdObject.website, getString(R.string.common_not_available))) + "</td></tr></table><br><br>"
            } else {
                description += "<br><br><table style=\"width:100%%\"><tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_provider) + "</th><td>" + encodeHtml(org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty(sdObject.provider, getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_categories) + "</th><td>" + encodeHtml(org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty(sdObject.categories, getString(R.string.common_not_available))) + "</td></tr>" +
                        "<tr align = \"left\"  valign=\"top\"><th>" + getString(R.string.city_service_directory_description_label_website) + "</th><td><a href=\"" + encodeHtml(org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty(sdObject.website, getString(R.string.common_not_available))) + "\">" + encodeHtml(org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty(sdObject.website, getString(R.string.common_not_available))) + "</a></td></tr></table><br><br>"
            }

            // The page is loaded from the assembled string with empty base and history URLs.
            // Nothing is fetched, so url keeps the directlink for a later reload.
            webView?.loadDataWithBaseURL("", description, "text/html", "UTF-8", "")
            webView?.visibility = android.view.View.VISIBLE
        }

    }

    /**
     * A null value becomes an empty string. Characters such as <, >, & and quotes are escaped so a
     * value cannot break the table or the href attribute.
     */
    private fun encodeHtml(text: String?): String {
        return android.text.TextUtils.htmlEncode(text ?: "")
    }

    /**
     * The bar follows the load percentage. At 100 it is hidden and reset to 0, so the next load
     * starts from an empty bar.
     */
    protected fun setupWebChromeClient() {
        webView?.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                progress?.progress = newProgress
                if (newProgress >= 100) {
                    progress?.visibility = android.view.View.GONE
                    progress?.progress = 0
                }
            }
        }
    }

    protected fun setupWebViewClient() {
        webView?.webViewClient = object : android.webkit.WebViewClient() {

            override fun onPageFinished(view: android.webkit.WebView, url: String) {
                super.onPageFinished(view, url)
                progress?.visibility = android.view.View.GONE
            }

            // This older four-argument callback only refreshes the views. Offline, it shows the
            // connection-lost view; online, it shows the web view and progress bar again.
            override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String, failingUrl: String) {

                updateConnectionState()
            }

            // Stores the target so a later tap on the connection-lost view reloads it. Online,
            // this returns false and the WebView loads the link itself. Offline, it returns true,
            // which cancels the navigation and leaves connection-lost showing.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
                this@CityServiceDescriptionFragment.url = url
                progress?.visibility = android.view.View.VISIBLE
                return !updateConnectionState()
            }
        }
    }

    /**
     * Returns true when connected, and in that case shows the progress bar as if a load were
     * starting. It is used as a gate by loadUrl and shouldOverrideUrlLoading.
     */
    protected fun updateConnectionState(): Boolean {
        return if (NetworkUtils.isConnected(activity)) {
            viewConnectionLost.visibility = android.view.View.GONE
            webView?.visibility = android.view.View.VISIBLE
            progress?.visibility = android.view.View.VISIBLE
            true
        } else {
            webView?.visibility = android.view.View.GONE
            progress?.visibility = android.view.View.GONE
            viewConnectionLost.visibility = android.view.View.VISIBLE
            false
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Yields null when there are no arguments or the key is missing. The default title is then
        // kept and the search is sent with a null title.
        cityService = bundle?.getString(EXTRA_CITY_SERVICE)
    }

    /**
     * Online, it goes back in the WebView history. Offline, it shows the connection-lost view and
     * sets backFailed, so a later tap on that view retries this method.
     */
    protected fun goBackOrFail() {
        if (NetworkUtils.isConnected(activity)) {
            viewConnectionLost.visibility = android.view.View.GONE
            webView?.visibility = android.view.View.VISIBLE
            progress?.visibility = android.view.View.VISIBLE
            webView?.goBack()
        } else {
            progress?.visibility = android.view.View.GONE
            webView?.visibility = android.view.View.GONE
            viewConnectionLost.visibility = android.view.View.VISIBLE
            backFailed = true
        }
    }

    /**
     * Must run before anything reads viewConnectionLost. The debounced listener sends taps on that
     * view to this fragment's onClick.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected fun bindViews(parent: android.view.View) {
        webContainer = parent.findViewById<android.view.View>(R.id.webContainer) as android.widget.FrameLayout
        progress = parent.findViewById<android.view.View>(R.id.progressBar) as android.widget.ProgressBar
        webView = parent.findViewById<android.view.View>(R.id.webView) as android.webkit.WebView

        viewConnectionLost = parent.findViewById(R.id.layoutConnectionLost)
        com.welmelio.android.support.widget.DebouncedClickListener.setDebouncedClickListener(viewConnectionLost, this)

        val settings = webView?.settings

        // JavaScript and pop-up windows are allowed. Wide viewport with overview mode fits the
        // page to the screen width, and the built-in zoom keeps pinch zoom while hiding the
        // on-screen zoom buttons.
        settings?.javaScriptEnabled = true
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true

        settings?.setBuiltInZoomControls(true);
        settings?.setDisplayZoomControls(false);
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
                              savedInstanceState: android.os.Bundle?): android.view.View? {

        // Only inflates the layout; all view lookups happen in onViewCreated.
        val view = inflater.inflate(R.layout.fragment_city_service_directory_description,
                container, false)
        return view
    }

    protected fun loadUrl(url: String) {
        // Offline, nothing is loaded, because updateConnectionState has already switched to the
        // connection-lost view.
        if (updateConnectionState()) {
            webView?.loadUrl(url)
        }
    }

    /**
     * The first parameter is the start row; the page size is 20. For example, "Animal Distress",
     * "Animal Locked in Vehicle" and "Injured Animals" all search for "Sick or Injured Animal".
     * Any name not listed is searched unchanged.
     */
    fun requestDescription(int: Int, isFromPull: Boolean,search:String?) {
        val ssr = ServiceSearchRequest()
        ssr.pageSize = "20"
        ssr.startRow = int.toString()
        ssr.title = search
        // Some animal services are listed in the directory under another title
        if(search!=null) {
            when (search) {
                "Dangerous Animal (attacking, hampering, threatening)" -> ssr.title =
                        "Dangerous Animal"

                "Injured Animals" -> ssr.title = "Sick or Injured Animal"

                "Humane issues (neglect, tethered more than a few hours per day, without food or water, etc)" -> ssr.title =
                        "Animals - Humane Treatment"

                "Hoarding - Too many animals (3 dogs and 3 cats are allowed)" -> ssr.title =
                        "How Many Dogs And Cats Can I Have At My Home"

                "Animal Distress" -> ssr.title = "Sick or Injured Animal"

                "Animal Locked in Vehicle" -> ssr.title = "Sick or Injured Animal"
            }
        }


        // Every request is limited to entries in the "Approved" state with type "external".
        ssr.state = "Approved"
        ssr.type = "external"

        fetchServiceDetails(ssr)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var title = getString(R.string.title_city_service_directory)

        if (cityService != null) {

            // For the six animal items below, the title is the DAO's itemValue when findByItemId
            // finds a match, and otherwise the item name itself.
            val er = EmergencyAnimalServiceDao()

            // "Safe Sidewalks LA Program" is translated through ServiceRequestUtils when a context
            // exists. Any other name becomes the title unchanged.
            when (cityService) {
                "Dangerous Animal (attacking, hampering, threatening)" -> {
                    var erW =
                            er.findByItemId("Dangerous Animal (attacking, hampering, threatening)")
                    title ="Dangerous Animal (attacking, hampering, threatening)"
                    if (erW != null) {
                        title  = erW.itemValue
                    } }

                "Injured Animals" -> {
                    var erW =
                            er.findByItemId("Injured Animals")
                    title =  "Injured Animals"
                    if (erW != null) {
                        title = erW.itemValue
                    } }

                "Humane issues (neglect, tethered more than a few hours per day, without food or water, etc)" -> {
                    var erW =
                            er.findByItemId("Humane issues (neglect, tethered more than a few hours per day, without food or water, etc)")
                    title = "Humane issues (neglect, tethered more than a few hours per day, without food or water, etc)"
                    if (erW != null) {
                        title = erW.itemValue
                    } }

                "Hoarding - Too many animals (3 dogs and 3 cats are allowed)" -> {
                    var erW =
                            er.findByItemId("Hoarding - Too many animals (3 dogs and 3 cats are allowed)")

                    title ="Hoarding - Too many animals (3 dogs and 3 cats are allowed)"
                    if (erW != null) {
                        title = erW.itemValue
                    } }

                "Safe Sidewalks LA Program" -> title = context?.let { ServiceRequestUtils.translateLabel(it, "Safe Sidewalks LA Program") } ?: "Safe Sidewalks LA Program"

                "Animal Distress" -> {
                    var erW =
                            er.findByItemId("Animal Distress")
                    title ="Animal Distress"
                    if (erW != null) {
                        title = erW.itemValue
                    } }

                "Animal Locked in Vehicle" -> {
                    var erW =
                            er.findByItemId("Animal Locked in Vehicle")
                    title ="Animal Locked in Vehicle"
                    if (erW != null) {
                        title = erW.itemValue
                    } }


                else ->  title = cityService as String
            }
        }



        // The toolbar is bound with both back and drawer icons. onNavigationClick handles taps on
        // them.
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(org.dalrovio.myla311.ui.ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitle(title)

        val btnSearch = view.findViewById<android.widget.ImageButton>(R.id.btnSearch)
        btnSearch.visibility = android.view.View.VISIBLE
        btnSearch.setOnClickListener { view: android.view.View -> openSearch(view) }

        // These lookups, and bindViews, must come before loadServices, which writes to
        // textErrorMessage and layoutMessage.
        textErrorMessage = view.findViewById<android.view.View>(R.id.textErrorMessage) as android.widget.TextView
        layoutMessage = view.findViewById(R.id.layoutNoSr)
        progressBar = view.findViewById(R.id.progressCityServices)
        bindViews(view)
        setupWebViewClient()
        setupWebChromeClient()

        // The first load runs here, every time the view is created.
        loadServices(cityService)

        textErrorMessage?.setOnClickListener { view1: android.view.View -> retryLoad(view1) }

    }

    override fun onBackPressed(): Boolean {
        // The fragment handles back only while connection-lost is hidden and the WebView has
        // history; otherwise the base class decides.
        if (viewConnectionLost.visibility != android.view.View.VISIBLE && webView?.canGoBack()!!) {
            goBackOrFail()
            return true
        }
        return super.onBackPressed()
    }

    override fun onClick(view: android.view.View) {
        when (view.id) {
            // A tap on connection-lost either retries a back navigation that failed, clearing the
            // flag first so goBackOrFail can set it again, or reloads url.
            R.id.layoutConnectionLost -> if (backFailed) {
                backFailed = false
                goBackOrFail()
            } else {
                loadUrl(url)
            }
        }
    }

    /**
     * The main button triggers the activity's back handling, and the sub button opens the drawer.
     * The method returns true for every view id.
     */
    override fun onNavigationClick(view: android.view.View, navigationMode: NavigationMode): Boolean {
        when (view.id) {
            R.id.btnMainNavigation -> activity?.onBackPressed()
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        return true
    }

}
