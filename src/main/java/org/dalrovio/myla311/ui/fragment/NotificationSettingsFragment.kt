/*
 * Lets the user turn request-update emails and general notifications on or off, and saves the
 * choice to the server. onViewCreated sets both switches from the UserProfile kept in the session
 * store under "EXTRA_USER_INFO". The save button calls submitSettings, which checks connectivity
 * and then sends a contact profile rebuilt from that same stored profile, taking only the two
 * notification flags from the switches. On success the host activity finishes with RESULT_OK; on
 * failure an error dialog shows the API status code. The request callbacks and onDestroyView share
 * the progress dialog field.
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
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.NavigationMode
import javax.inject.Inject
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.ui.ErrorDialogs
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.repository.ProfileRepository2
import org.dalrovio.myla311.dao.PersonalAddressDao
import org.dalrovio.myla311.model.ContactInfoPayload
import org.dalrovio.myla311.model.ContactList
import org.dalrovio.myla311.model.ContactProfile
import org.dalrovio.myla311.model.PersonalAddressList
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.request.ContactSpecificUpsertRequest
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils

class NotificationSettingsFragment : NavigationDrawerFragment(), View.OnClickListener {

    /**
     * Set in onAttach. If the application is not MyLA311App or has no component, injection is
     * skipped and the first save throws for an uninitialized lateinit property.
     */
    @Inject
    internal lateinit var userAccountUpdateRepository: ProfileRepository2

    /**
     * When checked, emails are wanted, which createAccountUpdateRequest sends as the inverted
     * suppress flag.
     */
    private var switchRequestNotification: SwitchCompat? = null
    private var switchGeneralNotification: SwitchCompat? = null

    /**
     * Non-null only between the request start callback and its success or error callback, or until
     * onDestroyView clears it.
     */
    private var progressDialog: ProgressDialog? = null


    /**
     * We have to inject our dependencies, all of our dependencies, when an object is attached
     */
    override fun onAttach(context: Context) {
        (context?.applicationContext as? MyLA311App)?.component?.inject(this)
        // Injection runs before super.onAttach, so the repository is set before any later
        // lifecycle callback can reach it.
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_notification_setting, container, false)
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view when it is torn down while a
        // request is still running.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            AnalyticsUtils.printLog(getString(R.string.fragment_my_account_notification_settings), it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.title_manage_notifications)
        val searchButton = view.findViewById<View>(R.id.btnSearch)
        searchButton.visibility = View.VISIBLE
        // The search button opens the popular city services screen, not a search inside these
        // settings.
        searchButton.setOnClickListener { openAuxNavigation(it) }

        // Initializing views
        switchRequestNotification = view.findViewById<View>(R.id.switchRequestNotification) as SwitchCompat
        switchGeneralNotification = view.findViewById<View>(R.id.switchGeneralNotification) as SwitchCompat
        val btnSaveSettings = view.findViewById<View>(R.id.btnSaveSettings) as Button
        btnSaveSettings.setOnClickListener(this)

        // The hard cast fails if no UserProfile is stored under this key, so the profile must be
        // in the session before this screen opens.
        val userInfo = SessionManager.getSessionStore().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile

        // The request switch mirrors isEmailEnabled; the general switch mirrors
        // isGeneralNotification.
        switchRequestNotification?.isChecked = userInfo.isEmailEnabled
        switchGeneralNotification?.isChecked = userInfo.isGeneralNotification
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSaveSettings -> {
                activity?.let {
                    AnalyticsUtils.fireEvent(it, "update_notification_settings", null)
                }
                // The analytics event fires before the connectivity check, so it also records taps
                // made while offline.
                submitSettings()
            }
        }
    }

    private fun openAuxNavigation(v: View) {
        val bundle = Bundle()
        // An empty keyword is passed, so the target screen starts without a search term.
        bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")

        val intent = AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(context!!)
                .withArguments(bundle)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                .build()

        // CLEAR_TOP removes any activities above an existing instance of the target.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun submitSettings() {

        // start some network requests
        if (NetworkUtils.isConnected(activity).not()) {
            // Returns before any request, so no progress dialog is shown and the stored settings
            // stay unchanged.
            MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
            return
        }

        // buildUpdateRequest runs inside the first lambda, so the switch states are read when
        // single invokes it, not when the button is tapped. The second lambda shows the progress
        // dialog, the third handles success and the fourth receives the ApiError.
        single({ userAccountUpdateRepository.updateProfile(buildUpdateRequest()) },
                {
                    progressDialog = ProgressDialog.show(activity, null,
                            getString(R.string.my_account_updating))
                },
                {
                    // If the fragment is no longer added, there is no toast and no finish, and
                    // onDestroyView has already dismissed the dialog.
                    if (isAdded) {
                        progressDialog?.dismiss()
                        progressDialog = null
                        Toast.makeText(
                                activity,
                                getString(R.string.my_account_notification_settings_updated_successfully),
                                Toast.LENGTH_LONG
                        ).show()
                        // The success path ends by closing the host activity.
                        finishAfterUpdate()
                    }

                },
                { apiError: ApiError ->
                    if (isAdded) {
                        progressDialog?.dismiss()
                        progressDialog = null
                        // The status code picks the error message; the general account-update
                        // message is the default.
                        ErrorDialogs.ErrorDialogBuilder(activity)
                                .setErrorCode(apiError.status.statusCode)
                                .setDefaults(-1, R.string.my_account_error_account_update_general).show()
                    }
                })
    }

    /**
     * The account update has finished successfully.
     */
    private fun finishAfterUpdate() {
        setResultAndFinish()
    }

    private fun setResultAndFinish() {
        activity?.let {
            val resultIntent = Intent()
            // Set only on a successful save, so the caller can tell a saved change from a back
            // press.
            resultIntent.putExtra(EXTRA_NOTIFICATION_SETTING_CHANGED, true)
            it.setResult(Activity.RESULT_OK, resultIntent)
            it.finish()
        }
    }

    private fun buildUpdateRequest(): ContactSpecificUpsertRequest {
        return createAccountUpdateRequest()
    }

    /**
     * Build the request for the Account Update service
     *
     * Many of the parameters must be taken from the user's existing profile.
     */
    private fun createAccountUpdateRequest(): ContactSpecificUpsertRequest {

        // Read again at build time, so any changes to the stored profile since onViewCreated are
        // sent.
        val userInfo = SessionManager.getSessionStore().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile

        // for update request
        val contactProfile = ContactProfile()
        // These fields are not editable in this fragment,
        // so we read and re-submit as part of the update request
        contactProfile.mobileOs = userInfo.mobileOs
        contactProfile.firstName = userInfo.firstName
        contactProfile.middleName = userInfo.middleName
        contactProfile.lastName = userInfo.lastName
        contactProfile.emailAddress = userInfo.email
        // Like the other copied fields, this sends the server the profile's current value back
        // unchanged.
        contactProfile.setActiveStatus(userInfo.activeStatusCode)
        contactProfile.userGroup = userInfo.userGroup
        contactProfile.loginName = userInfo.userName

        // General Notification Setting changes
        val generalNotification = switchGeneralNotification?.isChecked
        // Checked gives "Y" and unchecked gives "N". If the switch is null, null is passed.
        contactProfile.setGeneralNotification(generalNotification?.let { if (it) "Y" else "N" })

        // Request Notification Setting changes
        // Yea, I know. It's expected that true means Y but internally we have a double negative here.

        val suppressAllEmails = switchRequestNotification?.isChecked
        // The mapping is inverted: checked (emails wanted) gives suppress "N", and unchecked gives
        // "Y".
        contactProfile.setSuppressAllEmails(suppressAllEmails?.let { if (it) "N" else "Y" })

        // These fields are not editable in this fragment,
        // so we read and re-submit as part of the update request

        contactProfile.lastNotificationDate = userInfo.notificationDate
        contactProfile.primaryPhoneType = userInfo.primaryPhoneType
        contactProfile.primaryPhone = userInfo.primaryPhone
        contactProfile.secondaryPhoneType = userInfo.secondaryPhoneType
        contactProfile.secondaryPhone = userInfo.secondaryPhone

        // Every address in the local store is sent, not only ones shown on this screen.
        val dao = PersonalAddressDao()
        val addressList = dao.findAll()
        val personalAddressList = PersonalAddressList()
        personalAddressList.personalAddressList = addressList
        contactProfile.personalAddressList = personalAddressList

        // Package the user profile into the request
        val contactList = ContactList()
        // The upsert payload wraps exactly one profile in a list.
        val contactProfiles = ArrayList<ContactProfile>()
        contactProfiles.add(contactProfile)
        contactList.contactList = contactProfiles
        val contactInfoPayload = ContactInfoPayload()
        contactInfoPayload.setContactInfoList(contactList)
        val request = ContactSpecificUpsertRequest()
        request.setContactSpecificUserInput(contactInfoPayload)
        return request
    }

    override fun onNavigationClick(view: View, navMode: NavigationMode): Boolean {
        when (view.id) {
            // The main navigation button acts as back and the sub navigation button opens the
            // drawer.
            R.id.btnMainNavigation -> activity?.onBackPressed()
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        // Returns true for every view id, including ids that match neither case.
        return true
    }

    companion object {
        /**
         * The extra name put in the result intent, with the value true, after a successful save.
         */
        private const val EXTRA_NOTIFICATION_SETTING_CHANGED = "NOTIFICATION_SETTING_CHANGED"
    }
}
