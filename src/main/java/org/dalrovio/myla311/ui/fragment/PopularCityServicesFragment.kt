/*
 * Shows a list of popular city services loaded from the network, a search box that hands keywords
 * to the service directory screen, and a button to browse all services. The keyword arrives in the
 * arguments in onCreate, goes into the search box in onViewCreated and onResume, and is sent back
 * when leaving. Loading runs through refreshServices, which checks connectivity, then
 * loadPopularServices, whose callbacks switch spinner, error layout, label and list, and then
 * updateList, which fills the adapter. Three or more trimmed characters in the search box hide the
 * list and label wherever their visibility is decided.
 */
package org.dalrovio.myla311.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.NavigationMode
import java.util.Collections
import org.dalrovio.myla311.ui.BaseFragment
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.PopularCityServicesAdapter
import org.dalrovio.myla311.remotedatasource.TopCityServiceDataSource
import org.dalrovio.myla311.repository.PopularCityServicesRepository
import org.dalrovio.myla311.request.StringListResponse
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.SimpleTextWatcher
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.LinearListView

class PopularCityServicesFragment : BaseFragment(), LinearListView.OnItemClickListener {
    private var editSearch: EditText? = null
    private var textErrorMessage: TextView? = null
    private var layoutNoSr: View? = null
    private var progressBar: ProgressBar? = null
    private var labelPopularServices: TextView? = null
    private var listServices: LinearListView? = null
    private var btnViewAllServices: Button? = null
    /**
     * Created in onViewCreated; the text watcher reloads only while this exists and holds zero
     * items.
     */
    private var adapterPopularCityServices: PopularCityServicesAdapter? = null
    /**
     * Can become null when the arguments hold no keyword string, so reads go through null-safe
     * calls and StringUtils.isBlank.
     */
    private var keyword: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keyword = it.getString(EXTRA_CSD_KEYWORD)
        }
    }

    /**
     * When offline, shows the no-connection message and hides the list and label instead of
     * loading; tapping the message calls this again, so it also serves as retry.
     */
    fun refreshServices() {
        if (NetworkUtils.isConnected(requireContext())) {
            loadPopularServices()
        } else {
            textErrorMessage?.setText(R.string.error_lazy_list_view_no_internet_connection)
            layoutNoSr?.visibility = View.VISIBLE
            listServices?.visibility = View.GONE
            labelPopularServices?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_city_service_directory_popular, container, false)
    }

    /**
     * Reopens the service directory with CLEAR_TOP, passing the keyword field from the arguments
     * rather than the text typed since then.
     */
    override fun onBackPressed(): Boolean {
        val bundle = Bundle()
        bundle.putString(EXTRA_CSD_KEYWORD, keyword)
        val intent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withArguments(bundle)
                .withNavigationItem(MenuRoutes.SERVICE_DIRECTORY)
                .build()
        }
        intent?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        return false
    }

    /**
     * A blank or null keyword clears the box; otherwise the keyword from the arguments replaces
     * what is shown.
     */
    override fun onResume() {
        super.onResume()
        if (StringUtils.isBlank(keyword)) {
            editSearch?.setText("")
        } else {
            editSearch?.setText(keyword)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.title_city_service_directory)
        // The keyword is put into the box before the watcher below is attached.
        editSearch = view.findViewById(R.id.editSearch)
        editSearch?.setText(keyword)
        textErrorMessage = view.findViewById(R.id.textErrorMessage)
        layoutNoSr = view.findViewById(R.id.layoutNoSr)
        listServices = view.findViewById(R.id.listServices)
        progressBar = view.findViewById(R.id.progressCityServices)
        labelPopularServices = view.findViewById(R.id.labelPopularServices)
        // Trimming drops characters at or below a space at both ends; "  tre " counts as 3 and
        // skips the first load while hiding list and label, whereas "tr" loads popular services.
        if (editSearch?.text?.toString()?.trim { it <= ' ' }?.length!! >= 3) {
            listServices?.visibility = View.GONE
            labelPopularServices?.visibility = View.GONE
        } else {
            refreshServices()
        }
        editSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(editSearch)
                // This local keyword shadows the field, so a search does not change what
                // onBackPressed or the main navigation button send.
                val keyword = editSearch?.text?.toString()?.trim { it <= ' ' }!!
                launchSearch(keyword)
                return@setOnEditorActionListener true
            }
            false
        }
        editSearch?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Typing down to fewer than 3 characters shows the list again, but if nothing was
                // ever loaded into the adapter it fetches instead, for example after going offline
                // at start.
                if (s.toString().trim { it <= ' ' }.length >= 3) {
                    listServices?.visibility = View.GONE
                    labelPopularServices?.visibility = View.GONE
                } else {
                    if (adapterPopularCityServices != null && adapterPopularCityServices?.count == 0) {
                        refreshServices()
                    } else {
                        listServices?.visibility = View.VISIBLE
                        labelPopularServices?.visibility = View.VISIBLE
                    }
                }
            }

        })
        btnViewAllServices = view.findViewById(R.id.btnViewAllServices)
        // Navigates to the service directory through the navigation host, not by building an
        // intent as the search and back paths do.
        btnViewAllServices?.setOnClickListener(View.OnClickListener { v: View? -> getNavigationHost().navigate(MenuRoutes.SERVICE_DIRECTORY, true) })
        adapterPopularCityServices = PopularCityServicesAdapter(requireContext())
        listServices?.setAdapter(adapterPopularCityServices)
        listServices?.setOnItemClickListener(this)
        textErrorMessage?.setOnClickListener(View.OnClickListener { v: View? -> refreshServices() })
    }

    /**
     * Same intent as onBackPressed, but carrying the typed and trimmed search text under the
     * keyword key.
     */
    private fun launchSearch(keyword: String) {
        val bundle = Bundle()
        bundle.putString(EXTRA_CSD_KEYWORD, keyword)
        val intent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withArguments(bundle)
                .withNavigationItem(MenuRoutes.SERVICE_DIRECTORY)
                .build()
        }
        intent?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onNavigationClick(
        v: View,
        navigationMode: NavigationMode
    ): Boolean {
        // Any view id returns true; only the two navigation buttons act.
        when (v.id) {
            R.id.btnSubNavigation -> {
                getNavigationHost().openDrawer()
            }

            // Mirrors onBackPressed, sending the keyword from the arguments.
            R.id.btnMainNavigation -> {
                val bundle = Bundle()
                bundle.putString(EXTRA_CSD_KEYWORD, keyword)
                val intent = context?.let {
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(it)
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.SERVICE_DIRECTORY)
                        .build()
                }
                intent?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
        return true
    }

    override fun onItemClick(
        parent: LinearListView,
        view: View,
        position: Int,
        id: Long
    ) {
        // Adapter items are the service name strings passed to addServices, so the cast holds for
        // lists filled by updateList.
        val serviceRequestName = parent.adapter.getItem(position) as String
        val bundle = Bundle()
        // The name travels under the description fragment's own extra key, and no CLEAR_TOP flag
        // is set, unlike the directory intents.
        bundle.putString(CityServiceDescriptionFragment.getExtraCityService(), serviceRequestName)
        val intent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withArguments(bundle)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICE_DESCRIPTION)
                .build()
        }
        startActivity(intent)
    }

    @SuppressLint("StaticFieldLeak")
    private fun loadPopularServices() {
        // A fresh repository and data source are built on every load.
        val repository = PopularCityServicesRepository(TopCityServiceDataSource())
        // The start callback hides everything but the spinner; an error logs and shows the error
        // layout, whose message can be tapped to retry.
        single({ repository.fetchPopularCityServices() },
            {
                progressBar?.visibility = View.VISIBLE
                layoutNoSr?.visibility = View.GONE
                labelPopularServices?.visibility = View.GONE
                listServices?.visibility = View.GONE
            }, // on start
            { response: StringListResponse ->
                if (response.response?.size == 0) {
                    progressBar?.visibility = View.GONE
                    textErrorMessage?.setText(R.string.city_service_directory_error_unable_to_fetch_city_services_try)
                    listServices?.visibility = View.GONE
                    labelPopularServices?.visibility = View.GONE
                    layoutNoSr?.visibility = View.VISIBLE
                } else {
                    layoutNoSr?.visibility = View.GONE
                    progressBar?.visibility = View.GONE
                    response.response?.let { updateList(it, false) }
                }
            }, // onSuccess
            { error: ApiError ->
                Log.e("Error in PopularCSD-API", error.status.errorCode.toString())
                progressBar?.visibility = View.GONE
                textErrorMessage?.setText(R.string.city_service_directory_error_unable_to_fetch_city_services_try)
                listServices?.visibility = View.GONE
                labelPopularServices?.visibility = View.GONE
                layoutNoSr?.visibility = View.VISIBLE
            } // onError
        )
    }

    private fun updateList(
        services: List<String>,
        addAll: Boolean
    ) {
        // Reverses the given list in place, so the adapter receives services in the opposite order
        // to the response, and the caller's list is reordered too.
        Collections.reverse(services)
        // With addAll false, as the only caller passes, earlier items are cleared before adding,
        // so repeated loads replace rather than append.
        if (!addAll) {
            adapterPopularCityServices?.clearServices()
        }
        adapterPopularCityServices?.addServices(services)
        adapterPopularCityServices?.notifyDataSetChanged()
        // The 3-character check is repeated here because a load can finish after the user has
        // typed a search term.
        if (editSearch?.text.toString().trim { it <= ' ' }.length >= 3) {
            listServices?.visibility = View.GONE
            labelPopularServices?.visibility = View.GONE
        } else {
            listServices?.visibility = View.VISIBLE
            labelPopularServices?.visibility = View.VISIBLE
        }
    }

    companion object Companion {
        /**
         * The same key both reads the incoming keyword and sends keywords to the service directory
         * screen.
         */
        const val EXTRA_CSD_KEYWORD = "org.myla311.extras.KEYWORD"
    }
}
