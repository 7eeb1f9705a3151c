/*
 * Shows a form for adding or editing one of the user's service addresses and sends the signed-in
 * user's whole contact profile, with the full address list, to the account repository.
 * onViewCreated reads the mode flags and the address from the fragment arguments, loads the lookup
 * lists and stored addresses from the DAOs, binds the spinners, then either fills the form or
 * applies defaults and decides which action buttons appear. Save, set-as-default and delete each
 * go through a request builder that reshapes personalAddressList in place, wraps the profile in a
 * ContactSpecificUpsertRequest and hands it to submitAddressUpdate. A successful call shows a
 * toast and finishes the host activity with RESULT_OK, and a failed one shows an error dialog.
 * Spinner positions are indexes into the DAO lists, so those lists must stay unchanged while the
 * view lives.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListAdapter
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.ralvitia.networklib.network.rx.single
import java.util.ArrayList
import javax.inject.Inject
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.repository.ProfileRepository2
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.dao.CountryDao
import org.dalrovio.myla311.dao.PersonalAddressDao
import org.dalrovio.myla311.dao.StateDao
import org.dalrovio.myla311.dao.StreetDirectionDao
import org.dalrovio.myla311.dao.StreetSuffixDao
import org.dalrovio.myla311.dao.SuffixDirectionDao
import org.dalrovio.myla311.model2.CountryRecord
import org.dalrovio.myla311.model2.Address
import org.dalrovio.myla311.model2.State
import org.dalrovio.myla311.model2.NamedItem
import org.dalrovio.myla311.model2.PlainItem
import org.dalrovio.myla311.model2.BasicItem
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.model.ContactInfoPayload
import org.dalrovio.myla311.model.ContactList
import org.dalrovio.myla311.model.ContactProfile
import org.dalrovio.myla311.model.PersonalAddressList
import org.dalrovio.myla311.request.ContactSpecificUpsertRequest
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.SpinnerTextView
import lib.support.ui.core.NavigationMode

/**
 * Acts as the click listener for the save, set-as-default and delete buttons, which onViewCreated
 * wires to this instance only when they are shown; state and country changes are handled through
 * lambdas set on the spinners instead.
 */
class EditServiceAddressFragment : NavigationDrawerFragment(), View.OnClickListener {

    /**
     * Injected in onAttach, and submitAddressUpdate is its only reader. If the application is not
     * MyLA311App the injection is skipped, and the first access throws
     * UninitializedPropertyAccessException, as for any unset lateinit property.
     */
    @Inject
    lateinit var userAccountUpdateRepository: ProfileRepository2

    /**
     * Lookup lists loaded once in onViewCreated. Each list is also the data behind its spinner's
     * adapter, so a spinner position is an index into the matching list; readFieldsIntoSrAddress,
     * populateFields and validateInputs rely on that to turn positions back into ids and names.
     */
    private var streetDirection: List<NamedItem?>? = null
    private var streetSuffix: List<PlainItem?>? = null
    private var suffixDirection: List<BasicItem?>? = null
    private var allStateNames: List<State?>? = null
    private var allCountryNames: List<CountryRecord?>? = null

    /**
     * Address being edited, taken from the fragment arguments, or a fresh Address in add mode.
     * readFieldsIntoSrAddress copies the form into this object, and buildAddRequest and
     * buildUpdateRequest put this same instance into personalAddressList.
     */
    private var srAddress: Address? = null
    /**
     * Every stored address from PersonalAddressDao. The request builders change this list in place
     * and all three send the whole of it, so each request carries the full address list rather
     * than only the address on screen.
     */
    private var personalAddressList: MutableList<Address>? = null

    /**
     * Mode flags read from the arguments. They pick the toolbar title, the button layout, whether
     * the form is filled from srAddress or set to defaults, and which success toast appears; with
     * both false the form stays empty and no title is set.
     */
    private var editSRAddress: Boolean = false
    private var addSRAddress: Boolean = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Country position last handled by onCountrySelected, seeded by populateFields and
     * resetSpinnersToDefaults, so picking the country that is already selected is ignored and does
     * not clear the zip code.
     */
    private var previousSelectedCountryPosition: Int = 0

    //UI
    private var spinnerStreetDirection: SpinnerTextView? = null
    private var spinnerStreetSuffix: SpinnerTextView? = null
    private var spinnerSuffixDirection: SpinnerTextView? = null
    private var spinnerState: SpinnerTextView? = null
    private var spinnerCountry: SpinnerTextView? = null

