/*
 * Fills the account screen from the session profile and the locally stored addresses, and opens
 * each edit screen through AuxNavigationDrawerActivity with one shared request code.
 * onActivityResult sends a RESULT_OK edit to loadAccountDetails, which asks userAccountRepository
 * for the contact record, writes the first returned contact into the session and calls showAccount
 * again. Injection in onAttach must happen before loadAccountDetails runs, and the view fields are
 * bound in onViewCreated before the first showAccount.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.rx.single
import com.welmelio.android.support.app.NavigationDrawerFragment
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import lib.support.ui.core.NavigationItem
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.dao.PersonalAddressDao
import org.dalrovio.myla311.model.ContactInfoPayload
import org.dalrovio.myla311.model.ContactList
import org.dalrovio.myla311.model.ContactProfile
import org.dalrovio.myla311.model2.Address
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.repository.AttachmentRepository
import org.dalrovio.myla311.request.ContactSpecificRequest
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AddressFormatter
import org.dalrovio.myla311.utils.AnalyticsUtils

/**
 * The account overview: the signed-in user's contact details, profile address, service request
 * addresses and notification choices, with an entry to each edit screen. An edit screen that
 * finishes with RESULT_OK makes this screen read the account again (QueryRegistration) and store
 * it in the session.
 */
class MyAccountFragment : NavigationDrawerFragment(), View.OnClickListener {

    /**
     * Set by the component inject call in onAttach; Kotlin throws
     * UninitializedPropertyAccessException if it is read before any value is set.
     */
    @Inject
    lateinit var userAccountRepository: AttachmentRepository

    /**
     * Nullable, so the ?. writes in showAccount do nothing until onViewCreated has bound them.
     */
    private var textName: TextView? = null
    private var textUserId: TextView? = null
    private var textEmail: TextView? = null
    private var textPrimaryPhone: TextView? = null
    private var textSecondaryPhone: TextView? = null
    private var textProfileAddress: TextView? = null
    private var textNotifications: TextView? = null
    private var layoutServiceAddresses: LinearLayout? = null

    /**
     * Injects before super.onAttach; if the application context is not a MyLA311App, the ?. chain
     * skips injection and the repository stays unset.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as? MyLA311App)?.component?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AnalyticsUtils.printLog(getString(R.string.fragment_my_account), it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        setToolbarTitleRes(R.string.title_my_account)

        textName = view.findViewById(R.id.textName)
        textUserId = view.findViewById(R.id.textUserId)
        textEmail = view.findViewById(R.id.textEmail)
        textPrimaryPhone = view.findViewById(R.id.textPrimaryPhone)
        textSecondaryPhone = view.findViewById(R.id.textSecondaryPhone)
        textProfileAddress = view.findViewById(R.id.textProfileAddress)
        textNotifications = view.findViewById(R.id.textNotifications)
        layoutServiceAddresses = view.findViewById(R.id.layoutServiceAddresses)

        // Every row sends its clicks to onClick below, which routes by view id.
        view.findViewById<View>(R.id.rowContactInfo).setOnClickListener(this)
        view.findViewById<View>(R.id.rowChangePassword).setOnClickListener(this)
        view.findViewById<View>(R.id.rowNotificationSettings).setOnClickListener(this)
        view.findViewById<View>(R.id.rowSecurityDetails).setOnClickListener(this)
        view.findViewById<View>(R.id.rowProfileAddress).setOnClickListener(this)
        view.findViewById<View>(R.id.btnAddServiceAddress).setOnClickListener(this)

        // Drawn from what is stored already; the server is asked again only after an edit screen
        // returns RESULT_OK.
        showAccount()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rowContactInfo -> openForResult(MenuRoutes.MY_ACCOUNT_CONTACT_INFO, null)
            R.id.rowChangePassword -> openForResult(MenuRoutes.MY_ACCOUNT_CHANGE_PASSWORD, null)
            R.id.rowNotificationSettings -> openForResult(MenuRoutes.MY_ACCOUNT_NOTIFICATION_SETTINGS, null)
            R.id.rowSecurityDetails -> openForResult(MenuRoutes.MY_ACCOUNT_SECURITY_DETAILS, null)
            // With no active profile address the edit screen gets the add flag; otherwise it gets
            // the address itself and no add flag.
            R.id.rowProfileAddress -> {
                val profileAddress = PersonalAddressDao().findActiveProfileAddress()
                val args = Bundle()
                if (profileAddress == null) {
                    args.putBoolean(EXTRA_ADD_PROFILE_ADDRESS, true)
                } else {
                    args.putSerializable(EXTRA_PROFILE_ADDRESS, profileAddress)
                }
                openForResult(MenuRoutes.MY_ACCOUNT_PROFILE_ADDRESS_EDIT, args)
            }
            R.id.btnAddServiceAddress -> {
                // The address screen reads SR_ADDRESS in both modes, so an empty one is passed.
                val args = Bundle()
                args.putBoolean(EXTRA_ADD_SR_ADDRESS, true)
                args.putSerializable(EXTRA_SR_ADDRESS, Address())
                openForResult(MenuRoutes.MY_ACCOUNT_ADDRESS_EDIT, args)
            }
        }
    }

    /**
     * Opens the same edit route as the add button, but with the edit flag and the tapped address.
     */
    private fun openServiceAddress(address: Address) {
        val args = Bundle()
        args.putBoolean(EXTRA_EDIT_SR_ADDRESS, true)
        args.putSerializable(EXTRA_SR_ADDRESS, address)
        openForResult(MenuRoutes.MY_ACCOUNT_ADDRESS_EDIT, args)
    }

