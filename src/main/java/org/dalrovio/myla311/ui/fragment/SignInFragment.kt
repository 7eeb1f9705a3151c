/*
 * Runs the sign-in screen: it reads a user id and password, passes them to a local login handler
 * and to field checks, then submits a login request and acts on the result. After a successful
 * login, first-time accounts in the LADWP group go to a permission screen, and every other account
 * gets a contact-specific request whose returned profile starts the session, registers for push
 * and finishes the activity with RESULT_OK. The permission screen's answer comes back through
 * onActivityResult and either repeats that contact request or opens sign-up. Each request runs
 * through the single helper with a progress dialog, and every result handler checks isAdded before
 * touching the UI. Server errors lead to a deleted-account dialog, a disabled-account dialog (each
 * with a tappable link) or a generic error dialog.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import com.LA.MyLA311.R

import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.addTo
import com.ralvitia.networklib.network.rx.single

import javax.inject.Inject

import lib.support.ui.core.NavigationMode

import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.ui.BaseFragment
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.admin.LoginHandlerFactory
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.repository.AttachmentRepository
import org.dalrovio.myla311.repository.DeviceRepository
import org.dalrovio.myla311.core.fcm.FcmRegistrationLauncher
import org.dalrovio.myla311.core.fcm.FcmRegistrationReason
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.ContactInfoPayload
import org.dalrovio.myla311.model.ContactList
import org.dalrovio.myla311.model.ContactProfile
import org.dalrovio.myla311.model.LoginRequest as LoginRequestDTO
import org.dalrovio.myla311.model.UserGroupInfo
import org.dalrovio.myla311.request.ContactSpecificRequest
import org.dalrovio.myla311.request.LoginRequest
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText

/**
 * The injected repositories are set in onAttach, and the two input fields stay null until
 * onViewCreated binds them, so no sign-in path can run before both callbacks have happened.
 */
class SignInFragment : BaseFragment() {

    /**
     * Holds the most recent deleted- or disabled-account dialog so that the link's click handler
     * can dismiss it before navigating away; each call to those dialog builders replaces it.
     */
    private var messageDialog: MessageDialog2? = null

    /**
     * Used only for the contact-specific request that follows a login, whose response supplies the
     * profile stored in the session.
     */
    @Inject
    lateinit var userAccountRepository: AttachmentRepository

    /**
     * Submits the login request in performSignIn.
     */
    @Inject
    lateinit var signInRepository: DeviceRepository

    /**
     * Every read of this field and the password field trims the text, so leading and trailing
     * spaces never reach validation or any request.
     */
    private var editUserId: EditText? = null

    private var editPassword: EditText? = null

    // (010) Event: onAttach ................:
    override fun onAttach(context: Context) {
        (context.applicationContext as? MyLA311App)?.component?.inject(this)
        // Injection runs before super.onAttach; if the application context is not the app class or
        // has no component, nothing is injected and the lateinit repositories stay uninitialized.
        super.onAttach(context)
    }
    /* end of onAttach ............................*/