    private var editStreetName: EditText? = null
    private var editStreetNumber: EditText? = null
    private var editFraction: EditText? = null
    private var editUnit: EditText? = null
    private var editCity: EditText? = null
    private var editZipCode: EditText? = null

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins: ids [N, S,
     * N] with an srAddress direction of N give 2. The suffix and suffix direction getters below
     * work the same way. Returns -1 when nothing matches, which populateFields turns into position
     * 0.
     */
    private val findStreetDirectionIndexById: Int
        get() {
            var index = -1
            streetDirection?.forEachIndexed { idx, direction ->
                if (direction?.itemId == srAddress?.getStreetDirection()) {
                    index = idx
                }
            }
            return index
        }

    private val findStreetSuffixIndexById: Int
        get() {
            var index = -1
            streetSuffix?.forEachIndexed { idx, suffix ->
                if (suffix?.itemId == srAddress?.getStreetSuffix()) {
                    index = idx
                }
            }
            return index
        }

    private val findSuffixDirectionIndexById: Int
        get() {
            var index = -1
            suffixDirection?.forEachIndexed { idx, direction ->
                if (direction?.itemId == srAddress?.getSuffixDirection()) {
                    index = idx
                }
            }
            return index
        }

    /**
     * Matches on integrationId rather than identity, so it can find the stored entry for srAddress
     * in personalAddressList even when the two are different objects. Returns -1 when no stored
     * address shares the id.
     */
    private val findSrAddressIndex: Int
        get() {
            var index = -1
            personalAddressList?.forEachIndexed { idx, address: Address ->
                if (address.integrationId == srAddress?.integrationId) {
                    index = idx
                }
            }
            return index
        }

    /**
     * Injection runs before super.onAttach, so userAccountUpdateRepository is set before any later
     * lifecycle callback can reach it.
     */
    override fun onAttach(context: Context) {
        val application = context.applicationContext
        if (application is MyLA311App) {
            val injector = application.component
            injector?.inject(this@EditServiceAddressFragment)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_or_add_sr_address, container, false)
    }

    /**
     * Logs the service address screen name to analytics on every resume, not only on the first
     * display.
     */
    override fun onResume() {
        super.onResume()

        activity?.also { activity ->
            AnalyticsUtils.printLog(getString(R.string.fragment_my_account_service_address), activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments are present they must hold an Address under the SR_ADDRESS key even in
        // add mode, because the non-null cast throws on a missing value; add mode later replaces
        // it with a new Address.
        arguments?.also { args ->
            editSRAddress = args.getBoolean("org.myla311.extras.EDIT_SR_ADDRESS", false)
            addSRAddress = args.getBoolean("org.myla311.extras.ADD_SR_ADDRESS", false)

            srAddress = args.getSerializable("org.myla311.extras.SR_ADDRESS") as Address
        }

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        view.findViewById<View>(R.id.btnSearch).also {
            it.visibility = View.VISIBLE
            it.setOnClickListener { view -> openAuxNavigation(view) }
        }

        if (addSRAddress) {
            setToolbarTitleRes(R.string.title_add_address)
        }

        if (editSRAddress) {
            setToolbarTitleRes(R.string.title_update_address)
        }

        // All lookup lists and stored addresses are read here, before setupSpinners and
        // populateFields, which index into them.
        allCountryNames = CountryDao().queryAll()

        allStateNames = StateDao().findAll()

        streetDirection = StreetDirectionDao().findAll()

        streetSuffix = StreetSuffixDao().findAll()

        suffixDirection = SuffixDirectionDao().findAll()

        personalAddressList = PersonalAddressDao().findAll()

        editStreetNumber = view.findViewById<View>(R.id.editStreetNumber) as EditText
        editFraction = view.findViewById<View>(R.id.editFraction) as EditText
        editStreetName = view.findViewById<View>(R.id.editStreetName) as EditText
        editUnit = view.findViewById<View>(R.id.editUnit) as EditText
        editCity = view.findViewById<View>(R.id.editCity) as EditText
        editZipCode = view.findViewById<View>(R.id.editZipCode) as EditText

        val btnSave = view.findViewById<View>(R.id.btnSave) as Button
        val btnSetAsDefault = view.findViewById<View>(R.id.btnSetAsDefault) as Button
        val btnDelete = view.findViewById<View>(R.id.btnDelete) as Button

        spinnerStreetDirection = view.findViewById<View>(R.id.spinnerStreetDirection) as SpinnerTextView
        spinnerStreetSuffix = view.findViewById<View>(R.id.spinnerStreetSuffix) as SpinnerTextView
        spinnerSuffixDirection = view.findViewById<View>(R.id.spinnerSuffixDirection) as SpinnerTextView

        spinnerState = (view.findViewById<View>(R.id.spinnerState) as SpinnerTextView).apply {
            setTitle(getString(R.string.my_account_description_service_address_state))
        }

        spinnerCountry = (view.findViewById<View>(R.id.spinnerCountry) as SpinnerTextView).apply {
            setTitle(getString(R.string.my_account_description_service_address_country))
        }

        // Button rules while editing: a default address gets neither extra button, a non-default
        // profile address can only be made default, and a non-default service request address can
        // be made default or deleted. Add mode shows neither. An edited address of neither type
        // keeps the layout's visibility and gets no listener on these two buttons.
        if (editSRAddress && srAddress?.isProfileAddress() == true) {
            if (srAddress?.isDefaultSRAddress() == true) {
                btnSetAsDefault.visibility = View.GONE
                btnDelete.visibility = View.GONE
            } else {
                btnSetAsDefault.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(this@EditServiceAddressFragment)
                }

                btnDelete.visibility = View.GONE
            }
        } else if (editSRAddress && srAddress?.isServiceRequestAddress() == true) {
            if (srAddress?.isDefaultSRAddress() == true) {
                btnSetAsDefault.visibility = View.GONE
                btnDelete.visibility = View.GONE
            } else {
                btnSetAsDefault.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(this@EditServiceAddressFragment)
                }

                btnDelete.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(this@EditServiceAddressFragment)
                }
            }
        } else if (!editSRAddress && addSRAddress) {
            btnSetAsDefault.visibility = View.GONE
            btnDelete.visibility = View.GONE
        }

