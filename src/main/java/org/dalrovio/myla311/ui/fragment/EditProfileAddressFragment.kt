/*
 * Lets a signed-in user add a new profile address or edit a saved one, then sends the whole
 * contact profile with its full address list to the server. onViewCreated reads the mode and the
 * address from the arguments, loads the lookup lists for directions, suffixes, states and
 * countries from the DAOs, fills the spinners, and then either copies the saved address into the
 * form or starts a blank Address. On save, validateForm checks the fields in screen order,
 * copyFormToProfileAddress writes them back into profileAddress, and buildUserAccountRequest
 * merges that address into the stored list before the repository call. The country spinner decides
 * whether the state spinner is enabled and which zip length limit applies.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListAdapter
import android.widget.Toast
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.NavigationMode
import javax.inject.Inject
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.dao.CountryDao
import org.dalrovio.myla311.dao.PersonalAddressDao
import org.dalrovio.myla311.dao.StreetDirectionDao
import org.dalrovio.myla311.dao.StreetSuffixDao
import org.dalrovio.myla311.dao.StateDao
import org.dalrovio.myla311.dao.SuffixDirectionDao
import org.dalrovio.myla311.model.ContactInfoPayload
import org.dalrovio.myla311.model.ContactList
import org.dalrovio.myla311.model.ContactProfile
import org.dalrovio.myla311.model.PersonalAddressList
import org.dalrovio.myla311.request.ContactSpecificUpsertRequest
import org.dalrovio.myla311.model2.State
import org.dalrovio.myla311.model2.Address
import org.dalrovio.myla311.model2.NamedItem
import org.dalrovio.myla311.model2.PlainItem
import org.dalrovio.myla311.model2.BasicItem
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.model2.CountryRecord
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.repository.ProfileRepository2
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.SpinnerTextView
import com.LA.MyLA311.R

/**
 * Screen fragment that holds the address form; it takes save-button clicks through onClick, while
 * the search button and the country spinner get lambda listeners.
 */
class EditProfileAddressFragment : NavigationDrawerFragment(), View.OnClickListener {

    private var editStreetName: EditText? = null
    private var editFraction: EditText? = null
    private var editUnit: EditText? = null
    private var editCity: EditText? = null
    private var editZipCode: EditText? = null
    private var editStreetNumber: EditText? = null
    private var spinnerStreetDirection: SpinnerTextView? = null
    /**
     * Like the other four lookup lists below, this is loaded in onViewCreated and is the source of
     * its spinner's adapter, so a spinner position is used directly as an index into it.
     */
    private var streetDirections: List<NamedItem?>? = null
    private var spinnerStreetSuffix: SpinnerTextView? = null
    private var streetSuffix: List<PlainItem?>? = null
    private var spinnerSuffixDirection: SpinnerTextView? = null
    private var suffixDirection: List<BasicItem?>? = null
    private var spinnerState: SpinnerTextView? = null
    private var allStateNames: List<State?>? = null
    private var spinnerCountry: SpinnerTextView? = null
    private var allCountryNames: List<CountryRecord?>? = null
    /**
     * In edit mode this comes from the fragment arguments; in add mode it is a fresh Address made
     * in onViewCreated. The form is copied into it only when the request is built.
     */
    private var profileAddress: Address? = null
    /**
     * Created on first use by showProgressDialog and reused for every later request.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True when the arguments ask for a new address. It picks the progress and success texts and
     * decides whether buildUserAccountRequest replaces a stored entry or only appends one.
     */
    private var addProfileAddress = false
    /**
     * Last country position the form acted on, so onCountrySelected can ignore a tap on the
     * country already shown.
     */
    private var previousSelectedCountryPosition = 0

    @Inject
    lateinit var userAccountUpdateRepository: ProfileRepository2

    companion object
    {
    }

