/*
 * Edits the signed-in user's contact details: first and last name, email, and two optional phone
 * numbers with types, prefilled from the session profile. Save first runs isFormValid, which also
 * records whether each phone number is to be sent. A changed email is checked through
 * EmailValidationRepository, while an unchanged one goes straight to updateContactInfo. That
 * method builds one ContactProfile from the fields and the stored profile, adds the locally stored
 * addresses, and upserts the nested request through ProfileRepository2. Progress, success and
 * errors are handled by separate handler objects, each given this fragment and a shared
 * progress-dialog holder.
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
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Toast
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.NavigationMode
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.repository.EmailValidationRepository
import org.dalrovio.myla311.repository.ProfileRepository2
import org.dalrovio.myla311.dao.PersonalAddressDao
import org.dalrovio.myla311.dao.PhoneTypeDao
import org.dalrovio.myla311.model2.KeyItem
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.model.ContactInfoPayload
import org.dalrovio.myla311.model.ContactList
import org.dalrovio.myla311.model.ContactProfile
import org.dalrovio.myla311.model.PersonalAddressList
import org.dalrovio.myla311.request.ContactSpecificUpsertRequest
import org.dalrovio.myla311.request.UserEmailRequest
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity.IntentBuilder
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.PhoneTextWatcher
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.SpinnerTextView

class ContactInfoFragment2 : NavigationDrawerFragment(), View.OnClickListener {
    /**
     * Set through the application component in onAttach. Being lateinit, it throws if read before
     * injection.
     */
    @Inject
    lateinit var userAccountUpdateRepository: ProfileRepository2

    @Inject
    lateinit var emailValidationRepository: EmailValidationRepository
    private var editFirstName: EditText? = null
    private var editLastName: EditText? = null
    private var editEmailId: EditText? = null
    private var editPrimaryTelephone: EditText? = null
    private var editSecondaryTelephone: EditText? = null
    private var spinnerPrimaryPhoneType: SpinnerTextView? = null
    private var spinnerSecondaryPhoneType: SpinnerTextView? = null
    /**
     * Loaded once in onViewCreated and shared by both spinners. updateContactInfo indexes it by
     * spinner position.
     */
    private var phoneTypeList: List<KeyItem?>? = null
    /**
     * Session profile, used both to prefill the form and to copy the account values the form does
     * not edit into the update.
     */
    private var userInfo: UserProfile? = null
    /**
     * Written only by isFormValid and read by updateContactInfo. True means a validated, non-blank
     * number is to be formatted and sent; false means the number and its type are sent as empty
     * strings.
     */
    private var addPrimaryPhoneNoInRequest = false
    private var addSecondaryPhoneNoInRequest = false
    private fun openSearch(v: View?) {
        val arguments = Bundle()
        // Search opens with an empty query.
        arguments.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
        // context is null when the fragment is detached. The intent then stays null and the flags
        // assignment below is skipped by ?..
        val intent = context?.let {
            IntentBuilder()
                    .withContext(it)
                    .withArguments(arguments)
                    .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                    .build()
        }
        // CLEAR_TOP with NEW_TASK reuses an existing matching activity instead of stacking another
        // search screen.
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Text fields come straight from userInfo, so a null profile leaves them empty.
     */
    private fun populateFields() {
        editFirstName?.setText(userInfo?.firstName)
        editLastName?.setText(userInfo?.lastName)
        editEmailId?.setText(userInfo?.email)
        editPrimaryTelephone?.setText(userInfo?.primaryPhone)
        editSecondaryTelephone?.setText(userInfo?.secondaryPhone)
        // Adapters must be in place before selectMatchingItem runs, or there is nothing to match
        // the saved type key against.
        loadPrimaryPhoneTypes()
        loadSecondaryPhoneTypes()
        // Both matchers compare the item id with the saved key using ==. A null key therefore
        // matches only an item whose id is also null.
        spinnerPrimaryPhoneType?.selectMatchingItem(userInfo?.primaryPhoneType) { item: KeyItem, key: String? -> matchesPrimaryPhoneType(item, key) }
        spinnerSecondaryPhoneType?.selectMatchingItem(userInfo?.secondaryPhoneType) { item: KeyItem, key: String? -> matchesSecondaryPhoneType(item, key) }
    }

    private fun matchesPrimaryPhoneType(item: KeyItem, key: String?): Boolean {
        return item.itemId == key
    }

    private fun matchesSecondaryPhoneType(item: KeyItem, key: String?): Boolean {
        return item.itemId == key
    }

    private fun loadPrimaryPhoneTypes() {
        // Each spinner gets its own adapter filled from the shared list. Without an activity the
        // adapter is null and the spinner is given null.
        val adapter: ArrayAdapter<KeyItem>? = activity?.let { ArrayAdapter<KeyItem>(it, R.layout.list_item_dialog_default, R.id.textView) }
        val phoneTypeList = this.phoneTypeList
        if (phoneTypeList != null && adapter != null) {
            adapter.addAll(phoneTypeList)
        }
        spinnerPrimaryPhoneType?.adapter = adapter
    }

    private fun loadSecondaryPhoneTypes() {
        val adapter: ArrayAdapter<KeyItem>? = activity?.let { ArrayAdapter<KeyItem>(it, R.layout.list_item_dialog_default, R.id.textView) }
        val phoneTypeList = this.phoneTypeList
        if (phoneTypeList != null && adapter != null) {
            adapter.addAll(phoneTypeList)
        }
        spinnerSecondaryPhoneType?.adapter = adapter
    }

    /**
     * Injection runs before super.onAttach so the repositories are set before any lifecycle code
     * can reach them.
     */
    override fun onAttach(context: Context) {
        // as? yields null for any other Application class, and injection is then skipped entirely.
        val app = context.applicationContext as? MyLA311App
        app?.component?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_contact_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.title_contact_info)
        val searchButton: View = view.findViewById(R.id.btnSearch)
        searchButton.visibility = View.VISIBLE
        searchButton.setOnClickListener { v: View? -> openSearch(v) }
        val phoneTypeDao = PhoneTypeDao()
        // Must be loaded before populateFields, which builds both spinner adapters from it.
        phoneTypeList = phoneTypeDao.findAll()
        // The profile comes from the session store; if it is absent, every field is left empty and
        // the spinners stay unselected.
        userInfo = SessionManager.getSessionStore().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile?
        editFirstName = view.findViewById<View>(R.id.editFirstName) as EditText
        editLastName = view.findViewById<View>(R.id.editLastName) as EditText
        editEmailId = view.findViewById<View>(R.id.editEmailId) as EditText
        editPrimaryTelephone = view.findViewById<View>(R.id.editPrimaryTelephone) as EditText
        editSecondaryTelephone = view.findViewById<View>(R.id.editSecondaryTelephone) as EditText
        val btnSaveChangesView = view.findViewById<View>(R.id.btnSaveChanges) as Button
        spinnerPrimaryPhoneType = view.findViewById<View>(R.id.spinnerPrimaryPhoneType) as SpinnerTextView
        spinnerSecondaryPhoneType = view.findViewById<View>(R.id.spinnerSecondaryPhoneType) as SpinnerTextView
        btnSaveChangesView.setOnClickListener(this)
        // Each watcher holds its field through a WeakReference, so the listener does not keep the
        // view alive.
        editPrimaryTelephone?.addTextChangedListener(PhoneTextWatcher(WeakReference(editPrimaryTelephone)))
        editSecondaryTelephone?.addTextChangedListener(PhoneTextWatcher(WeakReference(editSecondaryTelephone)))
        // Runs last, once every view reference and the phone type list are in place.
        populateFields()
    }

    override fun onClick(v: View) {
        // Save is the only id handled. The analytics event fires before validation, so failed
        // attempts are counted.
        when (v.id) {
            R.id.btnSaveChanges -> {
                activity?.let { AnalyticsUtils.fireEvent(it, "update_contact_info", null) }
                if (isFormValid) {
                    saveChanges()
                }
            }
        }
    }

    /**
     * Uses resource ids for both title and message, so this variant carries no links.
     */
    internal fun showInternalUserEmailDialog() {
        MessageDialog2(R.string.sign_up_email_validation_failure_dialog_title, R.string.sign_up_error_email_exists_internal_user).show(activity)
    }

    internal fun showLadwpUserEmailDialog() {
        // The message is built by appending pieces; each link span runs from the length before the
        // link text was appended to the current end, so it covers only that link.
        val text = getString(R.string.sign_up_error_email_exists_ladwp_user)
        val sSB = SpannableStringBuilder(text)
        val ladwpLink = getString(R.string.sign_up_error_email_exists_ladwp_user_ladwp_link)
        sSB.append(ladwpLink)
        val ladwpLinkLength = ladwpLink.length
        // Example: with 40 characters already in the builder and a 10-character link, the span
        // runs from 40 to 50. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at 50 outside the
        // span.
        sSB.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = this@ContactInfoFragment2.context?.let {
                    IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.SIGN_IN_ERROR)
                            .build()
                }
                // Each link starts its route's screen through
                // AuxNavigationDrawerActivity.IntentBuilder, using the fragment's context.
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The underline is forced on top of the default ClickableSpan drawing.
                ds.isUnderlineText = true
            }
        }, sSB.length - ladwpLinkLength, sSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sSB.append(getString(R.string.sign_up_error_email_exists_ladwp_user_myla_account_access))
        val loginLink = getString(R.string.sign_up_error_email_exists_ladwp_user_login)
        sSB.append(loginLink)
        val loginLinkLength = loginLink.length
        // Same append-then-span pattern, this time for the sign-in link.
        sSB.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = this@ContactInfoFragment2.context?.let {
                    IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.SIGN_IN)
                            .build()
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, sSB.length - loginLinkLength, sSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sSB.append(getString(R.string.sign_up_error_email_exists_ladwp_user_forgot_login))
        val clickHere = getString(R.string.sign_up_error_email_exists_ladwp_user_click_here)
        sSB.append(clickHere)
        val clickHereLength = clickHere.length
        // Same pattern again for the third link, which opens the LADWP_VIEW route.
        sSB.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = this@ContactInfoFragment2.context?.let {
                    IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.LADWP_VIEW)
                            .build()
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, sSB.length - clickHereLength, sSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sSB.append(getString(R.string.sign_up_error_email_exists_ladwp_user_use_diff_account))
        // The title is passed as a string and the message as the finished SpannableStringBuilder
        // with three link spans.
        MessageDialog2(getString(R.string.sign_up_email_validation_failure_dialog_title), sSB).show(activity)
    }

    internal fun showMylaUserEmailDialog() {
        val text = getString(R.string.sign_up_error_email_exists_myla_user)
        val sSB = SpannableStringBuilder(text)
        // The span starts at text.length, covering only the appended login text.
        sSB.append(getString(R.string.sign_up_error_email_exists_myla_user_login_text))
        sSB.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = this@ContactInfoFragment2.context?.let {
                    IntentBuilder()
                            .withContext(it)
                            .withNavigationItem(MenuRoutes.FORGOT_PASSWORD)
                            .build()
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, text.length, sSB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sSB.append(getString(R.string.sign_up_error_email_exists_myla_user_create_new_account))
        // Only the login text in the middle is linked. The text before and after it is plain.
        MessageDialog2(getString(R.string.sign_up_email_validation_failure_dialog_title), sSB).show(activity)
    }

    internal fun updateContactInfo() {
        // hideSoftInputFromWindow is called before the connectivity check, so the keyboard closes
        // even when the save stops for lack of a connection.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputToken = activity?.window?.decorView?.windowToken
        imm.hideSoftInputFromWindow(inputToken, 0)
        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
            return
        }

        // Starts empty. Only the fields assigned below are filled.
        val contactProfileRequest = ContactProfile()
        contactProfileRequest.mobileOs = userInfo?.mobileOs
        contactProfileRequest.firstName = editFirstName?.text?.toString()?.trim { it <= ' ' }
        contactProfileRequest.lastName = editLastName?.text?.toString()?.trim { it <= ' ' }
        // The middle name, like the mobile OS and the account fields further down, is copied from
        // the stored profile because the form does not edit it.
        contactProfileRequest.middleName = userInfo?.middleName
        contactProfileRequest.emailAddress = editEmailId?.text?.toString()?.trim { it <= ' ' }

        // Phone No.
        if (addPrimaryPhoneNoInRequest) {
            var phoneType: KeyItem? = null
            if (spinnerPrimaryPhoneType != null) {
                // The spinner position indexes phoneTypeList directly, which holds only because
                // both spinner adapters are filled from this same list in the same order.
                phoneType = phoneTypeList?.get(spinnerPrimaryPhoneType!!.selectedItemPosition)
            }
            val phoneNoPlain = editPrimaryTelephone?.text?.toString()
            // Only a value whose length equals the configured phone length is sent; a number that
            // fails this keeps whatever primaryPhone the ContactProfile starts with instead of
            // being cleared. Non-digits are stripped before slicing, so a ten-digit number such as
            // "(213) 555-0100" becomes "213-555-0100".
            if (phoneNoPlain != null && phoneNoPlain.length == getResources().getInteger(R.integer.length_phone_number)) {
                val phoneNoFiltered = phoneNoPlain.replace("\\D".toRegex(), "")
                val areaCode = phoneNoFiltered.substring(0, 3)
                val prefix = phoneNoFiltered.substring(3, 6)
                // The line number takes every digit after the sixth, so it is four digits only
                // when exactly ten digits survive the filter; fewer than six digits would make the
                // substrings above throw.
                val lineNumber = phoneNoFiltered.substring(6, phoneNoFiltered.length)
                contactProfileRequest.primaryPhone = "$areaCode-$prefix-$lineNumber"
                // The type id is set only together with a correctly sized number, so a number of
                // the wrong length sends neither value.
                contactProfileRequest.primaryPhoneType = phoneType?.itemId
            }
        } else {
            // An empty primary number is sent as empty strings for both number and type, which
            // clears the stored values rather than leaving them unchanged.
            contactProfileRequest.primaryPhone = ""
            contactProfileRequest.primaryPhoneType = ""
        }
        if (addSecondaryPhoneNoInRequest) {
            var phoneType: KeyItem? = null
            if (spinnerSecondaryPhoneType != null) {
                // Relies on the secondary spinner adapter holding phoneTypeList in its original
                // order.
                phoneType = phoneTypeList?.get(spinnerSecondaryPhoneType!!.selectedItemPosition)
            }
            val phoneNoPlain = editSecondaryTelephone?.text?.toString()
            // Same rule as the primary phone: only the configured length is formatted into
            // "area-prefix-line", and any other length leaves secondaryPhone untouched.
            if (phoneNoPlain != null && phoneNoPlain.length == getResources().getInteger(R.integer.length_phone_number)) {
                val phoneNoFiltered = phoneNoPlain.replace("\\D".toRegex(), "")
                val areaCode = phoneNoFiltered.substring(0, 3)
                val prefix = phoneNoFiltered.substring(3, 6)
                val lineNumber = phoneNoFiltered.substring(6, phoneNoFiltered.length)
                contactProfileRequest.secondaryPhone = "$areaCode-$prefix-$lineNumber"
                contactProfileRequest.secondaryPhoneType = phoneType?.itemId
            }
        } else {
            // An empty secondary number clears both the stored number and its type.
            contactProfileRequest.secondaryPhone = ""
            contactProfileRequest.secondaryPhoneType = ""
        }

        // The group and notification date pass through unchanged from the session profile.
        contactProfileRequest.userGroup = userInfo?.userGroup
        contactProfileRequest.lastNotificationDate = userInfo?.notificationDate
        // The login name is sent upper-cased.
        contactProfileRequest.loginName = userInfo?.userName?.uppercase(java.util.Locale.getDefault())
        // The three status codes are passed from the profile exactly as stored.
        contactProfileRequest.setActiveStatus(userInfo?.activeStatusCode)
        contactProfileRequest.setSuppressAllEmails(userInfo?.suppressEmailsCode)
        contactProfileRequest.setGeneralNotification(userInfo?.generalNotificationCode)
        // Saved personal addresses are read from local storage and sent with the contact, so an
        // update carries the full address list rather than only the edited fields.
        val personalAddressDao = PersonalAddressDao()
        val addresses = personalAddressDao.findAll()
        val personalAddressList = PersonalAddressList()
        personalAddressList.personalAddressList = addresses
        contactProfileRequest.personalAddressList = personalAddressList
        // The API takes a list of contacts, and this request always holds exactly one.
        val contactProfileList = ArrayList<ContactProfile>()
        contactProfileList.add(contactProfileRequest)
        val contactList = ContactList()
        contactList.contactList = contactProfileList
        val contactInfoPayload = ContactInfoPayload()
        contactInfoPayload.setContactInfoList(contactList)
        // The profile ends up nested as request, then payload, then contact list, then the single
        // profile.
        val request = ContactSpecificUpsertRequest()
        request.setContactSpecificUserInput(contactInfoPayload)
        // The progress dialog is created later inside ShowUpdatingProgress; sharing this holder
        // lets the success and error handlers dismiss the same instance.
        val updateProgressDialog = AtomicReference<ProgressDialog?>()
        // The request runs through single with separate progress, success and error handlers, each
        // given this fragment.
        single(
                { userAccountUpdateRepository.updateProfile(request) },
                ShowUpdatingProgress(updateProgressDialog, this),
                UpdateSuccessHandler(updateProgressDialog, this),
                UpdateErrorHandler(updateProgressDialog, this))
    }

    /**
     * Checks fields in on-screen order and stops at the first failure, focusing it and showing its
     * error; fields that pass have any earlier error cleared. It also sets the two phone-inclusion
     * flags as a side effect.
     */
    private val isFormValid: Boolean
        get() {
            // First name
            val firstName = editFirstName?.text?.toString()?.trim { it <= ' ' }
            // The blank check comes before the format check, so an empty field gets the
            // required-field message rather than the format one.
            if (StringUtils.isBlank(firstName)) {
                editFirstName?.requestFocus()
                editFirstName?.error = getString(R.string.sign_up_error_first_name)
                return false
            } else if (!StringUtils.isValidPersonName(firstName)) {
                editFirstName?.requestFocus()
                editFirstName?.error = getString(R.string.sign_up_error_valid_first_name)
                return false
            } else {
                editFirstName?.error = null
            }

            // Last name
            val lastName = editLastName?.text?.toString()?.trim { it <= ' ' }
            if (StringUtils.isBlank(lastName)) {
                editLastName?.requestFocus()
                editLastName?.error = getString(R.string.sign_up_error_last_name)
                return false
            } else if (!StringUtils.isValidPersonName(lastName)) {
                editLastName?.requestFocus()
                editLastName?.error = getString(R.string.sign_up_error_valid_last_name)
                return false
            } else {
                editLastName?.error = null
            }

            // Email
            val email = editEmailId?.text?.toString()?.trim { it <= ' ' }
            // The email passes the same two-stage check. Whether it is already in use is decided
            // later by the server, and only when it differs from the stored email.
            if (StringUtils.isBlank(email)) {
                editEmailId?.requestFocus()
                editEmailId?.error = getString(R.string.sign_up_error_email)
                return false
            } else if (!StringUtils.isValidEmail(email)) {
                editEmailId?.requestFocus()
                editEmailId?.error = getString(R.string.sign_up_error_valid_email)
                return false
            } else {
                editEmailId?.error = null
            }

            // Primary Phone No. and Type
            var primaryPhoneNo = editPrimaryTelephone?.text?.toString()?.trim { it <= ' ' }
            if (!StringUtils.isBlank(primaryPhoneNo)) {
                // No requestFocus here, unlike the name and email checks; the error is shown on
                // the field without moving focus.
                if (!StringUtils.isValidPhoneNumber(primaryPhoneNo)) {
                    editPrimaryTelephone?.error = getString(R.string.my_account_contact_info_error_invalid_primary_phone_number)
                    return false
                } else {
                    // A valid number needs a chosen type, since the type id is sent alongside it.
                    if (spinnerPrimaryPhoneType?.selectedItemPosition == -1) {
                        // A missing type is reported by toast rather than as a field error, and
                        // focus is not moved.
                        Toast.makeText(activity, getString(R.string.my_account_contact_info_error_select_primary_phone_type), Toast.LENGTH_LONG).show()
                        return false
                    }
                    // Recorded here so updateContactInfo knows to send the number; validation
                    // stops at the first failing field, so later flags can keep values from an
                    // earlier run.
                    addPrimaryPhoneNoInRequest = true
                }
            } else {
                addPrimaryPhoneNoInRequest = false
                // A blank number clears any earlier error and leaves the flag false, so
                // updateContactInfo sends empty strings.
                editPrimaryTelephone?.error = null
            }

            // Secondary Phone No. and Type
            primaryPhoneNo = editSecondaryTelephone?.text?.toString()?.trim { it <= ' ' }
            if (!StringUtils.isBlank(primaryPhoneNo)) {
                if (!StringUtils.isValidPhoneNumber(primaryPhoneNo)) {
                    editSecondaryTelephone?.error = getString(R.string.my_account_contact_info_error_invalid_secondary_phone_number)
                    return false
                } else {
                    if (spinnerSecondaryPhoneType?.selectedItemPosition == -1) {
                        Toast.makeText(activity, getString(R.string.my_account_contact_info_error_select_secondary_phone_type), Toast.LENGTH_LONG).show()
                        return false
                    }
                    addSecondaryPhoneNoInRequest = true
                }
            } else {
                addSecondaryPhoneNoInRequest = false
                editSecondaryTelephone?.error = null
            }
            // Reached only when every field has passed and both phone flags have been set for this
            // run.
            return true
        }

    /**
     * Hides the keyboard and checks connectivity the same way updateContactInfo does, then sends
     * only the trimmed email.
     */
    private fun validateEmail() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputToken = activity?.window?.decorView?.windowToken
        imm.hideSoftInputFromWindow(inputToken, 0)
        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
            return
        }
        val request = UserEmailRequest()
        // The email is trimmed the same way as in isFormValid, so the value checked is the one
        // validated.
        request.setUserEmail(editEmailId?.text?.toString()?.trim { it <= ' ' })
        // Holder shared by the progress, completion and error handlers so they act on one dialog.
        val emailValidationProgressDialog = AtomicReference<ProgressDialog?>()
        single(
                { emailValidationRepository.validateEmail(request) },
                ShowEmailValidationProgress(emailValidationProgressDialog, this),
                UpdateCompleteHandler(emailValidationProgressDialog, this),
                EmailValidationErrorHandler(emailValidationProgressDialog, this))
    }

    private fun saveChanges() {
        // Trimmed the same way as in isFormValid and updateContactInfo, so the comparison sees the
        // value that would be sent.
        val email = editEmailId?.text?.toString()?.trim { it <= ' ' }
        // A changed email must be checked by the server before the profile is saved; an unchanged
        // one skips straight to the update. The comparison is case-sensitive, so a change in
        // letter case alone still triggers validation.
        if (email != userInfo?.email) {
            validateEmail()
        } else {
            updateContactInfo()
        }
    }

    internal fun finishWithUpdatedResult() {
        val hostActivity = activity
        val intent = Intent()
        // The caller reads this extra to know the contact info changed; the activity finishes
        // right after setting the result.
        intent.putExtra(EXTRA_CONTACT_INFO_UPDATED, true)
        // With no activity attached, neither the result nor finish happens.
        hostActivity?.setResult(Activity.RESULT_OK, intent)
        hostActivity?.finish()
    }

    override fun onNavigationClick(v: View, mode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> activity?.onBackPressed()
            // The sub-navigation button opens the drawer, while the main button behaves like a
            // system back press.
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        // Every click counts as handled, even for ids that match neither branch.
        return true
    }

    companion object {
        /**
         * Key of the boolean extra set by finishWithUpdatedResult. Because it is private, a reader
         * of the result has to use the same literal.
         */
        private const val EXTRA_CONTACT_INFO_UPDATED = "CONTACT_INFO_UPDATED"
    }
}