        btnSave.setOnClickListener(this)

        // Adapters are attached here, before populateFields or resetSpinnersToDefaults select
        // positions in them.
        setupSpinners()

        if (editSRAddress) {
            populateFields()

            // Only profile addresses keep state and country editable; other edited addresses and
            // every new one have both spinners locked.
            if (srAddress?.isProfileAddress() == false) {
                disableStateAndCountry()
            }
        } else if (addSRAddress) {
            resetSpinnersToDefaults()
            disableStateAndCountry()

            // New addresses start active, non-default and typed as service request addresses;
            // buildAddRequest later fills in the rest from the form.
            srAddress = Address().also {
                it.setActiveStatus("Y")
                it.setDefaultSRAddress("N")
                it.setAddressType("Service Request Address")
            }
        }

        // The state and country listeners are only set in this mode, the one where both spinners
        // stay enabled; they receive btnSetAsDefault so they can show or hide it.
        if (editSRAddress && srAddress?.isProfileAddress() == true) {
            spinnerState?.setOnItemClickListener { adapter, position ->
                onStateSelected(btnSetAsDefault, adapter, position)
            }

            spinnerCountry?.setOnItemClickListener { adapter, position ->
                onCountrySelected(btnSetAsDefault, adapter, position)
            }
        }
    }

    /**
     * Save fires an analytics event and then validates; set-as-default validates without an event;
     * delete fires its event and skips validation, since it sends the stored address rather than
     * the form.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSave -> {
                activity?.also { activity ->
                    AnalyticsUtils.fireEvent(activity, "update_address", null)
                }

                if (validateInputs()) {
                    addOrUpdateAddress()
                }
            }
            R.id.btnSetAsDefault -> if (validateInputs()) {
                setAsDefaultAddress()
            }
            R.id.btnDelete -> {
                activity?.also { activity ->
                    AnalyticsUtils.fireEvent(activity, "delete_address", null)
                }

                deleteSrAddress()
            }
        }
    }

    /**
     * Always returns true, so both navigation buttons count as handled, even when the activity is
     * not a ComponentActivity and the back press is skipped.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> {
                val activity = activity
                if (activity is ComponentActivity) {
                    activity.onBackPressed()
                }
            }
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }

        return true
    }

    //Setting selected spinner positions
    private fun populateFields() {
        // Text fields are copied straight from srAddress. For the three street spinners, an id
        // that is not found falls back to position 0, the entry that readFieldsIntoSrAddress later
        // stores as an empty id.
        editStreetNumber?.setText(srAddress?.getStreetNumber())
        editStreetName?.setText(srAddress?.getStreetName())
        editFraction?.setText(srAddress?.getFraction())
        editUnit?.setText(srAddress?.getUnit())
        editCity?.setText(srAddress?.getCity())
        editZipCode?.setText(srAddress?.getZipCode())

        //Pre Direction
        val streetDirectionIndex = findStreetDirectionIndexById
        if (streetDirectionIndex == -1) {
            spinnerStreetDirection?.setSelectedItemPosition(0)
        } else {
            spinnerStreetDirection?.setSelectedItemPosition(streetDirectionIndex)
        }

        //Street Suffix
        val streetSuffixIndex = findStreetSuffixIndexById
        if (streetSuffixIndex == -1) {
            spinnerStreetSuffix?.setSelectedItemPosition(0)
        } else {
            spinnerStreetSuffix?.setSelectedItemPosition(streetSuffixIndex)
        }

        //Suffix Direction
        val suffixDirectionIndex = findSuffixDirectionIndexById
        if (suffixDirectionIndex == -1) {
            spinnerSuffixDirection?.setSelectedItemPosition(0)
        } else {
            spinnerSuffixDirection?.setSelectedItemPosition(suffixDirectionIndex)
        }

        //State
        val stateIndex = findStateIndex(srAddress?.getState())
        // A state or country name missing from its list leaves that spinner at whatever position
        // it already had.
        if (stateIndex != -1) {
            spinnerState?.setSelectedItemPosition(stateIndex)
        }

        //Country
        val countryIndex = findCountryIndex(srAddress?.getCountry())
        if (countryIndex != -1) {
            spinnerCountry?.setSelectedItemPosition(countryIndex)
        }

        // Seeding previousSelectedCountryPosition here means onCountrySelected ignores a click on
        // the country already shown, so the loaded zip code is not cleared.
        spinnerCountry?.selectedItemPosition?.also { position ->
            previousSelectedCountryPosition = position
        }

        // Here only USA enables the state spinner and caps the zip code at five characters,
        // cutting a loaded value such as 90012-1234 down to 90012; any other country locks the
        // state and keeps the zip length as loaded.
        spinnerCountry?.selectedItemPosition?.also { countrySelectedItemPosition ->
            if (countrySelectedItemPosition != -1) {
                if (allCountryNames?.get(countrySelectedItemPosition)?.countryName == "USA") {
                    spinnerState?.isEnabled = true
                    limitZipCodeLength()
                } else {
                    spinnerState?.isEnabled = false
                }
            }
        }
    }

    /**
     * Sets the add mode defaults: position 0 on the three street spinners, CA and USA when those
     * names are in the lists, and the five character zip limit. A missing CA or USA leaves that
     * spinner where it was.
     */
    private fun resetSpinnersToDefaults() {
        spinnerStreetDirection?.setSelectedItemPosition(0)
        spinnerStreetSuffix?.setSelectedItemPosition(0)
        spinnerSuffixDirection?.setSelectedItemPosition(0)

        val stateIndex = findStateIndex("CA")
        val countryIndex = findCountryIndex("USA")
        val selectedpositionCountry = spinnerCountry?.selectedItemPosition

        if (stateIndex != -1) {
            spinnerState?.setSelectedItemPosition(stateIndex)
        }

        if (countryIndex != -1) {
            spinnerCountry?.setSelectedItemPosition(countryIndex)
        }

        selectedpositionCountry?.also {
            this.previousSelectedCountryPosition = selectedpositionCountry
        }

        limitZipCodeLength()
    }

    /**
     * Each helper leaves its spinner without an adapter when the activity or context is gone or
     * its list is null.
     */
    private fun setupSpinners() {
        setupStreetDirectionSpinner()
        setupStreetSuffixSpinner()
        setupSuffixDirectionSpinner()

        setupStateSpinner()
        setupCountrySpinner()
    }

    /**
     * Builds an empty adapter and then adds the entries, so the adapter keeps its own list of them
     * instead of wrapping streetDirection.
     */
    private fun setupStreetDirectionSpinner() {
        val adapter = activity?.let { activity ->
            ArrayAdapter<NamedItem?>(activity, R.layout.list_item_dialog_default, R.id.textView)
        }

        streetDirection?.also { streetDirection ->
            adapter?.addAll(streetDirection)
        }

        spinnerStreetDirection?.adapter = adapter
    }

    /**
     * Uses the list itself as adapter data and overrides getView to show an abbreviated
     * description of the itemValue at the same position, read back from the streetSuffix field.
     * The first entry's itemValue also becomes the spinner title, and position 0 is what
     * readFieldsIntoSrAddress stores as an empty suffix.
     */
    private fun setupStreetSuffixSpinner() {
        streetSuffix?.also { streetSuffix ->
            context?.also { context ->
                val adapter = object : ArrayAdapter<PlainItem?>(context, R.layout.list_item_dialog_default, streetSuffix) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                        val view = super.getView(position, convertView, parent)
                        ViewUtils.setAbbreviatedDescription(view, this@EditServiceAddressFragment.streetSuffix?.get(position)?.itemValue)
                        return view
                    }
                }
                spinnerStreetSuffix?.adapter = adapter
            }
        }

        val title = streetSuffix?.get(0)?.itemValue
        if (title != null) {
            spinnerStreetSuffix?.setTitle(title)
        }
    }

    /**
     * Same shape as the street direction spinner, plus a title taken from the first entry's
     * itemValue, the entry that readFieldsIntoSrAddress treats as no value.
     */
    private fun setupSuffixDirectionSpinner() {
        val adapter = activity?.let { activity ->
            ArrayAdapter<BasicItem?>(activity, R.layout.list_item_dialog_default, R.id.textView)
        }

        suffixDirection?.also { suffixDirection ->
            adapter?.addAll(suffixDirection)
        }

        spinnerSuffixDirection?.adapter = adapter

        val title = suffixDirection?.get(0)?.itemValue
        if (title != null) {
            spinnerSuffixDirection?.setTitle(title)
        }
    }

    /**
     * The state and country adapters wrap the DAO lists directly and show each entry through the
     * textView of the list item layout.
     */
    private fun setupStateSpinner() {
        val adapter = activity?.let { activity ->
            allStateNames?.let { allStateNames ->
                ArrayAdapter(activity, R.layout.list_item_dialog_default, R.id.textView, allStateNames)
            }
        }
        spinnerState?.adapter = adapter
    }

    private fun setupCountrySpinner() {
        val adapter = activity?.let { activity ->
            allCountryNames?.let { allCountryNames ->
                ArrayAdapter(activity, R.layout.list_item_dialog_default, R.id.textView, allCountryNames)
            }
        }
        spinnerCountry?.adapter = adapter
    }

    // Spinner Helper Methods
    private fun findStateIndex(state: String?): Int {
        // Compares the exact, case-sensitive stateName and keeps scanning, so the last equal entry
        // wins and -1 means no match. Callers pass names such as CA or Ot, not ids;
        // findCountryIndex below works the same way on countryName.
        var index = -1
        allStateNames?.forEachIndexed { idx, stateItem: State? ->
            if (stateItem?.stateName == state) {
                index = idx
            }
        }
        return index
    }

    private fun findCountryIndex(country: String?): Int {
        var index = -1
        allCountryNames?.forEachIndexed { idx, countryItem: CountryRecord? ->
            if (countryItem?.countryName == country) {
                index = idx
            }
        }
        return index
    }

    //Spinner Listeners
    private fun onStateSelected(btnSetAsDefault: Button, adapter: ListAdapter, i: Int) {
        // Reads the current selections from both spinners rather than the passed position, and
        // shows set-as-default only for CA in USA, ignoring case. Any other pair, or a missing
        // selection, hides it.
        val selectedState = spinnerState?.selectedItem as State?
        val selectedCountry = spinnerCountry?.selectedItem as CountryRecord?
        if (selectedState?.stateName.equals("CA", ignoreCase = true) && selectedCountry?.countryName.equals("USA", ignoreCase = true)) {
            btnSetAsDefault.visibility = View.VISIBLE
        } else {
            btnSetAsDefault.visibility = View.GONE
        }
    }

    private fun onCountrySelected(btnSetAsDefault: Button, adapter: ListAdapter, i: Int) {

        // A click on the country already selected returns here, keeping the zip code and the state
        // as they are.
        if (previousSelectedCountryPosition == i) {
            return
        }

        // Same button rule as onStateSelected, checked against the state as it stands before this
        // method changes it below.
        val selectedState = spinnerState?.selectedItem as State?
        val selectedCountry = spinnerCountry?.selectedItem as CountryRecord?
        if (selectedState?.stateName.equals("CA", ignoreCase = true) && selectedCountry?.countryName.equals("USA", ignoreCase = true)) {
            btnSetAsDefault.visibility = View.VISIBLE
        } else {
            btnSetAsDefault.visibility = View.GONE
        }

        // Any real country change clears the zip code and records the new position before the
        // state spinner is adjusted.
        editZipCode?.setText("")
        previousSelectedCountryPosition = i

        // USA selects CA, enables the state and restores the five character limit. Any other
        // country selects the entry named Ot when present, locks the state spinner and limits the
        // zip code to the length_zip_code resource instead.
        if (selectedCountry?.countryName.equals("USA", ignoreCase = true)) {
            val stateIndex = findStateIndex("CA")
            if (stateIndex != -1) {
                spinnerState?.setSelectedItemPosition(stateIndex)
            }
            spinnerState?.isEnabled = true
            limitZipCodeLength()
        } else {
            val stateIndex = findStateIndex("Ot")
            if (stateIndex != -1) {
                spinnerState?.setSelectedItemPosition(stateIndex)
            }
            spinnerState?.isEnabled = false

            val FilterArray = InputFilter.LengthFilter(resources.getInteger(R.integer.length_zip_code))
            editZipCode?.filters = arrayOf(FilterArray)
        }
    }

    private fun disableStateAndCountry() {
        spinnerState?.isEnabled = false
        spinnerCountry?.isEnabled = false
    }

    /**
     * Closes the host activity with RESULT_OK and SR_ADDRESS_CHANGED set to true; nothing happens
     * when the fragment is no longer attached.
     */
    private fun finishWithResult() {
        activity?.also { activity ->
            val intent = Intent().apply {
                putExtra("SR_ADDRESS_CHANGED", true)
            }

            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Opens the popular city services screen with an empty search keyword, in a new task with any
     * activities above an existing instance cleared.
     */
    private fun openAuxNavigation(view: View) {
        context?.also { context ->
            val bundle = Bundle().apply {
                putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
            }

            val intent = AuxNavigationDrawerActivity.IntentBuilder().withContext(context).withArguments(bundle).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build()
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * Copies the signed-in user's profile fields from the session store into a fresh
     * ContactProfile; each caller then attaches the address list.
     */
    private fun buildUserInfo(): ContactProfile {
        // This cast fails if no UserProfile is stored under EXTRA_USER_INFO. Every update request
        // resends the whole profile along with the addresses.
        val userInfo = SessionManager.getSessionStore().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile

        val params = ContactProfile()
        params.mobileOs = userInfo.mobileOs
        params.firstName = userInfo.firstName
        params.middleName = userInfo.middleName
        params.lastName = userInfo.lastName
        params.emailAddress = userInfo.email
        params.primaryPhone = userInfo.primaryPhone
        params.primaryPhoneType = userInfo.primaryPhoneType
        params.secondaryPhone = userInfo.secondaryPhone
        params.secondaryPhoneType = userInfo.secondaryPhoneType
        params.loginName = userInfo.userName
        params.userGroup = userInfo.userGroup
        params.lastNotificationDate = userInfo.notificationDate
        params.setGeneralNotification(userInfo.generalNotificationCode)
        params.setSuppressAllEmails(userInfo.suppressEmailsCode)
        params.setActiveStatus(userInfo.activeStatusCode)

        return params
    }

    // Build the Requests
    private fun buildAddRequest(): ContactSpecificUpsertRequest {
        // Used for both add and edit. The form is copied into srAddress first, then the list is
        // reshaped: in edit mode the stored entry with the same integrationId is dropped, any
        // entry that is the srAddress object itself is removed, and srAddress goes to the end.
        // Editing B in [A, B, C] gives [A, C, B'].
        val params = buildUserInfo()
        readFieldsIntoSrAddress()

        if (editSRAddress) {
            val index = findSrAddressIndex
            if (index != -1) {
                personalAddressList?.removeAt(index)
            }
        }

        // The identity removal stops a repeated save after a failed request from adding the same
        // object twice, since the earlier attempt already changed the list.
        srAddress?.also { srAddress ->
            personalAddressList?.removeAll { it === srAddress }
            personalAddressList?.add(srAddress)
        }

        val p = PersonalAddressList()
        p.personalAddressList = personalAddressList
        params.personalAddressList = p

        return wrapInRequest(params)
    }

    /**
     * Text fields are copied as typed, without the trimming that validateInputs applies when
     * checking them.
     */
    private fun readFieldsIntoSrAddress() {
        this.srAddress?.also {
            it.setStreetNumber(editStreetNumber?.text?.toString())
            it.setStreetName(editStreetName?.text?.toString())
            it.setFraction(editFraction?.text?.toString())
            it.setUnit(editUnit?.text?.toString())
            it.setCity(editCity?.text?.toString())
            it.setZipCode(editZipCode?.text?.toString())
        }

        // Position 0 means no value and is stored as an empty string; any other position becomes
        // the itemId at that index. A null position, from a missing spinner, is not 0, so the id
        // is set to null.
        val streetDirectionPosition = spinnerStreetDirection?.selectedItemPosition
        if (streetDirectionPosition != 0) {
            this.srAddress?.also { srAddress ->
                srAddress.setStreetDirection(streetDirectionPosition?.let { streetDirection?.get(it)?.itemId })
            }
        } else {
            this.srAddress?.setStreetDirection("")
        }

        val streetSuffixPosition = spinnerStreetSuffix?.selectedItemPosition
        if (streetSuffixPosition != 0) {
            this.srAddress?.also { srAddress ->
                srAddress.setStreetSuffix(streetSuffixPosition?.let { streetSuffix?.get(it)?.itemId })
            }
        } else {
            this.srAddress?.setStreetSuffix("")
        }

        val suffixDirectionPosition = spinnerSuffixDirection?.selectedItemPosition
        if (suffixDirectionPosition != 0) {
            this.srAddress?.also { srAddress ->
                srAddress.setSuffixDirection(suffixDirectionPosition?.let { suffixDirection?.get(it)?.itemId })
            }
        } else {
            this.srAddress?.setSuffixDirection("")
        }

        // Country and state are stored by name, not by id, matching how populateFields finds them
        // again through findCountryIndex and findStateIndex.
        spinnerCountry?.selectedItem?.also {
            (it as CountryRecord).also {
                srAddress?.also { sr ->
                    sr.setCountry(it.countryName)
                }
            }
        }

        spinnerState?.selectedItem?.also {
            (it as State).also {
                srAddress?.also { sr ->
                    sr.setState(it.stateName)
                }
            }
        }
    }

    /**
     * Builds the set-as-default request: the form is copied into srAddress, its stored entry is
     * removed, every other address loses its default flag, and srAddress is appended with Y. With
     * [A(default), B, C] and B chosen, the result is [A(N), C, B(Y)].
     */
    private fun buildUpdateRequest(): ContactSpecificUpsertRequest {
        val params = buildUserInfo()
        readFieldsIntoSrAddress()

        val index = findSrAddressIndex
        if (index != -1) {
            personalAddressList?.removeAt(index)
        }

        for (picker in personalAddressList.orEmpty()) {
            if (picker.isDefaultSRAddress()) {
                picker.setDefaultSRAddress("N")
            }
        }

        srAddress?.also { srAddress ->
            srAddress.setDefaultSRAddress("Y")
            personalAddressList?.add(srAddress)
        }

        val p = PersonalAddressList()
        p.personalAddressList = personalAddressList
        params.personalAddressList = p

        return wrapInRequest(params)
    }

    /**
     * Builds the delete request: nothing from the form is read, the stored entry matching
     * srAddress is marked inactive with N, and the whole list, that entry included, is sent. The
     * local srAddress here shadows the field.
     */
    private fun buildSetDefaultRequest(): ContactSpecificUpsertRequest {
        val params = buildUserInfo()
        val index = findSrAddressIndex
        val srAddress = personalAddressList?.get(index)

        srAddress?.also { it.setActiveStatus("N") }

        val p = PersonalAddressList()
        p.personalAddressList = personalAddressList
        params.personalAddressList = p

        return wrapInRequest(params)
    }

    /**
     * Nests the single profile into a one-element contact list, that list into the payload and the
     * payload into the upsert request; every action in this class sends this same shape.
     */
    private fun wrapInRequest(params: ContactProfile): ContactSpecificUpsertRequest {
        val userInfoList = ArrayList<ContactProfile>().also { list ->
            list.add(params)
        }

        val userInfo = ContactList().also { userInfo ->
            userInfo.contactList = userInfoList
        }

        val requestBody = ContactInfoPayload().also {
            it.setContactInfoList(userInfo)
        }

        return ContactSpecificUpsertRequest().also {
            it.setContactSpecificUserInput(requestBody)
        }
    }

    /**
     * Hides the keyboard and checks the network before building the request, so an offline attempt
     * leaves personalAddressList unchanged.
     */
    private fun addOrUpdateAddress() {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)

        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog(-1, R.string.error_no_internet_connection).show(activity)
            return
        }

        val request = buildAddRequest()

        // The progress message follows the mode; with neither flag set no dialog is created.
        if (addSRAddress) {
            progressDialog = ProgressDialog.show(activity, null, getString(R.string.my_account_update_address_adding_sr_or_profile_address))
        } else if (editSRAddress) {
            progressDialog = ProgressDialog.show(activity, null, getString(R.string.my_account_updating))
        }

        // Exceptions thrown while starting the call are caught and logged under the MyLA311App
        // tag.
        try {
            submitAddressUpdate(request, false)
        } catch (e: Exception) {
            Log.e("MyLA311App", "App is in background, can not start execution UserAccountUpdate - MyAccountServiceAddress.", e)
        }
    }

    /**
     * Sends the request from buildSetDefaultRequest with deleteFlag true, so the delete success
     * toast is chosen over the mode toasts.
     */
    private fun deleteSrAddress() {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)

        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog(-1, R.string.error_no_internet_connection).show(activity)
            return
        }

        val request = buildSetDefaultRequest()

        progressDialog = ProgressDialog.show(activity, null, getString(R.string.my_account_update_address_deleting_sr_address))

        try {
            submitAddressUpdate(request, true)
        } catch (e: Exception) {
            Log.e("MyLA311App", "App is in background, can not start execution UserAccountUpdate - MyAccountServiceAddress.", e)
        }
    }

    /**
     * Sends the request from buildUpdateRequest, which leaves srAddress as the only default
     * address; deleteFlag false lets the toast follow the edit or add mode.
     */
    private fun setAsDefaultAddress() {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)

        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog(-1, R.string.error_no_internet_connection).show(activity)
            return
        }

        val request = buildUpdateRequest()

        progressDialog = ProgressDialog.show(activity, null, getString(R.string.my_account_updating))

        try {
            submitAddressUpdate(request, false)
        } catch (e: Exception) {
            Log.e("MyLA311App", "App is in background, can not start execution UserAccountUpdate - MyAccountServiceAddress.", e)
        }
    }

    /**
     * Passes the repository call to single with three lambdas. The first is empty. The second
     * dismisses the progress dialog, shows a toast and finishes the activity. The third dismisses
     * the dialog and shows an error dialog keyed by the returned status code, with a general
     * update message as the default.
     */
    private fun submitAddressUpdate(request: ContactSpecificUpsertRequest, deleteFlag: Boolean) {
        single({ userAccountUpdateRepository.updateProfile(request) }, {}, {
            this@EditServiceAddressFragment.progressDialog?.dismiss()
            // The toast is picked in order, delete first, then edit, then add, so a delete made in
            // edit mode still shows the delete message.
            if (deleteFlag) {
                Toast.makeText(activity, getString(R.string.my_account_update_address_service_address_delete_success), Toast.LENGTH_LONG).show()
            } else if (editSRAddress) {
                Toast.makeText(activity, getString(R.string.my_account_update_address_service_address_update_success), Toast.LENGTH_LONG).show()
            } else if (addSRAddress) {
                Toast.makeText(activity, getString(R.string.my_account_update_address_service_address_added_success), Toast.LENGTH_LONG).show()
            }

            this@EditServiceAddressFragment.finishWithResult()
        }, {
            this@EditServiceAddressFragment.progressDialog?.dismiss()
            val errorResult = ErrorDialogBuilder(activity)
            errorResult.setErrorCode(it.status.statusCode)
            errorResult.setDefaults(-1, R.string.my_account_error_account_update_general)
            errorResult.show()
        })
    }

    /**
     * Checks fields top to bottom and stops at the first failure, focusing that field and setting
     * its error, while fields that passed have their error cleared. Trimming drops spaces and
     * control characters at both ends. Fraction is optional, unit is checked even when blank, and
     * the zip format is checked only when USA is selected; otherwise any non-blank value passes.
     */
    private fun validateInputs(): Boolean {
        val streetName: String?
        val streetNumber: String?
        val cityName: String?

        streetNumber = editStreetNumber?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(streetNumber)) {
            editStreetNumber?.requestFocus()
            editStreetNumber?.error = getString(R.string.my_account_update_address_error_empty_street_number)
            return false
        } else {
            editStreetNumber?.error = null
        }

        val fraction = editFraction?.text?.toString()
        if (!StringUtils.isBlank(fraction) && !StringUtils.isValidFraction(fraction)) {
            editFraction?.requestFocus()
            editFraction?.error = getString(R.string.my_account_update_address_error_invalid_fraction)
            return false
        } else {
            editFraction?.error = null
        }

        streetName = editStreetName?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(streetName)) {
            editStreetName?.requestFocus()
            editStreetName?.error = getString(R.string.my_account_update_address_error_empty_street_name)
            return false
        } else if (!StringUtils.isValidStreetName(streetName)) {
            editStreetName?.requestFocus()
            editStreetName?.error = getString(R.string.my_account_update_address_error_invalid_street_name)
            return false
        } else {
            editStreetName?.error = null
        }

        val unitNumber = editUnit?.text?.toString()
        if (!StringUtils.isValidUnit(unitNumber)) {
            editUnit?.requestFocus()
            editUnit?.error = getString(R.string.my_account_update_address_error_invalid_unit)
            return false
        } else {
            editUnit?.error = null
        }

        cityName = editCity?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(cityName)) {
            editCity?.requestFocus()
            editCity?.error = getString(R.string.my_account_update_address_error_empty_city_name)
            return false
        } else if (!StringUtils.isValidCityName(cityName)) {
            editCity?.requestFocus()
            editCity?.error = getString(R.string.my_account_update_address_error_invalid_city_name)
            return false
        } else {
            editCity?.error = null
        }

        val zipCode = editZipCode?.text?.toString()?.trim { it <= ' ' }
        if (StringUtils.isBlank(zipCode)) {
            editZipCode?.requestFocus()
            editZipCode?.error = getString(R.string.my_account_update_address_error_empty_zip_code)
            return false
        }

        spinnerCountry?.selectedItemPosition?.also { positionCountry ->
            if (positionCountry != -1 && allCountryNames?.get(positionCountry)?.countryName == "USA") {
                if (!StringUtils.isValidZipCode(zipCode)) {
                    editZipCode?.requestFocus()
                    editZipCode?.error = getString(R.string.my_account_update_address_error_invalid_zip_code)
                    return false
                }
            }
        }

        // The zip code error is cleared only after both the blank check and the format check pass.
        editZipCode?.error = null

        return true
    }

    /**
     * Cuts the current text to its first five characters, so 900121234 becomes 90012, then
     * installs a five character filter that replaces any earlier filter, including the
     * length_zip_code one.
     */
    private fun limitZipCodeLength() {
        val zipCodeLengthString = editZipCode?.text?.length
        if (zipCodeLengthString != null && zipCodeLengthString > 5) {
            // Truncate the text to the first 5 characters
            editZipCode?.setText(editZipCode?.text?.subSequence(0, 5))
        }
        val filterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
        editZipCode?.filters = filterArray
    }

    companion object
}
