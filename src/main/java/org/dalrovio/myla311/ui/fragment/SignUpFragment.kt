/*
 * Runs the account registration screen. It checks the form fields locally, in order, and then
 * makes a chain of network calls: email availability, user-id availability, sign-up submission and
 * a final account request whose reply is stored in the session. Each call starts only from the
 * success callback of the one before it, so the order is fixed, and every callback does nothing
 * once the fragment is detached. Form input survives view recreation through a holder kept in the
 * companion object: onDestroyView fills it and onViewCreated reads it back, until a completed
 * sign-up clears it. When the email is already taken, the cause in the error body picks one of
 * three dialogs, some with clickable links to other screens.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListAdapter
import android.widget.Toast
import com.LA.MyLA311.R
import com.google.gson.Gson
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.NavigationMode
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.ui.BaseFragment
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.repository.AttachmentRepository
import org.dalrovio.myla311.repository.EmailValidationRepository
import org.dalrovio.myla311.repository.SignUpRepository
import org.dalrovio.myla311.repository.UserIdValidationRepository
import org.dalrovio.myla311.core.fcm.FcmRegistrationLauncher
import org.dalrovio.myla311.core.fcm.FcmRegistrationReason
import org.dalrovio.myla311.model.ContactInfoPayload
import org.dalrovio.myla311.model.ContactList
import org.dalrovio.myla311.model.ContactProfile
import org.dalrovio.myla311.model.ErrorStatus
import org.dalrovio.myla311.model.SecurityCredentials
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.request.ContactSpecificRequest
import org.dalrovio.myla311.request.ResponseBase
import org.dalrovio.myla311.request.SignUpRequest
import org.dalrovio.myla311.request.UserEmailRequest
import org.dalrovio.myla311.request.UserIdRequest
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.SpinnerTextView

/**
 * Implements View.OnClickListener itself so the single Next button can route through onClick;
 * every other listener here is a lambda.
 */
class SignUpFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var userIdValidationRepository: UserIdValidationRepository

    @Inject
    lateinit var emailValidationRepository: EmailValidationRepository

    @Inject
    lateinit var signUpRepository: SignUpRepository

    /**
     * Used only in submitUserAccount, where the reply to its fetchAttachment call supplies the
     * profile that is stored in the session.
     */
    @Inject
    lateinit var userAccountRepository: AttachmentRepository

    /**
     * Assigned in onViewCreated and read through safe calls everywhere else.
     */
    private var editFirstName: EditText? = null
    private var editLastName: EditText? = null
    private var editEmail: EditText? = null
    private var editUserId: EditText? = null
    private var editPassword: EditText? = null
    private var editSecurityAns1: EditText? = null
    private var editSecurityAns2: EditText? = null
    private var editSecurityAns3: EditText? = null

    /**
     * The selected position of each spinner indexes both its displayed question array and the
     * matching id array used in proceedToRegistration.
     */
    private var spinnerSecurityQues1: SpinnerTextView? = null
    private var spinnerSecurityQues2: SpinnerTextView? = null
    private var spinnerSecurityQues3: SpinnerTextView? = null

    /**
     * Set only after the final account request succeeds. saveFormData checks it so that finishing
     * the activity after success does not write the form back into the shared holder.
     */
    private var isSignUpSuccessful: Boolean = false

    /**
     * Injection runs before super.onAttach so the repositories are ready before any later callback
     * uses them. If the application object is not the expected type or has no component, nothing
     * is injected.
     */
    override fun onAttach(context: Context) {
        ((context.applicationContext) as? MyLA311App)?.component?.inject(this)
        super.onAttach(context)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    /**
     * Saving here, while the widgets still hold their text, is what lets restoreFormData refill
     * the form when this view is created again.
     */
    override fun onDestroyView() {
        saveFormData()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER)
        setToolbarTitleRes(R.string.title_register_account)


        // The toolbar's search button is shown on this screen and opens the city services search.
        val toolbarSearchButton = view.findViewById<View>(R.id.btnSearch)
        toolbarSearchButton.visibility = View.VISIBLE
        toolbarSearchButton.setOnClickListener {
            openSearchScreen(it)
        }

        // Each cast is non-null, so a missing id or a view of another type throws here instead of
        // leaving the field null.
        editFirstName = view.findViewById<View>(R.id.editFirstName) as EditText
        editLastName = view.findViewById<View>(R.id.editLastName) as EditText
        editEmail = view.findViewById<View>(R.id.editEmail) as EditText
        editUserId = view.findViewById<View>(R.id.editUserId) as EditText
        editPassword = view.findViewById<View>(R.id.editPassword) as EditText

        editSecurityAns1 = view.findViewById<View>(R.id.editSecurityAns1) as EditText
        editSecurityAns2 = view.findViewById<View>(R.id.editSecurityAns2) as EditText
        editSecurityAns3 = view.findViewById<View>(R.id.editSecurityAns3) as EditText

        spinnerSecurityQues1 = view.findViewById<View>(R.id.spinnerSecurityQuestion1) as SpinnerTextView
        spinnerSecurityQues2 = view.findViewById<View>(R.id.spinnerSecurityQuestion2) as SpinnerTextView
        spinnerSecurityQues3 = view.findViewById<View>(R.id.spinnerSecurityQuestion3) as SpinnerTextView

        view.findViewById<Button>(R.id.btnNext).setOnClickListener(this)

        // Adapters are set before restoreFormData runs so the saved spinner positions apply to a
        // populated list.
        loadSecurityQuestion1Options()
        loadSecurityQuestion2Options()
        loadSecurityQuestion3Options()

        // Choosing a question clears the answer typed for the previous one, so an answer is never
        // submitted under a question it was not written for.
        spinnerSecurityQues1?.setOnItemClickListener { adapter, position ->
            clearSecurityAnswer1(adapter, position)
        }

        spinnerSecurityQues2?.setOnItemClickListener { adapter, position ->
            clearSecurityAnswer2(adapter, position)
        }
        spinnerSecurityQues3?.setOnItemClickListener { adapter, position ->
            clearSecurityAnswer3(adapter, position)
        }


        // Runs last, after widgets, adapters and listeners are in place; it does nothing when no
        // form has been saved.
        restoreFormData()
    }

    /**
     * Only the Next button is registered with this listener; any other id is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> validateAndSubmit()
        }
    }

    override fun onResume() {
        super.onResume()

        // Screen logging is skipped when the fragment has no activity.
        val it = activity
        if (null != it) AnalyticsUtils.printLog(getString(R.string.fragment_sign_up), it)
    }

    /**
     * Main navigation goes home and sub navigation opens the drawer. True is returned for every
     * id, matched or not.
     */
    override fun onNavigationClick(view: View, navigationMode: NavigationMode): Boolean {
        when (view.id) {
            R.id.btnMainNavigation -> getNavigationHost().navigate(MenuRoutes.HOME, true)
            R.id.btnSubNavigation -> getNavigationHost().openDrawer()
        }
        return true
    }

    /**
     * Builds an intent for the popular city services route with the keyword argument bundled; the
     * view parameter is not read.
     */
    private fun openSearchScreen(v: View?) {
        val bundle = Bundle()
        bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
        val intent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withArguments(bundle)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                .build()
        }
        // CLEAR_TOP removes activities above an existing instance of the target in its task, and
        // NEW_TASK lets the launch start or join a task.
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }


    /**
     * Checks fields top to bottom and stops at the first failure, focusing that field and showing
     * its error. Later fields are not checked, so their old error markers stay until an attempt
     * reaches them. Once every check passes and the device is online, the network chain starts
     * with the email check.
     */
    private fun validateAndSubmit() {
        // The trim drops every leading and trailing char whose code is at or below the space,
        // including tabs and newlines, so "  Ann\t" becomes "Ann" before validation.
        val firstNameStr: String? = editFirstName?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(firstNameStr)) {
            editFirstName?.requestFocus()
            editFirstName?.error = getString(R.string.sign_up_error_first_name)
            return
        } else if (!StringUtils.isValidPersonName(firstNameStr)) {
            editFirstName?.requestFocus()
            editFirstName?.error = getString(R.string.sign_up_error_valid_first_name)
            return
        }
        // Clearing here removes an error left by an earlier failed attempt once this field passes.
        editFirstName?.error = null

        val lastNameStr: String? = editLastName?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(lastNameStr)) {
            editLastName?.requestFocus()
            editLastName?.error = getString(R.string.sign_up_error_last_name)
            return
        } else if (!StringUtils.isValidPersonName(lastNameStr)) {
            editLastName?.requestFocus()
            editLastName?.error = getString(R.string.sign_up_error_valid_last_name)
            return
        }
        editLastName?.error = null

        val emailStr: String? = editEmail?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(emailStr)) {
            editEmail?.requestFocus()
            editEmail?.error = getString(R.string.sign_up_error_email)
            return
        } else if (!StringUtils.isValidEmail(emailStr)) {
            editEmail?.requestFocus()
            editEmail?.error = getString(R.string.sign_up_error_valid_email)
            return
        }
        editEmail?.error = null

        val userIdStr: String? = editUserId?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(userIdStr)) {
            editUserId?.requestFocus()
            editUserId?.error = getString(R.string.sign_up_error_user_id)
            return
        } else if (!StringUtils.isValidUserId(userIdStr)) {
            editUserId?.requestFocus()
            editUserId?.error = getString(R.string.sign_up_error_valid_user_id)
            return
        }
        editUserId?.error = null

        // The password is trimmed like the other fields, so spaces at its edges are neither
        // validated nor submitted.
        val passwordStr = editPassword?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(passwordStr)) {
            editPassword?.requestFocus()
            editPassword?.error = getString(R.string.sign_up_error_password)
            return
        } else if (!StringUtils.isValidPassword(passwordStr)) {
            editPassword?.requestFocus()
            editPassword?.error = getString(R.string.sign_up_error_valid_password)
            return
        } else if (StringUtils.equal(passwordStr, userIdStr)) {
            editPassword?.requestFocus()
            editPassword?.error = getString(R.string.sign_up_error_password_and_user_id_same)
            return
        }
        editPassword?.error = null

        // An unselected spinner reports INVALID_POSITION, and a question must be picked before its
        // answer is checked.
        var index = spinnerSecurityQues1?.getSelectedItemPosition()
        if (index == AdapterView.INVALID_POSITION) {
            Toast.makeText(activity, R.string.sign_up_error_select_security_question_one, Toast.LENGTH_SHORT).show()
            return
        }
        // Answers are only checked for being blank; no format rule applies to them.
        val securityAns1Str: String? = editSecurityAns1?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(securityAns1Str)) {
            editSecurityAns1?.requestFocus()
            editSecurityAns1?.error = getString(R.string.sign_up_error_enter_security_answer_one)
            return
        }

        index = spinnerSecurityQues2?.getSelectedItemPosition()
        if (index == AdapterView.INVALID_POSITION) {
            Toast.makeText(activity, R.string.sign_up_error_select_security_question_two, Toast.LENGTH_SHORT).show()
            return
        }
        val securityAns2Str: String? = editSecurityAns2?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(securityAns2Str)) {
            editSecurityAns2?.requestFocus()
            editSecurityAns2?.error = getString(R.string.sign_up_error_enter_security_answer_two)
            return
        }

        index = spinnerSecurityQues3?.getSelectedItemPosition()
        if (index == AdapterView.INVALID_POSITION) {
            Toast.makeText(activity, R.string.sign_up_error_select_security_question_three, Toast.LENGTH_SHORT).show()
            return
        }
        val securityAns3Str: String? = editSecurityAns3?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(securityAns3Str)) {
            editSecurityAns3?.requestFocus()
            editSecurityAns3?.error = getString(R.string.sign_up_error_enter_security_answer_three)
            return
        }

        // When offline, no request is made and a message dialog is shown instead.
        val isNetworkConnected = NetworkUtils.isConnected(activity)
        if (isNetworkConnected) {
            checkEmailAvailability()
        } else {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
        }
    }

    /**
     *
     *
     * Dealing with email availability check response
     *
     *
     */
    private fun checkEmailAvailability() {
        // The email is read and trimmed again from the widget rather than passed in, so it is the
        // same value that was just validated.
        val payloadRequest = UserEmailRequest()
        payloadRequest.setUserEmail(editEmail?.text?.toString()?.trim { it <= ' ' })

        // The same reference goes to the progress helper and to both callbacks. The callbacks
        // dismiss whatever dialog it holds, and the dismiss is skipped while it is null.
        val progressDialog = AtomicReference<ProgressDialog?>()
        single(
            { emailValidationRepository.validateEmail(payloadRequest) },
            EmailValidationProgress(progressDialog, this),
            { response ->
                if (isAdded) {
                    // Every callback checks isAdded first, so a reply that arrives after the
                    // fragment has left its activity changes nothing. On success the user-id check
                    // follows, and this is the only place it is started.
                    progressDialog.get()?.dismiss()
                    checkUserIdAvailability()
                }
            },
            { error ->
                if (isAdded) {
                    progressDialog.get()?.dismiss()
                    // The error body is parsed as a ResponseBase. A null body gives a null result,
                    // and a body with no status gives a null cause; either way the generic dialog
                    // below is used.
                    val errorWithError: ResponseBase? = Gson().fromJson(error.response, ResponseBase::class.java)
                    // A known cause shows its own dialog instead of the generic one.
                    if (!handleEmailExistsError(errorWithError?.status)) {
                        val builder = ErrorDialogBuilder(activity)
                        // The code from the body takes priority. The transport status code is used
                        // only when the body carries none, so a missing body code with status 409
                        // gives 409.
                        builder.setErrorCode(errorWithError?.status?.code ?: error.status.statusCode)
                        builder.setDefaults(-1, R.string.sign_up_error_unable_to_validate_email)
                        builder.show()
                    }
                }
            }
        )
    }

    /**
     * Maps the cause string to one of three dialogs and returns true when one is shown. Any other
     * value, including null, returns false so the caller shows the generic error; for example
     * "INTERNAL" returns true.
     */
    private fun handleEmailExistsError(errorStatus: ErrorStatus?): Boolean {
        when (errorStatus?.cause) {
            "LADWP" -> {
                this.showLadwpUserExistsDialog()
                return true
            }
            "INTERNAL" -> {
                this.showInternalUserExistsDialog()
                return true
            }
            "MYLA" -> {
                this.showMylaUserExistsDialog()
                return true
            }
        }
        return false
    }

    /**
     *
     *
     * Dealing with User Id availability check response
     *
     *
     */
    private fun checkUserIdAvailability() {
        val requestPayload = UserIdRequest()
        // The trimmed id sent here is the same value validated in validateAndSubmit.
        requestPayload.setUseId(editUserId?.text?.toString()?.trim { it <= ' ' })

        val progressDialog = AtomicReference<ProgressDialog?>()
        single(
            { userIdValidationRepository.validateUserId(requestPayload) },
            UserIdValidationProgress(progressDialog, this),
            { response ->
                if (isAdded) {
                    progressDialog.get()?.dismiss()
                    // Only a successful user-id check leads to building the registration request.
                    // On error, a generic dialog with the transport status code is shown and the
                    // chain stops.
                    proceedToRegistration()
                }
            },
            { error ->
                if (isAdded) {
                    progressDialog.get()?.dismiss()

                    val builder = ErrorDialogBuilder(activity)
                    builder.setErrorCode(error.status.statusCode)
                    builder.setDefaults(-1, R.string.sign_up_error_unable_to_validate_user_id)
                    builder.show()
                }
            }
        )
    }

    /**
     *
     *
     * Dealing with registration submit response
     *
     *
     */
    private fun proceedToRegistration() {
        // Builds the contact part from the trimmed fields plus fixed flag values. The server
        // receives a list that holds exactly this one profile.
        val profileData = ContactProfile().apply {
            firstName = editFirstName?.text?.toString()?.trim { it <= ' ' }
            lastName = editLastName?.text?.toString()?.trim { it <= ' ' }
            emailAddress = editEmail?.text?.toString()?.trim { it <= ' ' }
            loginName = editUserId?.text?.toString()?.trim { it <= ' ' }
            userGroup = "LA311"
            setActiveStatus("Y")
            setSuppressAllEmails("N")
            setGeneralNotification("Y")
            mobileOs = "Android"
        }
        val listContactProfiles = ArrayList<ContactProfile>()
        listContactProfiles.add(profileData)

        val contactList = ContactList()
        contactList.contactList = listContactProfiles

        val contentPayloadUser = ContactInfoPayload()
        contentPayloadUser.setContactInfoList(contactList)

        // Each question is sent as an id, looked up in a separate id array at the position picked
        // in the spinner. This relies on each id array listing its entries in the same order as
        // its displayed array, so position 2 in the shown list maps to the id at index 2.
        val securityCredentials = SecurityCredentials().apply {
            setPassword(editPassword?.text?.toString()?.trim { it <= ' ' })
            val listArray = resources.getStringArray(R.array.security_question_1_ids).toList()
            // A null position, which occurs only when the spinner reference is null, leaves the
            // question unset while its answer is still set.
            var pos = spinnerSecurityQues1?.getSelectedItemPosition()
            if (null != pos) {
                setSecurityQuestion1(listArray.get(pos))
            }
            setSecurityAnswer1(editSecurityAns1?.text?.toString()?.trim { it <= ' ' })

            val listArray2 = resources.getStringArray(R.array.security_question_2_ids).toList()
            var posI2 = spinnerSecurityQues2?.getSelectedItemPosition()
            if (null != posI2) {
                setSecurityQuestion2(listArray2.get(posI2))
            }
            setSecurityAnswer2(editSecurityAns2?.text?.toString()?.trim { it <= ' ' })

            val listArray3 = resources.getStringArray(R.array.security_question_3_ids).toList()
            var posI3 = spinnerSecurityQues3?.getSelectedItemPosition()
            if (null != posI3) {
                setSecurityQuestion3(listArray3.get(posI3))
            }
            setSecurityAnswer3(editSecurityAns3?.text?.toString()?.trim { it <= ' ' })
        }

        // The request carries the contact payload and the credentials, and submitRegistration
        // sends it unchanged.
        val requestPayload = SignUpRequest()
        requestPayload.setContactSpecificUserInput(contentPayloadUser)
        requestPayload.setSignUpSecurityDetails(securityCredentials)

        submitRegistration(requestPayload)
    }


    private fun submitRegistration(requestPayload: SignUpRequest) {
        val progressDialog = AtomicReference<ProgressDialog?>()
        single(
            { signUpRepository.submitSignUp(requestPayload) },
            RegistrationProgress(progressDialog, this),
            { response ->
                if (isAdded) {
                    progressDialog.get()?.dismiss()
                    // The first profile in the returned contact list drives the account request.
                    // If the reply has no profile, no further call is made, yet the registration
                    // event below is still fired.
                    val profile = response.signUpResponse?.contactInfoList?.contactList?.get(0)
                    if (null != profile) {
                        submitUserAccount(profile)
                    }
                    activity?.let { AnalyticsUtils.fireEvent(it, "user_registered", null) }
                }
            },
            { error ->
                if (isAdded) {
                    progressDialog.get()?.dismiss()

                    val builder = ErrorDialogBuilder(activity)
                    builder.setErrorCode(error.status.statusCode)
                    builder.setDefaults(-1, R.string.sign_up_error_unable_to_do_sign_up)
                    builder.show()
                }
            }
        )
    }

    /**
     * Sends only the login name and user group taken from the registration reply; the reply to
     * this call carries the full profile that is stored.
     */
    private fun submitUserAccount(profile: ContactProfile) {
        val apiProfile = ContactProfile().apply {
            loginName = profile.loginName
            userGroup = profile.userGroup
        }
        val listContactProfiles = ArrayList<ContactProfile>()
        listContactProfiles.add(apiProfile)

        val contactList = ContactList()
        contactList.contactList = listContactProfiles

        val contentPayloadUser = ContactInfoPayload()
        contentPayloadUser.setContactInfoList(contactList)

        val requestPayload = ContactSpecificRequest()
        requestPayload.setContactSpecificUserInput(contentPayloadUser)


        val progressDialog = AtomicReference<ProgressDialog?>()
        single(
            { userAccountRepository.fetchAttachment(requestPayload) },
            AccountDetailsProgress(progressDialog, this),
            { response ->
                if (isAdded) {
                    // A call can complete and still report ERROR in responseStatus. That case is
                    // shown like a failure, using the body's code when one is present.
                    if (response.responseStatus == "ERROR") {
                        progressDialog.get()?.dismiss()

                        val builder = ErrorDialogBuilder(activity)
                        // The code is converted to Int and set only when the body has one;
                        // otherwise only the defaults below are set.
                        response.status?.code?.let { builder.setErrorCode(it.toInt()) }
                        builder.setDefaults(-1, R.string.sign_up_error_unable_to_do_sign_up)
                        builder.show()
                    } else {
                        progressDialog.get()?.dismiss()
                        // Must be set before finishAndNavigateHome, because finishing the activity
                        // destroys the view and saveFormData would otherwise store this form
                        // again.
                        isSignUpSuccessful = true

                        // Drops the saved form so the next sign-up screen starts empty.
                        clearDataHolder()

                        // The profile stored in the session is the first contact of this reply,
                        // not the one that was sent.
                        val profileResult = response.userAccountResponse?.contactInfoList?.contactList?.get(0)
                        // Save user data in session
                        SessionManager.login(context, UserProfile(profileResult))
                        activity?.let { AnalyticsUtils.setUserId(it) }
                        // Finishing and navigating happen before the messaging registration, which
                        // then runs with the fragment's context.
                        finishAndNavigateHome()
                        FcmRegistrationLauncher.startRegistration(context, FcmRegistrationReason.USER_SIGN_UP)
                    }
                }
            },
            { error ->
                if (isAdded) {
                    // Transport failures of the last step show the same sign-up failure message as
                    // the earlier steps.
                    progressDialog.get()?.dismiss()

                    val builder = ErrorDialogBuilder(activity)
                    builder.setErrorCode(error.status.statusCode)
                    builder.setDefaults(-1, R.string.sign_up_error_unable_to_do_sign_up)
                    builder.show()
                }
            }
        )
    }

    /**
     *
     *
     * Dealing with screen alive information
     * clear, restore, save data, etc.
     *
     *
     */

    private fun clearSecurityAnswer1(adapter: ListAdapter?, position: Int) {
        // The adapter and position are not used, so any pick, even the same question again, clears
        // the answer.
        editSecurityAns1?.text?.clear()
    }

    private fun clearSecurityAnswer2(adapter: ListAdapter?, position: Int) {
        editSecurityAns2?.text?.clear()
    }

    private fun clearSecurityAnswer3(adapter: ListAdapter?, position: Int) {
        editSecurityAns3?.text?.clear()
    }

    private fun clearDataHolder() {
        // The holder lives in the companion object, so clearing it affects every instance of this
        // fragment in the process.
        dataHolder = null
    }

    private fun restoreFormData() {
        // There is nothing to restore until saveFormData has run since the process started or
        // since the last successful sign-up.
        val holder = dataHolder ?: return
        editFirstName?.setText(holder.strFirstName)
        editLastName?.setText(holder.strLastName)
        editEmail?.setText(holder.strEmail)
        editUserId?.setText(holder.strUserId)
        editPassword?.setText(holder.strPassword)

        editSecurityAns1?.setText(holder.strSecurityAns1)
        editSecurityAns2?.setText(holder.strSecurityAns2)
        editSecurityAns3?.setText(holder.strSecurityAns3)

        // Positions are handed back exactly as saved, including INVALID_POSITION when a spinner
        // had no selection.
        spinnerSecurityQues1?.setSelectedItemPosition(holder.securityQues1ItemPosition)
        spinnerSecurityQues2?.setSelectedItemPosition(holder.securityQues2ItemPosition)
        spinnerSecurityQues3?.setSelectedItemPosition(holder.securityQues3ItemPosition)
    }


    private fun saveFormData() {
        // After success the holder has been cleared on purpose, and skipping the save keeps it
        // empty.
        if (isSignUpSuccessful) {
            return
        }
        // A new holder replaces any earlier one, so each save overwrites every field.
        val holder = FormDataHolder().also { dataHolder = it }
        // Values are saved trimmed, so restored text loses its surrounding whitespace.
        holder.strFirstName = editFirstName?.text?.toString()?.trim { it <= ' ' }
        holder.strLastName = editLastName?.text?.toString()?.trim { it <= ' ' }
        holder.strEmail = editEmail?.text?.toString()?.trim { it <= ' ' }
        holder.strUserId = editUserId?.text?.toString()?.trim { it <= ' ' }
        holder.strPassword = editPassword?.text?.toString()?.trim { it <= ' ' }

        holder.strSecurityAns1 = editSecurityAns1?.text?.toString()?.trim { it <= ' ' }
        holder.strSecurityAns2 = editSecurityAns2?.text?.toString()?.trim { it <= ' ' }
        holder.strSecurityAns3 = editSecurityAns3?.text?.toString()?.trim { it <= ' ' }

        val pos1 = spinnerSecurityQues1?.getSelectedItemPosition()
        val pos2 = spinnerSecurityQues2?.getSelectedItemPosition()
        val pos3 = spinnerSecurityQues3?.getSelectedItemPosition()

        // A null position leaves that holder field at its default of 0.
        if (null != pos1) {
            holder.securityQues1ItemPosition = pos1
        }
        if (null != pos2) {
            holder.securityQues2ItemPosition = pos2
        }
        if (null != pos3) {
            holder.securityQues3ItemPosition = pos3
        }
    }

    /**
     * Each spinner gets its own string array. List items use the dialog item layout with the text
     * in R.id.textView; with no activity, a null adapter is passed.
     */
    private fun loadSecurityQuestion1Options() {
        val optionList = resources.getStringArray(R.array.security_question1).toList()
        spinnerSecurityQues1?.setAdapter(activity?.let { ArrayAdapter(it, R.layout.list_item_dialog_default, R.id.textView, optionList) })
    }

    private fun loadSecurityQuestion2Options() {
        val optionList = resources.getStringArray(R.array.security_question2).toList()
        spinnerSecurityQues2?.setAdapter(activity?.let { ArrayAdapter(it, R.layout.list_item_dialog_default, R.id.textView, optionList) })
    }

    private fun loadSecurityQuestion3Options() {
        val optionList = resources.getStringArray(R.array.security_question3).toList()
        spinnerSecurityQues3?.setAdapter(activity?.let { ArrayAdapter(it, R.layout.list_item_dialog_default, R.id.textView, optionList) })
    }

    /**
     * A plain dialog built from two string resources, with no links.
     */
    private fun showInternalUserExistsDialog() {
        MessageDialog2(
            R.string.sign_up_email_validation_failure_dialog_title,
            R.string.sign_up_error_email_exists_internal_user
        ).show(activity)
    }


    /**
     * Builds the message text with one clickable part between two plain parts.
     */
    private fun showMylaUserExistsDialog() {
        val text = getString(R.string.sign_up_error_email_exists_myla_user)
        val textBuilder = SpannableStringBuilder(text)
        textBuilder.append(getString(R.string.sign_up_error_email_exists_myla_user_login_text))
        // The span starts at the end of the first text and ends at the current end, covering only
        // the appended login text; lengths of 40 and 12 give a span from 40 to 52.
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when the closing text is appended right
        // after it.
        textBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the link opens the forgot-username route.
                startActivity(
                    context?.let {
                        AuxNavigationDrawerActivity.IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.FORGOT_USERNAME)
                            .build()
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The underline marks the span as a link.
                ds.isUnderlineText = true
            }
        }, text.length, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textBuilder.append(getString(R.string.sign_up_error_email_exists_myla_user_create_new_account))

        MessageDialog2(
            getString(R.string.sign_up_email_validation_failure_dialog_title), textBuilder
        ).show(activity)
    }


    /**
     * The message alternates plain and clickable pieces. Each span is set right after its piece is
     * appended, so a start of the current length minus that piece's length covers exactly that
     * piece.
     */
    private fun showLadwpUserExistsDialog() {
        val text = getString(R.string.sign_up_error_email_exists_ladwp_user)
        val textBuilder = SpannableStringBuilder(text)

        val text2 = getString(R.string.sign_up_error_email_exists_ladwp_user_ladwp_link)
        textBuilder.append(text2)
        textBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The first link opens the sign-in error route.
                startActivity(
                    context?.let {
                        AuxNavigationDrawerActivity.IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.SIGN_IN_ERROR)
                            .build()
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, textBuilder.length - text2.length, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textBuilder.append(getString(R.string.sign_up_error_email_exists_ladwp_user_myla_account_access))

        val text3 = getString(R.string.sign_up_error_email_exists_ladwp_user_login)
        textBuilder.append(text3)
        textBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Started for a result with REQUEST_CODE_SIGN_IN, so a successful sign-in comes
                // back through onActivityResult.
                startActivityForResult(
                    context?.let {
                        AuxNavigationDrawerActivity.IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.SIGN_IN)
                            .build()
                    }, REQUEST_CODE_SIGN_IN
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, textBuilder.length - text3.length, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        textBuilder.append(getString(R.string.sign_up_error_email_exists_ladwp_user_forgot_login))


        val text4 = getString(R.string.sign_up_error_email_exists_ladwp_user_click_here)
        textBuilder.append(text4)
        textBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The third link opens a further view route.
                startActivity(
                    context?.let {
                        AuxNavigationDrawerActivity.IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.LADWP_VIEW)
                            .build()
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, textBuilder.length - text4.length, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The closing text is appended after the last span, and EXCLUSIVE_EXCLUSIVE keeps it
        // outside that link.
        textBuilder.append(getString(R.string.sign_up_error_email_exists_ladwp_user_use_diff_account))

        MessageDialog2(
            getString(R.string.sign_up_email_validation_failure_dialog_title), textBuilder
        ).show(activity)
    }


    /**
     * The target is the sign-up confirmation route. finish() only schedules the end of the
     * activity, so the fragment is still attached when startActivity runs.
     */
    private fun finishAndNavigateHome() {
        activity?.finish()
        startActivity(
            context?.let {
                AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(it)
                    .withNavigationItem(MenuRoutes.SIGN_UP_CONFIRMATION)
                    .build()
            }
        )
    }

    /**
     * Only an OK result for the sign-in started from the dialog link is acted on; every other
     * result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SIGN_IN -> {
                // Hands the launch of the main activity at the home route to the aux navigation
                // host, which starts it after a delay.
                getAuxNavigationHost().startActivityDelayed(MainNavigationDrawerActivity::class.java, MenuRoutes.HOME)
            }
        }
    }

    companion object {

        /**
         * Must match the code passed to startActivityForResult in the dialog link.
         */
        private const val REQUEST_CODE_SIGN_IN = 4002
        /**
         * Process-wide, so the saved form outlives this fragment instance and is shared by all
         * instances.
         */
        private var dataHolder: FormDataHolder? = null
    }

    /**
     * A plain snapshot of the form fields; spinner positions default to 0 when never set.
     */
    private class FormDataHolder {
        var strFirstName: String? = null
        var strLastName: String? = null
        var strEmail: String? = null
        var strUserId: String? = null
        var strPassword: String? = null

        var securityQues1ItemPosition: Int = 0
        var securityQues2ItemPosition: Int = 0
        var securityQues3ItemPosition: Int = 0

        var strSecurityAns1: String? = null
        var strSecurityAns2: String? = null
        var strSecurityAns3: String? = null
    }

}