    // (030) Event: onCreateView ..........:
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }
    /* end of onCreateView .........................*/

    // (035) Event: onResume ...............:
    override fun onResume() {
        super.onResume()
        // Logs the screen name for analytics on every resume, and only while an activity is
        // attached.
        activity?.let { AnalyticsUtils.printLog(getString(R.string.fragment_sign_in), it) }
    }
    /* end of onResume ............................*/

    // (040) Event: onViewCreated .........:
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this@SignInFragment.bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        this@SignInFragment.setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        this@SignInFragment.setToolbarTitleRes(R.string.title_login)

        // The search button opens the popular city services screen with an empty keyword, using
        // NEW_TASK with CLEAR_TOP so any activities above an existing instance of the target are
        // cleared.
        view.findViewById<View>(R.id.btnSearch).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                val bundle: Bundle = Bundle()

                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
                val intent: Intent? = this@SignInFragment.context?.let { itContext ->
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(itContext)
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build()
                }
                intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
        editUserId = view.findViewById<View>(R.id.editUserId) as EditText
        editPassword = view.findViewById<View>(R.id.editPassword) as EditText
        // Pressing Done in the password field acts like the login button; returning true consumes
        // that action, while any other action returns false and keeps the default handling.
        editPassword?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptSignIn()
                true
            }
            else {
                false
            }
        }
        (view.findViewById<View>(R.id.textForgotUserId) as TextView).setOnClickListener {
            openForgotUserId()
        }

        (view.findViewById<View>(R.id.textForgotPassword) as TextView).setOnClickListener {
            openForgotPassword()
        }
        (view.findViewById<View>(R.id.btnRegisterForAccount) as Button).setOnClickListener { openSignUp() }
        (view.findViewById<View>(R.id.btnLogin) as Button).setOnClickListener { attemptSignIn() }
    }
    /* end of onViewCreated .........................*/

    /**
     * Verifies the user's input fields.
     */
    private fun validateSignIn() {
        // Checks run in order and stop at the first failure: blank user id, then a user id
        // rejected by StringUtils.isValidUserId, then blank password. The failing field takes
        // focus and shows an error text, and each field that passes has its error cleared. Only
        // when all checks pass does performSignIn run, and it reads the fields again.
        val userId : String? = editUserId?.text?.toString()?.trim()
        if (StringUtils.isBlank(userId)) {
            editUserId?.requestFocus()
            editUserId?.error = getString(R.string.sign_up_error_user_id)
            return
        }
        else if (!StringUtils.isValidUserId(userId)) {
            editUserId?.requestFocus()
            editUserId?.error = getString(R.string.sign_up_error_valid_user_id)
            return
        }
        else {
            editUserId?.error = null
        }
        val password : String? = editPassword?.text?.toString()?.trim()
        if (StringUtils.isBlank(password)) {
            editPassword?.requestFocus()
            editPassword?.error = getString(R.string.sign_up_error_password)
            return
        }
        else {
            editPassword?.error = null
        }
        performSignIn()
    }

    /**
     * Wraps the trimmed user id and password in a LoginRequestDTO inside a LoginRequest and
     * submits it; the second lambda shows a progress dialog when the request starts, the third
     * handles the response and the fourth handles an ApiError.
     */
    private fun performSignIn() {
        val userId = editUserId?.text?.toString()?.trim()
        val password = editPassword?.text?.toString()?.trim()
        val loginRequest : LoginRequest = LoginRequest()
                .apply {
                    this.setLogin(LoginRequestDTO()
                        .apply { this.setUserId(userId)
                            this.setPassword(password) })
                }
        // Declared outside the lambdas so the start callback can create the dialog and both result
        // callbacks can close it.
        var progressDialog: ProgressDialog? = null
        val disposable =
                single({ signInRepository.submitRequest(loginRequest) },
                        { progressDialog = ProgressDialog(activity).apply { show() } },
                        { response ->
                            if (isAdded) {
                                progressDialog?.hide()
                                progressDialog?.dismiss()
                                // A null inner response only closes the progress dialog and does
                                // nothing more.
                                response.response?.apply {
                                    // Example: isFirstTime "YES" with userGroup "LADWP" opens the
                                    // permission screen; isFirstTime "NO" with "LADWP", or any
                                    // other group, calls registerLadwpAccount with that group and
                                    // the trimmed user id, and a null user id text skips the call.
                                    if (isLadwpAccount(this)) {
                                        requestLadwpPermission()
                                    }
                                    else {
                                        editUserId?.text?.toString()?.trim()?.let {
                                            registerLadwpAccount(userGroup, it)
                                        }
                                    }
                                }
                            }
                        },
                        { apiError: ApiError ->
                            if (isAdded) {
                                progressDialog?.dismiss()
                                // Code 4017 shows the deleted-account dialog and 4018 or 4019 the
                                // disabled-account dialog; any other code goes to
                                // ErrorDialogBuilder, with the general login error text as its
                                // default.
                                when (apiError.status.errorCode) {
                                    4017 -> {
                                        showDeletedAccountDialog()
                                    }
                                    4018, 4019 -> {
                                        showDisabledAccountDialog()
                                    }
                                    else -> {
                                        ErrorDialogBuilder(activity)
                                                .setErrorCode(apiError.status.errorCode)
                                                .setDefaults(-1, R.string.sign_in_error_login_general)
                                                ?.show()
                                    }
                                }
                            }
                        })

        // Collects the login subscription in the compositeDisposable provided by BaseFragment.
        disposable.addTo(compositeDisposable)
    }

    /**
     * Both comparisons are exact and case-sensitive, so "yes" or "Ladwp" do not match.
     */
    private fun isLadwpAccount(userInfo: UserGroupInfo): Boolean =
            userInfo.isFirstTime == "YES" && userInfo.userGroup == "LADWP"

    /**
     * Wraps one ContactProfile holding the login name and group in ContactList, ContactInfoPayload
     * and ContactSpecificRequest, then sends it through fetchAttachment. It is called after a
     * login that does not need the permission screen, and after that screen returns consent, with
     * the group fixed to "LADWP".
     */
    private fun registerLadwpAccount(userGroup: String, loginName: String) {
        val contactProfile = ContactProfile()
                .apply { this.loginName = loginName
                    this.userGroup = userGroup }
        val contactList : MutableList<ContactProfile> = mutableListOf()
        contactList.add(contactProfile)
        val contactListHostBean = ContactList()
        contactListHostBean.contactList = contactList
        val contactInfoHostDto = ContactInfoPayload()
        contactInfoHostDto.setContactInfoList(contactListHostBean)
        val contactSpecificRequest = ContactSpecificRequest()
                .apply { setContactSpecificUserInput(contactInfoHostDto) }
        var progressDialog: ProgressDialog? = null
        single({ userAccountRepository.fetchAttachment(contactSpecificRequest) },
                { progressDialog = ProgressDialog(activity).apply { show() } },
                { response ->
                    if (isAdded) {
                        // A failure can arrive in the response body as responseStatus "ERROR"
                        // rather than through the error callback; the status code string is then
                        // converted with toInt for the dialog, and if that code is null no dialog
                        // is shown.
                        if (response.responseStatus == "ERROR") {
                            progressDialog?.dismiss()
                            val errorCode = response.status?.code
                            errorCode?.let {
                                ErrorDialogBuilder(activity)
                                        .setErrorCode(it.toInt())
                                        .setDefaults(-1, R.string.sign_up_error_unable_to_do_sign_up)
                                        ?.show()
                            }
                        }
                        else {
                            progressDialog?.dismiss()
                            // Only the first contact in the returned list becomes the session
                            // profile; if any step of the chain is null, UserProfile receives
                            // null.
                            val contactInfo: ContactProfile? = response.userAccountResponse?.contactInfoList?.contactList?.get(0)
                            // Runs in this order: the session is stored, then push registration
                            // starts with the USER_LOGIN reason, the analytics user id is set, and
                            // closeOnSuccess finishes the activity last.
                            SessionManager.login(context, UserProfile(contactInfo))
                            FcmRegistrationLauncher.startRegistration(context, FcmRegistrationReason.USER_LOGIN)
                            activity?.let { AnalyticsUtils.setUserId(it) }
                            closeOnSuccess()
                        }
                    }
                },
                { apiError: ApiError ->
                    if (isAdded) {
                        // Unlike the login error path, this dialog is keyed on statusCode, with
                        // the sign-up failure text as its default.
                        progressDialog?.dismiss()
                        ErrorDialogBuilder(activity)
                                .setErrorCode(apiError.status.statusCode)
                                .setDefaults(-1, R.string.sign_up_error_unable_to_do_sign_up)
                                ?.show()
                    }
                })
    }

    /**
     * Returns RESULT_OK to the host activity's caller and finishes it; this fragment's arguments,
     * if present, are copied into the result intent, and with no arguments the intent carries no
     * extras.
     */
    private fun closeOnSuccess() {
        val extras: Bundle? = arguments
        val resultIntent = Intent().apply {
            if (extras != null) {
                putExtras(extras)
            }
        }
        activity?.apply {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun openForgotUserId() {
        // Each helper that opens another screen fires its analytics event first, and only when an
        // activity is attached.
        activity?.let { AnalyticsUtils.fireEvent(it, "forgot_user_id", null) }
        startActivity(context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withNavigationItem(MenuRoutes.FORGOT_USERNAME)
                .build()
        })
    }

    private fun openForgotPassword() {
        activity?.let { AnalyticsUtils.fireEvent(it, "forgot_password", null) }
        startActivity(context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withNavigationItem(MenuRoutes.FORGOT_PASSWORD)
                .build()
        })
    }

    /**
     * The keyboard is hidden first. The handler from LoginHandlerFactory gets the first try with
     * the trimmed credentials; if it returns true, the host activity finishes at once and no
     * network request is made. Otherwise field validation runs and, if it passes, the login
     * request is sent.
     */
    private fun attemptSignIn() {
        activity?.let { AnalyticsUtils.fireEvent(it, "sign_in", null) }
        KeyboardUtils.hideKeyboard(editPassword)
        val userId : String? = editUserId?.text?.toString()?.trim()
        val password : String? = editPassword?.text?.toString()?.trim()
        val isLocalValidationPassed : Boolean =
                LoginHandlerFactory.create().signIn(context, userId, password)
        if (isLocalValidationPassed) {
            activity?.finish()
            return
        }
        validateSignIn()
    }

    private fun openSignUp() {
        activity?.let { AnalyticsUtils.fireEvent(it, "sign_up", null) }
        // Sign-up opens through auxNavigationHost in the main drawer activity on the SIGN_UP_HOST
        // route, and this activity is not finished.
        auxNavigationHost.startActivityDelayed(MainNavigationDrawerActivity::class.java,
                MenuRoutes.SIGN_UP_HOST)
    }

    /**
     * The message is built as before-text, link text, then after-text. The ClickableSpan covers
     * exactly the link text, from the before-text length to the builder length measured before the
     * after-text is appended. Example: a 20-character before-text and a 10-character link give a
     * span of 20 to 30, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended after-text outside it.
     */
    private fun showDeletedAccountDialog() {
        val beforeLinkMessage = getString(R.string.sign_in_error_login_deleted_account_before_link)
        val builder: SpannableStringBuilder =
                SpannableStringBuilder(beforeLinkMessage)
        builder.append(getString(R.string.sign_in_error_login_deleted_account_link))
        builder.setSpan(object : ClickableSpan() {
            // Tapping the link dismisses the dialog, then opens the SERVICE_REQUEST_ERROR screen
            // with a title and the help URL from ApiConfig under the webview extras keys.
            override fun onClick(widget: View) {
                val bundle : Bundle = Bundle()
                bundle.putString("org.myla311.extras.signin.error.webview.Title",
                        getString(R.string.sign_in_error_webview_title))
                bundle.putString("org.myla311.extras.signin.error.webview.Url", ApiConfig.deletedAccountHelpUrl)
                messageDialog?.dismissDialog()
                startActivity(context?.let {
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(it)
                        .withNavigationItem(MenuRoutes.SERVICE_REQUEST_ERROR)
                        .withArguments(bundle)
                        .build()
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the default link drawing and forces an underline.
                ds.isUnderlineText = true
            }

        }, beforeLinkMessage.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.sign_in_error_login_deleted_account_after_link))
        messageDialog = MessageDialog2(null, builder)
        messageDialog?.show(context)
    }

    /**
     * Built the same way as the deleted-account dialog; only the strings and the URL passed to the
     * error screen differ.
     */
    private fun showDisabledAccountDialog() {
        val beforeLinkMessage = getString(R.string.sign_in_error_login_disabled_account_before_link)
        val builder: SpannableStringBuilder =
                SpannableStringBuilder(beforeLinkMessage)
        builder.append(getString(R.string.sign_in_error_login_disabled_account_link))
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle : Bundle = Bundle()
                bundle.putString("org.myla311.extras.signin.error.webview.Title",
                        getString(R.string.sign_in_error_webview_title))
                bundle.putString("org.myla311.extras.signin.error.webview.Url", "https://www.ladwp.com/ladwp/faces/footer/globalcontactus")
                messageDialog?.dismissDialog()
                startActivity(context?.let {
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(it)
                        .withNavigationItem(MenuRoutes.SERVICE_REQUEST_ERROR)
                        .withArguments(bundle)
                        .build()
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, beforeLinkMessage.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.sign_in_error_login_disabled_account_after_link))
        messageDialog = MessageDialog2(null, builder)
        messageDialog?.show(context)
    }

    /**
     * Opens the SIGN_IN_ADAPTER screen for a result under REQUEST_CODE_LADWP_PERMISSION;
     * onActivityResult handles the answer.
     */
    private fun requestLadwpPermission() {
        startActivityForResult(context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withNavigationItem(MenuRoutes.SIGN_IN_ADAPTER)
                .build()
        }, REQUEST_CODE_LADWP_PERMISSION)
    }

    /**
     * Opens the plain sign-up screen and finishes this activity, so the user does not come back to
     * sign-in from there.
     */
    private fun openSignUpAndFinish() {
        startActivity(context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withNavigationItem(MenuRoutes.SIGN_UP)
                .build()
        })
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the permission request is handled, and any other result leaves the
        // screen as it is. The extra defaults to false, so an OK result without it opens sign-up;
        // a null intent gives null and nothing happens. True repeats the contact request with the
        // group "LADWP" and the current user id text.
        if (requestCode == REQUEST_CODE_LADWP_PERMISSION && resultCode == Activity.RESULT_OK) {
            val continueLADWPAccount : Boolean ?=
                    data?.getBooleanExtra("org.myla311.extras.ContinueLADWPAccount", false)
            if (continueLADWPAccount != null) {
                if (continueLADWPAccount) {
                    val loginName : String? = editUserId?.text?.toString()?.trim()
                    loginName?.let { registerLadwpAccount("LADWP", it) }
                }
                else {
                    openSignUpAndFinish()
                }
            }
        }
    }

    override fun onNavigationClick(v: View, navigationMode: NavigationMode) : Boolean {
        // Main navigation starts the home screen and sub navigation opens the drawer; other view
        // ids do nothing, yet true is returned in every case.
        when (v.id) {
            R.id.btnMainNavigation -> {
                auxNavigationHost.startActivityDelayed(MainNavigationDrawerActivity::class.java,
                        MenuRoutes.HOME)
            }
            R.id.btnSubNavigation -> {
                navigationHost.openDrawer()
            }
        }
        return true
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the permission screen's answer.
         */
        private const val REQUEST_CODE_LADWP_PERMISSION : Int = 1001
    }
}