    /**
     * Dismisses only a dialog that exists and is showing, so both request callbacks and
     * onDestroyView can call it without checking first.
     */
    private fun hideProgressDialog() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Returns RESULT_OK with the PROFILE_ADDRESS_CHANGED extra to the calling activity and closes
     * it; this runs only from the success handler.
     */
    private fun finishWithResult() {
        activity?.setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra("PROFILE_ADDRESS_CHANGED", true)
            }
        )
        activity?.finish()
    }

    /**
     * Matches on integrationId rather than object identity, because the list comes fresh from
     * PersonalAddressDao and its copy of the edited address is a different object; returns the
     * first match, or -1 if none.
     */
    private fun findProfileAddressIndex(contactList: List<Address>) : Int {
        for (index in contactList.indices) {
            if (contactList[index].integrationId == profileAddress?.integrationId) {
                return index
            }
        }
        return -1
    }

    /**
     * Exact, case-sensitive name match. return@forEachIndexed ends only the current lambda call,
     * so every entry is visited and the last match wins; the result is -1 when the list is null or
     * nothing matches.
     */
    private fun findCountryIndex(countryName: String?) : Int {
        var index = -1
        allCountryNames?.forEachIndexed { i, countryRecord ->
            if (countryRecord?.countryName == countryName) { index = i; return@forEachIndexed }
        }
        return index
    }

    /**
     * Works like findCountryIndex on stateName; for example findStateIndex("CA") gives CA's
     * position, or -1 if the state table has no such entry.
     */
    private fun findStateIndex(stateName: String?) : Int {
        var index = -1
        allStateNames?.forEachIndexed { i, state ->
            if (state?.stateName == stateName) {
                index = i
                return@forEachIndexed
            }
        }
        return index
    }

    /**
     * Builds the upsert body: a ContactProfile copied field by field from the session UserProfile,
     * holding every stored personal address with profileAddress added or replaced, wrapped as
     * ContactList, then ContactInfoPayload, then ContactSpecificUpsertRequest. The cast throws if
     * the session holds no UserProfile under EXTRA_USER_INFO.
     */
    private fun buildUserAccountRequest(): ContactSpecificUpsertRequest {
        val userProfile = SessionManager.getSessionStore()
            .getProperty<Any?>("EXTRA_USER_INFO") as UserProfile

        val contactProfile = ContactProfile()
        contactProfile.mobileOs = userProfile.mobileOs
        contactProfile.firstName = userProfile.firstName
        contactProfile.middleName = userProfile.middleName
        contactProfile.lastName = userProfile.lastName
        contactProfile.emailAddress = userProfile.email
        contactProfile.setActiveStatus(userProfile.activeStatusCode)
        contactProfile.userGroup = userProfile.userGroup
        contactProfile.loginName = userProfile.userName
        contactProfile.setGeneralNotification(userProfile.generalNotificationCode)
        contactProfile.setSuppressAllEmails(userProfile.suppressEmailsCode)
        contactProfile.lastNotificationDate = userProfile.notificationDate
        contactProfile.primaryPhoneType = userProfile.primaryPhoneType
        contactProfile.primaryPhone = userProfile.primaryPhone
        contactProfile.secondaryPhoneType = userProfile.secondaryPhoneType
        contactProfile.secondaryPhone = userProfile.secondaryPhone

        // Account address
        copyFormToProfileAddress()
        // The form has just been copied into profileAddress, so the entry added here carries the
        // current field values; the server receives the full address list, not only this address.
        val allUserAddresses = PersonalAddressDao().findAll()
        if (addProfileAddress) {
            allUserAddresses.add(profileAddress)
        }
        else {
            // In edit mode the stored copy is removed and the edited one is appended, so the
            // address moves to the end. For example, stored [A, B, C] with B edited gives [A, C,
            // B']. If no stored entry has its integrationId, the edited address is only appended.
            val profileAddressIndex = findProfileAddressIndex(allUserAddresses)
            if (profileAddressIndex != -1) {
                allUserAddresses.removeAt(profileAddressIndex)
            }
            allUserAddresses.add(profileAddress)
        }

        // Only a CA address can become the default SR address
        if (profileAddress?.state != "CA") {
            profileAddress?.setDefaultSRAddress("N")
        }
        else if (!containsPrimaryAddress(allUserAddresses)) {
            // The list already contains profileAddress, so an edited CA address that was the
            // default keeps Y. A CA address becomes the default only when no address in the list
            // is one; for example, adding a CA address to a list with no default sets Y.
            profileAddress?.setDefaultSRAddress("Y")
        }

        val addressList = PersonalAddressList()
        addressList.personalAddressList = allUserAddresses

        contactProfile.personalAddressList = addressList

        // A list of exactly one contact, the signed-in user.
        val contactList = MutableList(1) {
            contactProfile
        }
        val contacts = ContactList()
        contacts.contactList = contactList

        val contactInfo = ContactInfoPayload()
        contactInfo.setContactInfoList(contacts)

        val request = ContactSpecificUpsertRequest()
        request.setContactSpecificUserInput(contactInfo)
        return request
    }

    /**
     * return@forEach does not stop the loop, but the flag only moves from false to true, so the
     * result is true whenever any address reports isDefaultSRAddress.
     */
    private fun containsPrimaryAddress(addressList: List<Address>): Boolean {
        var hasPrimary = false

        addressList.forEach { address ->
            if (address.isDefaultSRAddress()) {
                hasPrimary = true
                return@forEach
            }
        }
        return hasPrimary
    }

    /**
     * Opens the popular city services screen with an empty keyword; the view argument is not read.
     * CLEAR_TOP closes any activities above an existing instance of the target in its task.
     */
    private fun onSearchClick(view: View) {
        val args = Bundle().apply {
            putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
        }

        val intent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withArguments(args)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                .build()
        }
        intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
    }

    /**
     * A real change clears the zip code. USA then selects CA if present, enables the state spinner
     * and sets the five-character limit. Any other country selects the "Ot" state entry if
     * present, locks the state spinner and uses the length_zip_code resource as the limit. The
     * adapter argument is not read; the record comes from the spinner's own adapter.
     */
    private fun onCountrySelected(adapter: ListAdapter?, clicked: Int) {
        // Re-selecting the current country changes nothing
        if (previousSelectedCountryPosition == clicked) return
        // Clearing the field before the new filter is set means a zip typed for one country never
        // carries over to another.
        editZipCode?.setText("")

        previousSelectedCountryPosition = clicked

        // Only USA addresses pick a state and use the five-digit zip code limit
        val record = spinnerCountry?.adapter?.getItem(clicked) as CountryRecord?
        if (record?.countryName.equals("USA", true)) {
            val index = findStateIndex("CA")
            if (index != -1) {
                spinnerState?.setSelectedItemPosition(index)
            }
            spinnerState?.isEnabled = true

            limitZipCodeLength()
        }
        else {
            val index = findStateIndex("Ot")
            if (index != -1) {
                spinnerState?.setSelectedItemPosition(index)
            }
            spinnerState?.isEnabled = false

            editZipCode?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(resources.getInteger(R.integer.length_zip_code)))

        }
    }

    /**
     * Writes the text fields and spinner choices back into profileAddress. It relies on the lookup
     * lists being the same ones the adapters were built from, since each selected position is used
     * as an index into them.
     */
    private fun copyFormToProfileAddress() {
        profileAddress?.streetNumber = editStreetNumber?.text?.toString()
        profileAddress?.streetName = editStreetName?.text?.toString()
        profileAddress?.fraction = editFraction?.text?.toString()
        profileAddress?.unit = editUnit?.text?.toString()
        profileAddress?.city = editCity?.text?.toString()
        profileAddress?.zipCode = editZipCode?.text?.toString()

        // Street direction maps only -1 to an empty string; position 0 stores the itemId of the
        // first entry.
        var index = spinnerStreetDirection?.selectedItemPosition
        when (index) {
            -1 -> profileAddress?.streetDirection = ""
            else -> profileAddress?.streetDirection = index?.let { streetDirections?.get(it)?.itemId }
        }

        index = spinnerStreetSuffix?.selectedItemPosition
        when (index) {
            // Here, and for suffix direction below, position 0 is stored as an empty string rather
            // than as the first entry's itemId.
            0 -> profileAddress?.streetSuffix = ""
            else -> profileAddress?.streetSuffix = index?.let { streetSuffix?.get(it)?.itemId }
        }

        index = spinnerSuffixDirection?.selectedItemPosition
        when (index) {
            0 -> profileAddress?.suffixDirection = ""
            else -> profileAddress?.suffixDirection = index?.let { suffixDirection?.get(it)?.itemId }
        }

        // Country and state are overwritten only when their spinner has a selection; a null
        // selection leaves the address's earlier value.
        val country = spinnerCountry?.selectedItem as CountryRecord?
        if (country != null) {
            profileAddress?.country = country.countryName
        }
        val state = spinnerState?.selectedItem as State?
        if (state != null) {
            profileAddress?.state = state.stateName
        }
    }

    /**
     * ArrayAdapter shows each record's toString in R.id.textView. With no context or no list, the
     * spinner receives a null adapter.
     */
    private fun setupCountryAdapter() {
        var adapter: ArrayAdapter<CountryRecord?>? = null

        context?.run {
            allCountryNames?.let {
                adapter = ArrayAdapter(this, R.layout.list_item_dialog_default, R.id.textView, it)
            }
        }

        spinnerCountry?.adapter = adapter
    }

    /**
     * Reverse of copyFormToProfileAddress: sets the text fields, then finds each stored code in
     * its lookup list and selects that position. Any code that is not found falls back to position
     * 0, CA or USA.
     */
    private fun populateFormFromProfileAddress() {
        editStreetNumber?.setText(profileAddress?.streetNumber)
        editStreetName?.setText(profileAddress?.streetName)
        editFraction?.setText(profileAddress?.fraction)
        editUnit?.setText(profileAddress?.unit)
        editCity?.setText(profileAddress?.city)
        editZipCode?.setText(profileAddress?.zipCode)

        var selectedIndex = -1
        // The loop does not break, so if several entries share an itemId the last one is selected.
        streetDirections?.forEachIndexed { i, streetDirection ->
            if (streetDirection?.itemId == profileAddress?.streetDirection) {
                selectedIndex = i
            }
        }
        when (selectedIndex) {
            -1 -> spinnerStreetDirection?.setSelectedItemPosition(0)
            else -> spinnerStreetDirection?.setSelectedItemPosition(selectedIndex)
        }

        selectedIndex = -1
        // The stored suffix is first resolved through StreetSuffixDao.findBySuffix, and the
        // spinner entry is then matched on the returned record's itemId.
        val selectedStreetSuffix = StreetSuffixDao().findBySuffix(profileAddress?.streetSuffix)
        streetSuffix?.forEachIndexed { i, streetSuffix ->
            if (streetSuffix?.itemId == selectedStreetSuffix?.itemId) {
                selectedIndex = i
            }
        }
        when (selectedIndex) {
            -1 -> spinnerStreetSuffix?.setSelectedItemPosition(0)
            else -> spinnerStreetSuffix?.setSelectedItemPosition(selectedIndex)
        }

        selectedIndex = -1
        suffixDirection?.forEachIndexed { i, suffixDirection ->
            if (suffixDirection?.itemId == profileAddress?.suffixDirection) {
                selectedIndex = i
            }
        }
        when (selectedIndex) {
            -1 -> spinnerSuffixDirection?.setSelectedItemPosition(0)
            else -> spinnerSuffixDirection?.setSelectedItemPosition(selectedIndex)
        }

        // Default the state to CA when the address has no known state
        val stateIndex = findStateIndex(profileAddress?.state)
        if (stateIndex != -1) {
            spinnerState?.setSelectedItemPosition(stateIndex)
        }
        else {
            // If CA is also missing, the state spinner keeps whatever resetSpinners selected.
            val caIndex = findStateIndex("CA")
            caIndex.run {
                if (this == -1) return@run
                spinnerState?.setSelectedItemPosition(this)
            }
        }

        // Default to USA when Country is not captured with address
        val index = findCountryIndex(profileAddress?.country)
        if (index != -1) {
            spinnerCountry?.setSelectedItemPosition(index)
        }
        else {
            val usaIndex = findCountryIndex("USA")
            usaIndex.run {
                if (this == -1) return@run
                spinnerCountry?.setSelectedItemPosition(this)
            }
        }
        // Syncs previousSelectedCountryPosition with the country just shown, so a later tap on the
        // same country is ignored by onCountrySelected.
        spinnerCountry?.selectedItemPosition?.let { previousSelectedCountryPosition = it }
        spinnerCountry?.selectedItemPosition?.apply {
            if (this != -1) {
                // Only the USA path applies the 5-character zip limit here; for other countries the
                // limit resetSpinners set is removed and the saved zip is loaded again in full.
                when (allCountryNames?.get(this)?.countryName == "USA") {
                    true -> {
                        spinnerState?.isEnabled = true
                        limitZipCodeLength()
                    }
                    else -> {
                        spinnerState?.isEnabled = false
                        editZipCode?.filters = arrayOf<InputFilter>()
                        editZipCode?.setText(profileAddress?.zipCode)
                    }
                }
            }
        }
    }

    /**
     * Same construction as setupCountryAdapter, using allStateNames.
     */
    private fun setupStateAdapter() {
        var adapter: ArrayAdapter<State?>? = null

        context?.run {
            allStateNames?.let {
                adapter = ArrayAdapter(this, R.layout.list_item_dialog_default, R.id.textView, it)
            }
        }

        spinnerState?.adapter = adapter
    }

    /**
     * Built from activity rather than context and filled after creation; a null list leaves the
     * adapter empty but still attached.
     */
    private fun setupStreetDirectionAdapter() {
        var adapter: ArrayAdapter<NamedItem?>? = null

        activity?.run {
            adapter = ArrayAdapter(this, R.layout.list_item_dialog_default, R.id.textView)
        }

        streetDirections.run { if (this != null) { adapter?.addAll(this) } }
        spinnerStreetDirection?.adapter = adapter
    }

    private fun setupStreetSuffixAdapter() {
        context?.run {
            // Overrides getView so each row shows itemValue from streetSuffix at that position
            // instead of the item's toString; this matches the adapter's item only because the
            // adapter is filled from the same list in the same order.
            val adapter = object : ArrayAdapter<PlainItem?>(this, R.layout.list_item_dialog_default) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)

                    ViewUtils.applyText(view, streetSuffix?.get(position)?.itemValue)
                    return view
                }
            }

            streetSuffix.run { if (this != null) { adapter.addAll(this) } }
            spinnerStreetSuffix?.adapter = adapter
        }
    }

    private fun setupSuffixDirectionAdapter() {
        var adapter: ArrayAdapter<BasicItem?>? = null

        activity?.run {
            adapter = ArrayAdapter(this, R.layout.list_item_dialog_default, R.id.textView)
        }

        suffixDirection.run { if (this != null) { adapter?.addAll(this) } }
        spinnerSuffixDirection?.adapter = adapter
    }

    /**
     * Puts the form back to defaults: position 0 for the direction and suffix spinners, CA and USA
     * when present, and the five-character zip limit. onViewCreated calls it once before
     * populating, and again in add mode.
     */
    private fun resetSpinners() {
        spinnerStreetDirection?.setSelectedItemPosition(0)
        spinnerStreetSuffix?.setSelectedItemPosition(0)
        spinnerSuffixDirection?.setSelectedItemPosition(0)
        spinnerSuffixDirection?.setSelectedItemPosition(0)
        val stateIndex = findStateIndex("CA") // Default to CA
        val countryIndex = findCountryIndex("USA") // Default to USA
        spinnerCountry?.selectedItemPosition?.run { previousSelectedCountryPosition = this }

        if (stateIndex != -1) spinnerState?.setSelectedItemPosition(stateIndex)
        if (countryIndex != -1) spinnerCountry?.setSelectedItemPosition(countryIndex)

        limitZipCodeLength()
    }

    private fun setupSpinners() {
        setupStreetDirectionAdapter()
        setupStreetSuffixAdapter()
        setupSuffixDirectionAdapter()
        setupStateAdapter()
        setupCountryAdapter()
    }

    /**
     * Existing text is cut first because a LengthFilter checks only new edits and leaves text
     * already in the field; for example "900121234" becomes "90012".
     */
    private fun limitZipCodeLength() {
        editZipCode?.text?.length.run {
            if (this != null) {
                if (this > 5) {
                    editZipCode?.setText(editZipCode?.text?.subSequence(0, 5))
                }
            }
        }

        editZipCode?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
    }

    /**
     * One dialog per fragment, made with the current context and not cancelable, so the user
     * cannot dismiss it while the request runs; later calls only change the message and show it
     * again.
     */
    private fun showProgressDialog(message: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
        }

        progressDialog?.setMessage(message)
        progressDialog?.show()
    }

    /**
     * Hides the keyboard, stops with a no-internet dialog when offline, and otherwise runs the
     * update through single. The request body is built inside the first lambda, so the form is
     * read when the call runs, after validateForm has passed.
     */
    private fun submitAddressUpdate() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var windowToken: IBinder? = null
        activity?.window?.decorView?.windowToken.run { windowToken = this }
        imm.hideSoftInputFromWindow(windowToken, 0)

        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog2(-1, R.string.error_no_internet_connection)
                .show(activity)
            return
        }

        // The four lambdas are the call, the progress step, the success handler taking a
        // ServiceResponse and the error handler taking an ApiError; both handlers hide the dialog
        // first.
        single({
            userAccountUpdateRepository.updateProfile(buildUserAccountRequest())
        }, {
            when (addProfileAddress) {
                true -> showProgressDialog(getString(R.string.my_account_update_address_adding_sr_or_profile_address))
                false -> showProgressDialog(getString(R.string.my_account_updating))
            }
        }, { response: ServiceResponse ->
            hideProgressDialog()

            when (addProfileAddress) {
                true -> Toast.makeText(activity, getString(R.string.my_account_update_address_profile_address_added_success), Toast.LENGTH_LONG).show()
                false -> Toast.makeText(activity, getString(R.string.my_account_update_address_profile_address_update_success), Toast.LENGTH_LONG).show()
            }
            // Because the activity finishes only on success, the form stays open with the user's
            // input after an error.
            finishWithResult()
        }, { errorResponse: ApiError ->
            hideProgressDialog()

            // The status code selects the message, and the general account-update error is the
            // fallback.
            ErrorDialogBuilder(activity).apply {
                setErrorCode(errorResponse.status.statusCode)
                setDefaults(-1, R.string.my_account_error_account_update_general)
                show()
            }
        })
    }

    /**
     * Checks fields in screen order and stops at the first failure, focusing that field and
     * setting its error; fields before it have their errors cleared. Street number, street name,
     * city and zip are required, fraction is checked only when non-blank, unit goes to isValidUnit
     * as typed, and zip format is checked only for USA.
     */
    private fun validateForm(): Boolean {
        // trim { it <= ' ' } strips leading and trailing spaces and control characters, so "
        // 12\t" becomes "12".
        var trimmed = editStreetNumber?.text?.toString()?.trim() { it <= ' ' }
        if (StringUtils.isBlank(trimmed)) {
            editStreetNumber?.requestFocus()
            editStreetNumber?.error = getString(R.string.my_account_update_address_error_empty_street_number)
            return false
        } else {
            editStreetNumber?.error = null
        }

        // Not trimmed, so surrounding spaces reach isBlank and isValidFraction unchanged.
        trimmed = editFraction?.text?.toString()
        if (!StringUtils.isBlank(trimmed) && !StringUtils.isValidFraction(trimmed)) {
            editFraction?.requestFocus()
            editFraction?.error = getString(R.string.my_account_update_address_error_invalid_fraction)
            return false
        } else
            editFraction?.error = null

        trimmed = editStreetName?.text?.toString()?.trim() { it <= ' ' }
        if (StringUtils.isBlank(trimmed)) {
            editStreetName?.requestFocus()
            editStreetName?.error = getString(R.string.my_account_update_address_error_empty_street_name)
            return false
        }
        else if (!StringUtils.isValidStreetName(trimmed)) {
            editStreetName?.requestFocus()
            editStreetName?.error = getString(R.string.my_account_update_address_error_invalid_street_name)
            return false
        }
        else
            editStreetName?.error = null

        trimmed = editUnit?.text?.toString()
        if (!StringUtils.isValidUnit(trimmed)) {
            editUnit?.requestFocus()
            editUnit?.error = getString(R.string.my_account_update_address_error_invalid_unit)
            return false
        }
        else
            editUnit?.error = null

        trimmed = editCity?.text?.toString()?.trim() { it <= ' ' }
        if (StringUtils.isBlank(trimmed)) {
            editCity?.requestFocus()
            editCity?.error = getString(R.string.my_account_update_address_error_empty_city_name)
            return false
        }
        else if (!StringUtils.isValidCityName(trimmed)) {
            editCity?.requestFocus()
            editCity?.error = getString(R.string.my_account_update_address_error_invalid_city_name)
            return false
        }
        else
            editCity?.error = null

        trimmed = editZipCode?.text?.toString()?.trim() { it <= ' ' }
        if (StringUtils.isBlank(trimmed)) {
            editZipCode?.requestFocus()
            editZipCode?.error = getString(R.string.my_account_update_address_error_empty_zip_code)
            return false
        }
        else {
            val index = spinnerCountry?.selectedItemPosition
            // Non-USA zip codes only need to be non-blank; their length is capped by the filter
            // that onCountrySelected sets.
            if (index != null && index != -1 && allCountryNames?.get(index)?.countryName == "USA") {
                if (!StringUtils.isValidZipCode(trimmed)) {
                    editZipCode?.requestFocus()
                    editZipCode?.error = getString(R.string.my_account_update_address_error_invalid_zip_code)
                    return false
                }
            }
            editZipCode?.error = null
        }

        return true
    }

    /**
     * Injection runs before super.onAttach, so the repository is ready before later callbacks. If
     * the application is not MyLA311App or has no component, injection is skipped.
     */
    override fun onAttach(context: Context) {
        context.applicationContext.run {
            if (this is MyLA311App) {
                component?.inject(this@EditProfileAddressFragment)
            }
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_profile_address, parent, false)
    }

    /**
     * Dismisses a dialog that is still showing when the view goes away, for example if the view is
     * destroyed mid-request.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideProgressDialog()
    }

    /**
     * Logs the screen each time the fragment resumes, not only on first display.
     */
    override fun onResume() {
        super.onResume()

        activity?.let {
            AnalyticsUtils.printLog(getString(R.string.fragment_my_account_profile_address), it)
        }
    }

    /**
     * Order matters: arguments first, then lookup lists, then views, then adapters. resetSpinners
     * and populateFormFromProfileAddress need both the lists and the adapters, and the country
     * listener is attached last, after every programmatic selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.title_update_address)

        val btnSearch = view.findViewById<View>( R.id.btnSearch)
        btnSearch.run {
            visibility = View.VISIBLE
            setOnClickListener { onSearchClick(it) }
        }

        val args = arguments
        if (args != null) {
            // Missing arguments leave add mode false, so edit mode then expects PROFILE_ADDRESS
            // below, and the cast throws if it is absent.
            addProfileAddress = args.getBoolean("org.myla311.extras.ADD_PROFILE_ADDRESS")
        }

        if (!addProfileAddress) {
            profileAddress = arguments?.getSerializable("org.myla311.extras.PROFILE_ADDRESS") as Address
        }


        // Lookup lists are reloaded every time the view is created.
        allCountryNames = CountryDao().queryAll()
        allStateNames = StateDao().findAll()
        streetDirections = StreetDirectionDao().findAll()
        streetSuffix = StreetSuffixDao().findAll()
        suffixDirection = SuffixDirectionDao().findAll()

        editStreetNumber = view.findViewById<View>(R.id.editStreetNumber) as EditText
        editFraction = view.findViewById<View>(R.id.editFraction) as EditText
        editStreetName = view.findViewById<View>(R.id.editStreetName) as EditText
        editUnit = view.findViewById<View>(R.id.editUnit) as EditText
        editCity = view.findViewById<View>(R.id.editCity) as EditText
        editZipCode = view.findViewById<View>(R.id.editZipCode) as EditText

        val btnSave = view.findViewById<View>(R.id.btnSave) as Button
        spinnerStreetDirection = view.findViewById<View>(R.id.spinnerStreetDirection) as SpinnerTextView
        spinnerStreetSuffix = view.findViewById<View>(R.id.spinnerStreetSuffix) as SpinnerTextView
        spinnerSuffixDirection = view.findViewById<View>(R.id.spinnerSuffixDirection) as SpinnerTextView
        spinnerState = (view.findViewById<View>(R.id.spinnerState) as SpinnerTextView).apply {
            setTitle(getString(R.string.my_account_description_service_address_state))
        }
        spinnerCountry = (view.findViewById<View>(R.id.spinnerCountry) as SpinnerTextView).apply {
            setTitle(getString(R.string.my_account_description_service_address_country))
        }

        setupSpinners()
        // Sets the defaults first; populateFormFromProfileAddress then overrides only what the
        // saved address matches.
        resetSpinners()

        if (!addProfileAddress) {
            populateFormFromProfileAddress()
        }
        else {
            resetSpinners()
            // A new address starts active, not the default SR address, and typed "Profile
            // Address"; buildUserAccountRequest may switch the default flag to Y for a CA address.
            profileAddress = Address().apply {
                setActiveStatus("Y")
                setDefaultSRAddress("N")
                setAddressType("Profile Address")
            }
        }

        btnSave.setOnClickListener(this)
        spinnerCountry?.setOnItemClickListener { adapter, clicked -> onCountrySelected(adapter, clicked) }
    }

    /**
     * The main navigation button goes back and the sub navigation button opens the drawer; the
     * method returns true for any view.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> activity?.onBackPressed()
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }

        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSave -> {
                activity?.run {
                    // The event fires on every save tap, even when validation then fails.
                    AnalyticsUtils.fireEvent(this, "update_address", null)
                }

                if (validateForm()) {
                    submitAddressUpdate()
                }
            }
        }
    }
}