    private fun openForResult(route: NavigationItem, args: Bundle?) {
        // Returns without opening anything when the fragment is not attached; a null args becomes
        // an empty Bundle, so the builder always gets one.
        val ctx = context ?: return
        val intent = AuxNavigationDrawerActivity.IntentBuilder()
            .withContext(ctx)
            .withArguments(args ?: Bundle())
            .withNavigationItem(route)
            .build()
        // Every edit route uses REQUEST_CODE_EDIT_ACCOUNT, so a RESULT_OK from any of them
        // triggers the same reload.
        startActivityForResult(intent, REQUEST_CODE_EDIT_ACCOUNT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or any other result leaves the screen as it was.
        if (requestCode == REQUEST_CODE_EDIT_ACCOUNT && resultCode == Activity.RESULT_OK) {
            loadAccountDetails()
        }
    }

    /**
     * Fills the screen from the session profile and the locally stored addresses.
     */
    private fun showAccount() {
        // With no session store or no profile, userInfo is null: the text fields get null, the
        // name becomes "" and notifications show as off.
        val userInfo = SessionManager.getSessionStore()?.getProperty<UserProfile>(EXTRA_USER_INFO)
        // listOfNotNull drops a missing part, so first name "A" with last name null gives "A", and
        // both present give "A B".
        textName?.text = listOfNotNull(userInfo?.firstName, userInfo?.lastName).joinToString(" ")
        textUserId?.text = userInfo?.userName
        textEmail?.text = userInfo?.email
        textPrimaryPhone?.text = userInfo?.primaryPhone
        textSecondaryPhone?.text = userInfo?.secondaryPhone
        textNotifications?.text = getString(
            if (userInfo?.isEmailEnabled == true) R.string.my_account_request_notifications_on
            else R.string.my_account_request_notifications_off)

        val addressDao = PersonalAddressDao()
        val profileAddress = addressDao.findActiveProfileAddress()
        textProfileAddress?.text = if (profileAddress != null) AddressFormatter.formatFullAddress(profileAddress)
            else getString(R.string.my_account_no_profile_address)

        // Old rows are removed first so drawing again after a reload does not repeat them; each
        // row's click captures its own address.
        val container = layoutServiceAddresses ?: return
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        for (address in addressDao.findActiveServiceRequestAddresses()) {
            val row = inflater.inflate(R.layout.list_item_my_account_address, container, false)
            row.findViewById<TextView>(R.id.textAddress).text = AddressFormatter.formatFullAddress(address)
            row.findViewById<View>(R.id.textDefault).visibility =
                if (address.isDefaultSRAddress) View.VISIBLE else View.GONE
            row.setOnClickListener { openServiceAddress(address) }
            container.addView(row)
        }
    }

    /**
     * Reads the account again with the login name and user group of the session profile; the
     * data source stores the addresses it returns.
     */
    private fun loadAccountDetails() {
        // Without a session profile no request is sent and no dialog appears.
        val userInfo = SessionManager.getSessionStore()?.getProperty<UserProfile>(EXTRA_USER_INFO) ?: return
        val apiProfile = ContactProfile().apply {
            loginName = userInfo.userName
            userGroup = userInfo.userGroup
        }
        val contactList = ContactList()
        contactList.contactList = arrayListOf(apiProfile)
        val payload = ContactInfoPayload()
        payload.setContactInfoList(contactList)
        val request = ContactSpecificRequest()
        request.setContactSpecificUserInput(payload)

        // Shared with ShowAccountDetailsProgress so both result blocks can dismiss whatever dialog
        // it holds; get() is null when none was set.
        val progressDialog = AtomicReference<ProgressDialog?>()
        single(
            { userAccountRepository.fetchAttachment(request) },
            ShowAccountDetailsProgress(progressDialog, this),
            { response ->
                progressDialog.get()?.dismiss()
                // The reply can arrive after the fragment is detached; then nothing is shown,
                // since the dialog builder and showAccount need the activity and views.
                if (isAdded) {
                    // A reply can come back with an "ERROR" status in its body; its status code is
                    // set on the dialog only when present.
                    if (response.responseStatus == "ERROR") {
                        val builder = ErrorDialogBuilder(activity)
                        response.status?.code?.let { builder.setErrorCode(it.toInt()) }
                        builder.setDefaults(-1, R.string.my_account_error_get_account_details)
                        builder.show()
                    } else {
                        // Only the first returned contact is used; with none, the session keeps
                        // its old profile and showAccount redraws from it.
                        val profile = response.userAccountResponse?.contactInfoList?.contactList?.firstOrNull()
                        if (profile != null) {
                            SessionManager.updateUserInfo(context, UserProfile(profile))
                        }
                        showAccount()
                    }
                }
            },
            { error ->
                progressDialog.get()?.dismiss()
                if (isAdded) {
                    val builder = ErrorDialogBuilder(activity)
                    // Errors reaching this block use error.status.statusCode as the dialog's code,
                    // with the same account-details message as the default.
                    builder.setErrorCode(error.status.statusCode)
                    builder.setDefaults(-1, R.string.my_account_error_get_account_details)
                    builder.show()
                }
            })
    }

    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            // Main navigation goes home and the sub button opens the drawer; true is returned for
            // every view.
            R.id.btnMainNavigation -> navigationHost.navigate(MenuRoutes.HOME, true)
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        return true
    }

    companion object {
        /**
         * One request code serves all edit screens; the other keys name the extras put into their
         * arguments, and EXTRA_USER_INFO is the session store property that holds the profile.
         */
        private const val REQUEST_CODE_EDIT_ACCOUNT = 1101
        private const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        private const val EXTRA_ADD_PROFILE_ADDRESS = "org.myla311.extras.ADD_PROFILE_ADDRESS"
        private const val EXTRA_PROFILE_ADDRESS = "org.myla311.extras.PROFILE_ADDRESS"
        private const val EXTRA_ADD_SR_ADDRESS = "org.myla311.extras.ADD_SR_ADDRESS"
        private const val EXTRA_EDIT_SR_ADDRESS = "org.myla311.extras.EDIT_SR_ADDRESS"
        private const val EXTRA_SR_ADDRESS = "org.myla311.extras.SR_ADDRESS"
    }
}
