/*
 * Shows a screen where the user picks a service request type, either from a short list of top
 * types or from a grouped list of all types. The pick is passed to a per-type helper made by
 * ServiceRequests.createHelper. When the device is online, a version check runs first and can
 * block the pick with a forced-update dialog; when offline, the pick goes straight through. The
 * in-progress RequestWrapper is the shared state. It is read from RequestHolder when the view is
 * created, kept in the instance bundle, replaced by results from the sign-in and details screens,
 * and written back to RequestHolder when the view is destroyed. The companion builds result
 * intents whose creation-mode extra tells handleCreationMode what to do with that wrapper.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.google.android.material.snackbar.Snackbar
import com.welmelio.android.support.app.SubDrawerFragment
import com.welmelio.android.support.widget.SnackbarHelper
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import java.util.concurrent.atomic.AtomicReference
import lib.support.ui.core.FragmentCallbacks
import lib.support.ui.core.KeyboardManager
import lib.support.ui.core.NavigationItem
import lib.support.ui.core.NavigationMode
import lib.support.ui.core.SessionListener
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import f.d.a.b.util.SessionEvents
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.ListEntry
import org.dalrovio.myla311.ui.adapter.ServiceRequestAdapter
import org.dalrovio.myla311.ui.adapter.ServiceRequestGroupItem
import org.dalrovio.myla311.ui.adapter.ServiceRequestTypeItem
import org.dalrovio.myla311.ui.adapter.SingleServiceRequestItem
import org.dalrovio.myla311.ui.adapter.ServiceRequestTypeAdapter
import org.dalrovio.myla311.dialog.PhoneCallDialog
import org.dalrovio.myla311.remotedatasource.AppVersionApi
import org.dalrovio.myla311.repository.ServiceLocationRepository
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.dao.ServiceRequestGroupDao
import org.dalrovio.myla311.dao.ServiceRequestTypeDao
import org.dalrovio.myla311.dao.TopFiveSrTypeDao
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.model2.ServiceRequest2
import org.dalrovio.myla311.request.RequestHeader
import org.dalrovio.myla311.servicerequest.RequestHolder
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2 as ServiceRequest
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.LadwpAccountHolder
import org.dalrovio.myla311.model.photo.PreviousLocation
import org.dalrovio.myla311.model.photo.ReporterInfo
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import app.media.CameraSupport
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.LinearListView

class ServiceRequestTypeFragment : SubDrawerFragment(),
        FragmentCallbacks,
        ServiceRequestCallbacks<ServiceRequest>,
        SessionListener {

    private var keyboardManager: KeyboardManager? = null
    private var wrapper: RequestWrapper<ServiceRequest>? = null

    /**
     * Each read makes a new TopFiveSrTypeDao and fetches the list again. onViewCreated reads it
     * only once, when it fills the top-five adapter.
     */
    private val topRequestTypes: List<ServiceRequest2>
        get() {
            val dao = TopFiveSrTypeDao()
            return dao.serviceRequestTypes
        }

    /**
     * Created and started in onViewCreated and stopped in onDestroyView. It delivers the session
     * callbacks such as onSignedIn.
     */
    private var sessionSupport: SessionEvents? = null
    /**
     * Set by restorePreviousState and kept across recreation through the instance bundle. onFinish
     * uses these once and then sets both to null, so they apply to only one new request.
     */
    private var previousLocation: PreviousLocation? = null
    private var previousLadwpAccount: LadwpAccountHolder? = null

    private var scrollContainer: ScrollView? = null
    /**
     * Target for onScrollToViewRequested: the heading above the list of all types.
     */
    private var viewToScrollTo: View? = null
    private var editSearch: EditText? = null

    /**
     * Drops only this fragment's reference. Unlike releaseWrapperIfDone, it leaves RequestHolder
     * as it is.
     */
    private fun clearWrapper() {
        wrapper = null
    }

    private fun clearSearchText() {
        editSearch?.text?.clear()
    }

    /**
     * Clears the search box 300 ms later on the view's message queue. Nothing happens if
     * editSearch was never bound.
     */
    private fun clearSearchDelayed() {
        editSearch?.postDelayed({ clearSearchText() }, 300)
    }

    /**
     * Returns at once when there is no wrapper. Otherwise it builds the helper for the wrapper's
     * request type and asks whether its cache must be cleared. Only then are both RequestHolder
     * and the field cleared, so an unfinished request survives a sign-in.
     */
    private fun releaseWrapperIfDone() {
        val wrapper1 = wrapper ?: return
        val serviceRequestType = wrapper1.serviceRequest?.serviceRequestType
        val delegate = ServiceRequests.createHelper<ServiceRequest, FormFieldPresenter<ServiceRequest>>(serviceRequestType)
        val isComplete = delegate.getClearCacheRequirements(wrapper).clearCacheRequired

        if (isComplete) {
            RequestHolder.clearWrapper()
            wrapper = null
        }
    }

    /**
     * The wrapper is handed to RequestHolder so the next view can pick it up in onViewCreated.
     * This is skipped only while avoidSavingSRWrapperInSRList is false-negated, i.e. true;
     * onDestroy resets that flag afterwards.
     */
    override fun onDestroyView() {
        releaseKeyboardManager()
        activity?.let {
            sessionSupport?.stopListening(it)
        }

        if (LocaleHelper.avoidSavingSRWrapperInSRList == false) {
            RequestHolder.setWrapper(wrapper)
        }
        super.onDestroyView()
    }

    /**
     * Resets the skip flag after onDestroyView has read it, so it affects only the teardown during
     * which it was set.
     */
    override fun onDestroy() {
        if (LocaleHelper.avoidSavingSRWrapperInSRList == true) {
            LocaleHelper.avoidSavingSRWrapperInSRList = false
        }
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_service_request_type, container, false)
    }

    /**
     * Wires the toolbar, the sub drawer, the two type lists and the search box. The wrapper is
     * taken from RequestHolder here, but onViewStateRestored runs later and replaces it whenever a
     * saved bundle exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        setToolbarTitleRes(R.string.title_create_service_request)

        bindSubDrawer(view, R.id.subDrawerLayout, R.id.subDrawerView)

        val navButton: View = view.findViewById(R.id.btnSearch)
        navButton.visibility = View.VISIBLE
        navButton.setOnClickListener { view1 ->
            openSearch(this, view1)
        }

        sessionSupport = SessionManager.createTracker()
        activity?.let { sessionSupport?.startListening(it, this) }

        wrapper = RequestHolder.pendingWrapper
        scrollContainer = view.findViewById(R.id.scrollView)
        viewToScrollTo = view.findViewById(R.id.textAllSRs)

        val listTopFiveSR: LinearListView = view.findViewById(R.id.listTopFiveSR)
        val topFiveAdapter = ServiceRequestTypeAdapter(context)
        topFiveAdapter.setServiceRequestTypes(topRequestTypes)
        listTopFiveSR.adapter = topFiveAdapter
        // Clicks go to companion helpers that take the fragment explicitly, along with the adapter
        // that was bound here.
        listTopFiveSR.setOnItemClickListener { listView, itemView, position, id ->
            onTopFiveItemClick(topFiveAdapter, this, listView, itemView, position, id)
        }

        val listAllSR: LinearListView = view.findViewById(R.id.listAllServiceRequests)
        val allAdapter = ServiceRequestAdapter(context)
        allAdapter.setItems(buildAllRequestItems())
        listAllSR.adapter = allAdapter
        listAllSR.setOnItemClickListener { listView, itemView, position, id ->
            onAllItemClick(allAdapter, this, listView, itemView, position, id)
        }

        editSearch = view.findViewById(R.id.editSearch)
        // Every text change goes to FilterTextWatcher, which is given the all-types adapter, not
        // the top-five one.
        editSearch?.addTextChangedListener(FilterTextWatcher(allAdapter))

        view.findViewById<View>(R.id.btnGo).setOnClickListener { view2 ->
            onSearchGoClick(this, view2)
        }

        // Attached last and released in onDestroyView. It is the source of onScrollToViewRequested
        // calls.
        initKeyboardManager()
    }

    /**
     * Turns each sorted group into one list entry. A group with exactly one type becomes a flat
     * item that uses the group's icon, unless that type's id is DOCKLESS_MOBILITY_ENFORCEMENT or
     * PRIVATE_PROPERTY_VIOLATION. Every other group, including one with zero types, becomes a
     * group item whose children are its types. For example, a group with three types gives one
     * group item with three children.
     */
    private fun buildAllRequestItems(): List<ListEntry> {
        val groups = ServiceRequestGroupDao().findAllSorted()
        val requestTypeDao = ServiceRequestTypeDao()
        val allRequestItems = ArrayList<ListEntry>()

        for (group in groups) {
            val groupRequestTypes = requestTypeDao.findByGroupId(group.id)

            if (groupRequestTypes.size == 1 && groupRequestTypes[0].serviceRequestId !== ServiceRequestType.DOCKLESS_MOBILITY_ENFORCEMENT
                    && groupRequestTypes[0].serviceRequestId !== ServiceRequestType.PRIVATE_PROPERTY_VIOLATION) {
                val single = SingleServiceRequestItem(groupRequestTypes[0],
                        group.groupId.drawableResId)
                allRequestItems.add(single)
            } else {
                val children = groupRequestTypes.map { ServiceRequestTypeItem(it) }
                val srGroup = ServiceRequestGroupItem(group.groupName,
                        group.groupId.drawableResId, children)
                allRequestItems.add(srGroup)
            }
        }
        return allRequestItems
    }

    /**
     * Runs after onViewCreated, so a saved wrapper and saved previous values take precedence over
     * the wrapper from RequestHolder. It does nothing on a first creation, when the bundle is
     * null.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) return

        wrapper = ServiceRequests.getWrapperFromBundle(savedInstanceState)
        previousLocation = savedInstanceState.getSerializable("PREVIOUS_LOCATION") as PreviousLocation?
        previousLadwpAccount = savedInstanceState.getSerializable("PREVIOUS_LADWP_ACCOUNT") as LadwpAccountHolder?
    }

    /**
     * The main drawer stays locked while the sub drawer is open; closing the sub drawer unlocks it
     * and clears the container.
     */
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        navigationHost.lockDrawer()
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        navigationHost?.unlockDrawer()
        clearContainer()
    }

    private fun initKeyboardManager() {
        keyboardManager = KeyboardManager()
        keyboardManager?.attach(activity, this)
    }

    private fun releaseKeyboardManager() {
        keyboardManager?.release()
    }

    /**
     * Scrolls only when asked to scroll the list and the target view was found.
     */
    public override fun onScrollToViewRequested(scrollList: Boolean) {
        if (scrollList && viewToScrollTo != null) {
            scrollToView(viewToScrollTo!!)
        }
    }

    /**
     * The scroll is posted 300 ms later on the scroll view's queue. No scroll happens if
     * scrollContainer is null.
     */
    private fun scrollToView(view: View) {
        scrollContainer?.postDelayed({ smoothScrollToView(this, view) }, 300)
    }

    /**
     * The main button hides the keyboard and goes home; the sub button opens the drawer. Any other
     * id is ignored, and the click is always reported as handled.
     */
    public override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> {
                KeyboardUtils.hideKeyboard(v)
                navigationHost.navigate(MenuRoutes.HOME, true)
            }
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        return true
    }

    /**
     * Mirrors onViewStateRestored, using the same two keys and the same wrapper helper.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ServiceRequests.putWrapper(outState, wrapper)
        outState.putSerializable("PREVIOUS_LOCATION", previousLocation)
        outState.putSerializable("PREVIOUS_LADWP_ACCOUNT", previousLadwpAccount)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            val screenName = getString(R.string.fragment_service_request_type)
            AnalyticsUtils.printLog(screenName, it)
        }
    }

    /**
     * Runs a network check through single, using a lookup factory and a progress task that fills
     * loadingDialog. Both callbacks do nothing once the fragment is detached. A successful
     * response, or any error except 1009, continues to onRequestTypeSelected, so a failing check
     * does not block the user.
     */
    private fun startRequestAfterCheck(srType: ServiceRequest2) {
        val headerInfo = RequestHeader()
        val apiService = AppVersionApi()

        val locationRepository = ServiceLocationRepository(apiService)
        // filled in by the progress task while the check runs
        val loadingDialog = AtomicReference<ProgressDialog?>()
        single(ServiceLookupFactory(locationRepository, headerInfo), ForceUpdateProgressTask(loadingDialog, this), { serviceResponse: ServiceResponse ->
            if (isAdded) {
                loadingDialog.get()?.dismiss()
                onRequestTypeSelected(srType)
            }
        }, { error: ApiError ->
            if (isAdded) {
                loadingDialog.get()?.dismiss()
                // 1009 asks for a forced app update
                if (error.status.errorCode == 1009)
                    showForceUpdateDialog()
                else
                    onRequestTypeSelected(srType)
            }
        })

    }

    /**
     * The dialog cannot be dismissed by back or outside taps; its only button opens the store.
     * Nothing is shown when there is no context.
     */
    internal fun showForceUpdateDialog() {
        if (null != context) {
            AlertDialog.Builder(context!!)
                    .setTitle(R.string.force_update_dialog_title)
                    .setMessage(getString(R.string.force_update_dialog_message) + " (3.48)")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { dialog, which ->
                        openAppStore(this, dialog, which)
                    }
                    .create().show()
        }
    }

    /**
     * Logs the chosen type's id and name, then builds the helper for that id. The type's flow
     * starts only when a helper exists and is enabled; otherwise the click ends here. The fragment
     * acts as both callbacks, so sign-in and completion come back through onStart and onFinish.
     */
    internal fun onRequestTypeSelected(serviceRequest2: ServiceRequest2) {
        val args = HashMap<String, Any>()
        args.put("sr_id", serviceRequest2.serviceRequestId)
        args.put("sr_type", serviceRequest2.serviceRequestName)
        activity?.let {
            AnalyticsUtils.fireEvent(it, "sr_type_selected", args)
        }
        val delegate = ServiceRequests.createHelper<ServiceRequest, FormFieldPresenter<ServiceRequest>>(serviceRequest2.serviceRequestId)
        if (null != delegate && delegate.isEnabled) {
            delegate.dispatchAction(serviceRequest2, this, this)
        }
    }

    /**
     * Opens the sign-in screen with the wrapper in its arguments. Its OK result returns under
     * REQUEST_CODE_SIGN_IN and goes through applyIntentWrapper to onFinish.
     */
    override fun onStart(requestWrapper: RequestWrapper<ServiceRequest>) {
        val thisContext = context
        startActivityForResult(if (thisContext == null) null else AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(thisContext)
                .withNavigationItem(MenuRoutes.SIGN_IN)
                .withArguments(ServiceRequests.putWrapper(Bundle(), requestWrapper))
                .build(), REQUEST_CODE_SIGN_IN)
    }

    /**
     * A non-null incoming wrapper replaces the current one only when it does not match, and
     * RequestHolder is then cleared. A null or matching wrapper keeps the current one. Next, the
     * header is rendered with any previous location, and the footer is rendered only when a
     * previous account is held. After the reporter is set, the details screen opens under
     * REQUEST_CODE_SERVICE_REQUEST, and the search box is cleared 300 ms later.
     */
    override fun onFinish(incomingWrapper: RequestWrapper<ServiceRequest>?) {
        if (incomingWrapper != null) {
            val sameRequest = incomingWrapper.matches(this.wrapper)
            if (!sameRequest) {
                this.wrapper = incomingWrapper
                RequestHolder.clearWrapper()
            }
        }
        val delegate = ServiceRequests.createHelper(this.wrapper)
        delegate.renderHeader(this.wrapper, previousLocation)
        if (previousLadwpAccount != null) {
            delegate.renderFooter(this.wrapper, previousLadwpAccount!!)
        }

        previousLocation = null
        previousLadwpAccount = null

        val currentWrapper = this.wrapper
        // Without contact info, a stored reporter is preloaded into the current wrapper if it is
        // valid. With contact info of type ACCOUNT, the cached reporter is used when valid, and
        // onEnter runs otherwise.
        if (currentWrapper != null && !currentWrapper.isContactInfoAdded) {
            val preloaded = delegate.loadReporter(currentWrapper)

            if (delegate.isReporterValid(currentWrapper, preloaded)) {
                delegate.setReporter(currentWrapper, preloaded)
            }

        } else {
            // Contact info is read from the wrapper argument; when it is missing or of any type
            // other than ACCOUNT, the reporter is left untouched.
            val isAccount = (this.wrapper?.getArgument<ReporterInfo>("org.myla311.extras.ContactInfo") as ReporterInfo?)?.type == ReporterInfo.ReporterType.ACCOUNT
            if (isAccount) {
                val cachedReporter = delegate.reporter

                if (cachedReporter != null) {
                    if (delegate.isReporterValid(this.wrapper, cachedReporter)) {
                        delegate.setReporter(this.wrapper, cachedReporter)
                    } else {
                        delegate.onEnter(this.wrapper)
                    }
                } else {
                    delegate.onEnter(this.wrapper)
                }
            }
        }

        val thisContext = context
        // The details screen's OK result is routed to handleCreationMode by onActivityResult.
        startActivityForResult(if (thisContext != null) AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(thisContext)
                .withNavigationItem(MenuRoutes.SERVICE_REQUEST_DETAILS)
                .withArguments(ServiceRequests.putWrapper(Bundle(), this.wrapper))
                .build() else null, REQUEST_CODE_SERVICE_REQUEST)

        clearSearchDelayed()
    }

    override fun onSignedIn(x: Bundle) {
        // This is the only session callback that does work; update, sign-out and expiry leave the
        // wrapper as it is.
        releaseWrapperIfDone()
    }

    override fun onSessionUpdated(x: Bundle) {}

    override fun onSignedOut(x: Bundle) {}

    override fun onSessionExpired(x: Bundle) {}

    /**
     * The number is not dialled directly; it first goes through the CALL_PHONE permission request.
     */
    override fun onMessage(number: String) {
        requestCallPermission(number)
    }

    /**
     * The HOME route navigates home within this host. Any other route opens a new activity only
     * when there is a context, b is true and x is non-null; otherwise nothing happens.
     */
    override fun onSubmitted(h: NavigationItem, x: Bundle?, b: Boolean?) {
        if (h == MenuRoutes.HOME) {
            navigationHost.navigate(MenuRoutes.HOME, true)
            return
        }

        val thisContext = context
        if (thisContext != null && b == true && x != null) {
            startActivity(AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(thisContext)
                    .withArguments(x)
                    .withNavigationItem(h)
                    .build())
        }
    }

    /**
     * CALL
     */
    internal var permissionRequest: PermissionHandler<Fragment>? = null

    /**
     * A new handler is created for each request and kept in the field, so the Settings action on
     * the denial snackbar can reach it later. When permission is granted, the phone chooser opens
     * with the number.
     */
    private fun requestCallPermission(number: String) {
        permissionRequest = PermissionHandlerFactory.create()

        permissionRequest?.setRationale(getText(R.string.permission_rationale_call))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsDenied(permissions: Array<String>) {
                SnackbarHelper.makeFromResourceInFragment(this@ServiceRequestTypeFragment,
                        R.string.permission_rationale_call, Snackbar.LENGTH_LONG)
                        .setAction(R.string.permission_label_settings) { view ->
                            permissionRequest?.openSettings(this@ServiceRequestTypeFragment)
                        }
                        .show()

            }

            override fun onPermissionsGranted(permissions: Array<String>) {
                showPhoneChooser(number)
            }
        })
        permissionRequest?.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE))
    }

    /**
     * The dialog gets the number, and its click listener passes a number back to dialPhone.
     */
    internal fun showPhoneChooser(number: String) {
        val phoneCallDialog = PhoneCallDialog()
        phoneCallDialog.setPhNumber(number)
        phoneCallDialog.setOnCallClickListener { number -> dialPhone(number) }
        phoneCallDialog.show(activity)
    }

    /**
     * ACTION_CALL dials without the dialer's confirmation, which is why CALL_PHONE is requested
     * first. If no activity can handle the intent, nothing happens.
     */
    private fun dialPhone(number: String) {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:" + number)
        if (CameraSupport.canHandleIntent(activity, intent)) {
            startActivity(intent)
        }
    }

    /**
     * Cancelled or failed results are ignored. A details result with no data is ignored too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_SERVICE_REQUEST -> data?.let { handleCreationMode(it) }
            REQUEST_CODE_SIGN_IN -> applyIntentWrapper(data)
        }
    }

    /**
     * When the extra is missing it defaults to 1 and takes the else branch. For example, the
     * intent from createClearIntent carries 3 and only drops the wrapper.
     */
    private fun handleCreationMode(data: Intent) {
        // 3 clears the current wrapper, 2 keeps the previous location, anything else takes the wrapper from the intent
        when (data.getIntExtra("org.myla311.extras.SRCreationMode", 1)) {
            3 -> clearWrapper()
            2 -> restorePreviousState(data)
            else -> {
                val wrapperFromIntent = ServiceRequests.getWrapperFromIntent<ServiceRequest>(data)
                // A null wrapper from the intent returns early and keeps the current wrapper.
                this.wrapper = wrapperFromIntent ?: return
            }
        }
    }

    /**
     * The sign-in result goes to onFinish even when it holds no wrapper; onFinish then continues
     * with the current wrapper.
     */
    private fun applyIntentWrapper(data: Intent?) {
        val wrapperFromIntent = ServiceRequests.getWrapperFromIntent<ServiceRequest>(data)
        onFinish(wrapperFromIntent)
    }

    /**
     * Keeps the location and account from the finished request, then drops the wrapper. The next
     * onFinish then renders those values into a fresh request.
     */
    private fun restorePreviousState(data: Intent) {
        previousLocation = data.getSerializableExtra("org.myla311.extras.PreviousLocation") as PreviousLocation?
        previousLadwpAccount = data.getSerializableExtra("org.myla311.extras.PreviousLadwpAccount") as LadwpAccountHolder?

        clearWrapper()
    }

    /**
     * Holds the two request codes that onActivityResult checks, along with static helpers that
     * take the fragment as a parameter.
     */
    companion object FACTORY {
        private const val REQUEST_CODE_SERVICE_REQUEST = 3000
        private const val REQUEST_CODE_SIGN_IN = 3001

        /**
         * Mode 3 makes handleCreationMode drop the current wrapper.
         */
        fun createClearIntent(): Intent {
            val intent = Intent()
            intent.putExtra("org.myla311.extras.SRCreationMode", 3)

            return intent
        }

        /**
         * The wrapper's location argument must be a RequestData; if it is missing or of another
         * type, the cast throws. The account extra is added only when the request data carries
         * account info. Mode 2 makes handleCreationMode restore both values.
         */
        fun <SR : ServiceRequest> createPreviousLocationIntent(wrapper: RequestWrapper<SR>): Intent {
            val requestData = wrapper.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData

            val intent = Intent()
            intent.putExtra("org.myla311.extras.SRCreationMode", 2)
            intent.putExtra("org.myla311.extras.PreviousLocation", PreviousLocation(requestData))

            val ladwpAccount = requestData.ladwpAccountInfo
            ladwpAccount?.let {
                intent.putExtra("org.myla311.extras.PreviousLadwpAccount", LadwpAccountHolder(ladwpAccount))
            }

            return intent
        }

        /**
         * Returns false for mode 1 or a missing extra, which defaults to 1. For example, a clear
         * intent with 3 gives true.
         */
        fun canApply(intent: Intent): Boolean {
            return intent.getIntExtra("org.myla311.extras.SRCreationMode", 1) != 1
        }

        /**
         * Tries the store app's scheme first and falls back to the web store page when no app can
         * handle it. It then cancels the dialog.
         */
        private fun openAppStore(fragment: ServiceRequestTypeFragment, dial: DialogInterface, listener: Int) {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.LA.MyLA311")
            if (!CameraSupport.canHandleIntent(fragment.context, intent)) {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://play.google.com/store/apps/details?id=com.LA.MyLA311")
            }
            fragment.startActivity(intent)
            dial.cancel()
        }

        private fun smoothScrollToView(fragment: ServiceRequestTypeFragment, v: View) {
            if (fragment.scrollContainer != null) {
                // Scrolls so the view's top edge sits 20 pixels below the top of the container.
                // For example, a top of 640 scrolls to y 620.
                fragment.scrollContainer!!.smoothScrollTo(0, v.top - 20)
            }
        }

        /**
         * Opens the popular city services screen with an empty keyword, using new-task and
         * clear-top flags.
         */
        private fun openSearch(fragment: ServiceRequestTypeFragment, view: View) {
            val thisContext = fragment.context
            if (thisContext != null) {
                val bundle = Bundle()
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")

                val intent = AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(thisContext)
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                fragment.startActivity(intent)
            }
        }

        /**
         * Hides the keyboard and ignores positions past the adapter's count. Offline, the type is
         * selected directly; online, the version check runs first.
         */
        private fun onTopFiveItemClick(adapter: ServiceRequestTypeAdapter, fragment: ServiceRequestTypeFragment, listView: LinearListView,
                                       view: View, position: Int, id: Long) {
            KeyboardUtils.hideKeyboard(view)

            if (position >= adapter.count) return

            val srType = adapter.getItem(position)

            if (!NetworkUtils.isConnected(fragment.context)) {
                fragment.onRequestTypeSelected(srType)
            } else {
                fragment.startRequestAfterCheck(srType)
            }
        }

        /**
         * Same flow as the top-five click, except that each entry wraps its type in requestType.
         */
        private fun onAllItemClick(adapter: ServiceRequestAdapter, fragment: ServiceRequestTypeFragment, listView: LinearListView,
                                   view: View, position: Int, id: Long) {
            KeyboardUtils.hideKeyboard(view)

            if (position >= adapter.count) return

            val srType = adapter.getItem(position).requestType

            if (!NetworkUtils.isConnected(fragment.context)) {
                fragment.onRequestTypeSelected(srType)
            } else {
                fragment.startRequestAfterCheck(srType)
            }
        }

        /**
         * Only hides the keyboard and logs the search event; the filtering itself happens in the
         * text watcher as the user types.
         */
        private fun onSearchGoClick(fragment: ServiceRequestTypeFragment, view: View) {
            KeyboardUtils.hideKeyboard(view)
            fragment.activity?.let { AnalyticsUtils.fireEvent(it, "sr_type_search", null) }
        }
    }
}
