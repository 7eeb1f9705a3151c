/*
 * Lets a user write a feedback comment on a service request and either tie it to an existing SR
 * number checked against the server or pick a service request type from a spinner, then hands the
 * updated request wrapper back to the calling activity. onViewCreated reads the wrapper from the
 * arguments or saved state, wires the views, fills the type list and, on a fresh start, restores
 * any earlier feedback note. onSaveInstanceState and onViewStateRestored carry the input state
 * across recreation. The SR number path goes through validateSrNumberInput and a networked lookup
 * whose handlers get this fragment, while srNumberValidated and matchingValidationItem hold the
 * shared result. Done runs validateInputs, then saveFeedback, then finishWithResult, in that
 * order.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat

import com.LA.MyLA311.R
import com.ralvitia.networklib.network.rx.single

import java.util.concurrent.atomic.AtomicReference

import org.dalrovio.myla311.dao.ServiceRequestTypeDao
import org.dalrovio.myla311.model.ServiceRequestSummary
import org.dalrovio.myla311.model.SrNumberEntry
import org.dalrovio.myla311.model.SrNumberUpdate
import org.dalrovio.myla311.model2.ServiceRequestType
import org.dalrovio.myla311.servicerequest.Department
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.AssignmentRequest
import org.dalrovio.myla311.complaints.ServiceRequestNote
import org.dalrovio.myla311.complaints.ServiceRequestNotes
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.remotedatasource.SrDetailsDataSource
import org.dalrovio.myla311.repository.SrNumberDetailsRepository
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.ListUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.SimpleTextWatcher
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.SpinnerTextView

import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode

/**
 * Acts as the click listener for both the Done and Validate buttons, and routes them by view id in
 * onClick.
 */
class FeedbackDetailsFragment : NavigationDrawerFragment, View.OnClickListener {

    constructor() : super()

    // Wrapper object that holds the main incoming model param.
    private var wrapper: RequestWrapper<AssignmentRequest>? = null

    /**
     * Created from the wrapper in onViewCreated; saveFeedback uses it to push the edited request
     * and the new feedback note.
     */
    private var helper: FormFieldPresenter<AssignmentRequest>? = null

    /**
     * Backs the service type spinner. It is created empty in setupServiceTypeSpinner and filled by
     * populateServiceTypeAdapter, so it stays null if no context was available.
     */
    private var adapterSRTypes: ArrayAdapter<ServiceRequestType>? = null
    /**
     * Kept so that restoreFeedbackState can map a saved type id back to a spinner position.
     */
    private var serviceRequestTypeList: MutableList<ServiceRequestType>? = null
    private var spinnerServiceTypes: SpinnerTextView? = null
    /**
     * Holds the SR summary the feedback is tied to. It comes either from the validation lookup or
     * is rebuilt from the saved note and wrapper, and saveFeedback copies its owner, number and
     * assignTo into the request.
     */
    internal var matchingValidationItem: ServiceRequestSummary? = null
    private var linearValidateSRNumber: LinearLayout? = null
    internal var textRemainingCommentCharacters: TextView? = null
    private var switchHasSRNumber: SwitchCompat? = null
    private var btnValidateSRNumber: Button? = null
    /**
     * True only while a checked SR number is on screen. It decides whether the Validate button
     * validates or resets, and whether Done may proceed on the SR number path.
     */
    private var srNumberValidated: Boolean = false
    internal var editSRNumber: EditText? = null
    private var editFeedback: EditText? = null
    private var textValidatedSRNumber: TextView? = null
    private var textValidatedSRNumberDetails: TextView? = null
    /**
     * Maximum comment length, read from an integer resource in onViewCreated and used by the
     * remaining-characters counter.
     */
    internal var feedbackCharacterLength: Int = 0

    /**
     * Builds a single Feedback note and rewrites the request's routing fields. The SR number path
     * copies them from matchingValidationItem, and the type path derives them from the spinner
     * choice. Only called after validateInputs passes.
     */
    private fun saveFeedback() {
        // add a feedback comment
        val feedback = ServiceRequestNote().apply {
            commentType = "Feedback"
        }
        if (switchHasSRNumber?.isChecked == true) {
            // The Y/N flag is what restoreFeedbackState later reads back to decide which of the
            // two paths to restore.
            feedback.setSRNoAvailable("Y")
            feedback.feedbackSRType = matchingValidationItem?.srType
            feedback.comment = editFeedback?.text.toString()
            // Top-level request changes for Feedback based on SR Number checker/validator
            wrapper?.serviceRequest?.owner = matchingValidationItem?.owner
            wrapper?.serviceRequest?.parentSRNumber = matchingValidationItem?.srNumber
            wrapper?.serviceRequest?.assignToValue = matchingValidationItem?.assignTo
            helper?.onFieldSubmitted(wrapper, null)
        } else {
            // this is a regular feedback comment with predefined Service Request Type
            feedback.setSRNoAvailable("N")
            feedback.comment = editFeedback?.text.toString()
            // validateInputs has already rejected position -1 on this path, so a selected item is
            // expected here.
            val serviceRequestType: ServiceRequestType = spinnerServiceTypes?.selectedItem as ServiceRequestType
            feedback.feedbackSRType = serviceRequestType.serviceRequestId
            // Top-level request changes for Regular feedback type
            wrapper?.serviceRequest?.owner = serviceRequestType.department
            // A type-based feedback has no parent request, so any parent number left by an earlier
            // SR number choice is cleared.
            wrapper?.serviceRequest?.parentSRNumber = ""
            // Only the LASAN department gets a fixed assignee; every other department gets an
            // empty assignTo, which also clears any value left from the SR number path.
            if (wrapper?.serviceRequest?.owner == Department.LASAN) {
                wrapper?.serviceRequest?.assignToValue = "Care Review Group"
            } else {
                wrapper?.serviceRequest?.assignToValue = ""
            }
            helper?.onFieldSubmitted(wrapper, null)
        }
        val list = ServiceRequestNotes()
        list.addServiceRequestNote(feedback)

        // Runs after onFieldSubmitted so the note list is bound to the wrapper whose owner and
        // assignTo fields were just updated.
        helper?.bindModel(wrapper, list)
    }

    /**
     * The list is rebuilt from the DAO each time and the adapter is cleared first, so calling this
     * again replaces the entries instead of duplicating them.
     */
    private fun populateServiceTypeAdapter() {
        serviceRequestTypeList = buildServiceRequestTypeList()
        adapterSRTypes?.clear()
        // Add all service types from list
        if (serviceRequestTypeList != null) {
            adapterSRTypes?.addAll(serviceRequestTypeList!!)
        }
        // Notify that data changed so that it can be shown
        adapterSRTypes?.notifyDataSetChanged()
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it returns RESULT_OK with the wrapper
     * packed into the result intent and finishes the activity.
     */
    private fun finishWithResult() {
        val activity = getActivity() ?: return
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(Intent(), wrapper))
        ActivityCompat.finishAfterTransition(activity)
    }

    /**
     * Copies DAO rows into fresh ServiceRequestType objects and gives them ids 1..n in DAO order.
     * It sorts them with EntryComparator and then appends a "None of the above" entry under the
     * ITA department. For example, three rows get ids 1, 2 and 3, and the appended entry gets id
     * 4. With a null or empty DAO result the list holds only that entry, with id 1.
     */
    private fun buildServiceRequestTypeList(): MutableList<ServiceRequestType> {
        val types = ServiceRequestTypeDao().findAll()
        var count = 1.toLong()
        val list = ArrayList<ServiceRequestType>()
        types?.forEach {
            list.add(ServiceRequestType().apply {
                setId(count ++)
                serviceRequestId = it.serviceRequestId.asString
                serviceRequestName = it.serviceRequestName
                department = it.department
            })
        }
        // The extra entry is added after sorting, so it always stays at the end of the spinner
        // whatever the comparator does.
        val sortedList = list.sortedWith(EntryComparator()).toMutableList()
        sortedList.add(
            ServiceRequestType().apply {
                // count was post-incremented for every row, so it already holds n + 1 here.
                setId(count)
                serviceRequestId = "None of the above"
                serviceRequestName = getString(R.string.text_label_none_of_the_above)
                department = Department.ITA
            }
        )
        return sortedList
    }

    //Handles click for 'Done' button.
    private fun handleDoneClick(){
        // The analytics event fires on every Done tap, even when validation then fails.
        getActivity()?.apply{
            val properties: HashMap<String, Any>? = null
            AnalyticsUtils.fireEvent(this, "sr_details_done_button", properties)
        }
        if (validateInputs()){
            saveFeedback()
            finishWithResult()
        }
    }

    /**
     * Shows the validated number and its details in place of the input box. It sets
     * srNumberValidated, so the next Validate tap goes to resetSrNumberInput instead of another
     * lookup.
     */
    internal fun showValidatedSrNumber() {
        srNumberValidated = true
        val textDetails = getString(R.string.sr_details_feedback_validate_sr_number_details,
            matchingValidationItem?.srType,
            matchingValidationItem?.srNumber)
        textValidatedSRNumber?.text = matchingValidationItem?.srNumber
        textValidatedSRNumberDetails?.text = textDetails
        editSRNumber?.visibility = View.GONE
        textValidatedSRNumber?.visibility = View.VISIBLE
        textValidatedSRNumberDetails?.visibility = View.VISIBLE
        btnValidateSRNumber?.setText(R.string.sr_details_feedback_btn_change_sr_number)
    }

    /**
     * Both directions first call showSrNumberInput, so toggling the switch always drops any
     * validated number. Turning it on swaps the type spinner for the SR number section, and
     * turning it off resets the spinner to its title.
     */
    private fun onSrNumberSwitchChanged(id: Int, isChecked: Boolean) {
        when(id) {
            R.id.switchHasSRNumber -> {
                showSrNumberInput()
                if (isChecked) {
                    spinnerServiceTypes?.visibility = View.GONE
                    linearValidateSRNumber?.visibility = View.VISIBLE
                }
                // If unchecked, hide SR number input
                else {
                    linearValidateSRNumber?.visibility = View.GONE
                    spinnerServiceTypes?.resetSelection()
                    spinnerServiceTypes?.setTitle(getString(R.string.sr_details_feedback_title_spinner_service_types))
                    spinnerServiceTypes?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Clears the validated state and any error on the input box, and restores the Validate label.
     * Callers that restore a validated number must therefore run it before showValidatedSrNumber,
     * not after.
     */
    private fun showSrNumberInput() {
        srNumberValidated = false
        textValidatedSRNumber?.visibility = View.GONE
        textValidatedSRNumberDetails?.visibility = View.GONE
        editSRNumber?.setText("")
        editSRNumber?.error = null
        editSRNumber?.visibility = View.VISIBLE
        btnValidateSRNumber?.setText(R.string.sr_details_feedback_btn_validate_sr_number)
    }

    /**
     * Rejects blank input before formatting, which guarantees formatSrNumber gets at least one
     * character. The number is formatted before validation, and only a number that passes the
     * format check is sent to the server.
     */
    private fun validateSrNumberInput() {
        // Get SR number
        var srNumber = editSRNumber?.text.toString()

        // Validate SR number
        if (StringUtils.isBlank(srNumber)) {
            editSRNumber?.error = getString(R.string.sr_details_feedback_error_enter_sr_number)
            return
        }
        srNumber = formatSrNumber(srNumber)
        if (!StringUtils.isValidServiceRequestNumber(srNumber)) {
            editSRNumber?.error = getString(R.string.sr_details_feedback_error_enter_valid_sr_number)
        } else {
            KeyboardUtils.hideKeyboard(editSRNumber)
            submitSrNumberValidation(srNumber)
        }
    }

    /**
     * Inserts a hyphen after the first character when the text has none, and leaves text that
     * already contains a hyphen unchanged. For example, "1234567890" becomes "1-234567890". A
     * zero-length string would make substring throw, but the callers here reject blank input
     * first.
     */
    internal fun formatSrNumber(sr: String): String {
        var srNumberText = sr
        // First, check if the string contains a hyphen
        if (!srNumberText.contains("-")) {
            // Insert a hyphen after the first character
            val first = srNumberText.substring(0,1)
            val rest = srNumberText.substring(1, srNumberText.length)
            srNumberText = "$first-$rest"
        }
        return srNumberText
    }

    /**
     * Runs when Validate is tapped while a number is already validated. It clears the shown number
     * and its details and returns to an empty input box, but keeps matchingValidationItem until a
     * new lookup replaces it.
     */
    private fun resetSrNumberInput() {
        srNumberValidated = false
        textValidatedSRNumber?.text = ""
        textValidatedSRNumber?.visibility = View.GONE
        textValidatedSRNumberDetails?.text = ""
        textValidatedSRNumberDetails?.visibility = View.GONE
        editSRNumber?.setText("")
        editSRNumber?.visibility = View.VISIBLE
        btnValidateSRNumber?.setText(R.string.sr_details_feedback_btn_validate_sr_number)
    }

    //Restores Feedback Comment and SR Type Spinner
    private fun restoreFeedbackState(feedbackNote: ServiceRequestNote){

        //Restore comment field
        editFeedback?.setText(feedbackNote.comment)

        //Check if the user initially selected an SR Number from the UI
        if(feedbackNote.isSRNoAvailable()== true){
            // Setting the switch fires onSrNumberSwitchChanged, which clears the SR input. That is
            // why it is set before showValidatedSrNumber runs below.
            switchHasSRNumber?.isChecked = true

            // The type comes from the saved note; the number, owner and assignTo come from the
            // wrapper's request.
            matchingValidationItem = ServiceRequestSummary()
            matchingValidationItem?.srType = feedbackNote.feedbackSRType
            matchingValidationItem?.owner = wrapper?.serviceRequest?.owner
            matchingValidationItem?.assignTo = wrapper?.serviceRequest?.assignToValue

            matchingValidationItem?.srNumber = wrapper?.serviceRequest?.parentSRNumber

            showValidatedSrNumber()

            //Restore the selected service type spinner item
        }else{
            // Finds the entry whose serviceRequestId equals the saved feedbackSRType, the same id
            // saveFeedback stored from the spinner item, so the earlier choice maps back to its
            // position.
            val selectedPositionRegularType: Int = ListUtils.indexOf<ServiceRequestType, String?>(
                serviceRequestTypeList,
                feedbackNote.feedbackSRType
            ) { serviceRequestType, selectedItem -> serviceRequestType.serviceRequestId == selectedItem }
            spinnerServiceTypes?.selectedItemPosition = selectedPositionRegularType
        }
    }

    /**
     * Creates an empty adapter and attaches it to the spinner. This must run before
     * populateServiceTypeAdapter, which only fills an existing adapter.
     */
    private fun setupServiceTypeSpinner() {
        val activity = getContext()
        activity?.let {
            val adapter = DialogItemAdapter(ArrayList<ServiceRequestType>(), it)
            adapterSRTypes = adapter
            spinnerServiceTypes?.adapter = adapter
        }
    }

    // check if it is a valid input
    private fun validateInputs(): Boolean {
        // Get Feedback comment text
        if (editFeedback?.text.toString().trim { it <= ' ' }.isEmpty()) {
            Toast.makeText(getActivity(), R.string.sr_details_feedback_error_enter_description, Toast.LENGTH_LONG).show()
            return false
        }

        // Typed text that was never validated is not enough. The user must complete the lookup so
        // that matchingValidationItem is set before saveFeedback reads it.
        if (switchHasSRNumber != null && switchHasSRNumber!!.isChecked) {
            // If SR number not validated yet
            if (!srNumberValidated) {

                // Get the text that has been entered in edittext for SR number
                val srNumber = editSRNumber?.text.toString()

                // If srNumber.length() == 0 it means that the user intentionally left the edittext
                // blank and then by clicking on done button checked for blank so we show the error
                if (srNumber.trim { it <= ' ' }.isEmpty()) {
                    editSRNumber?.error = getString(R.string.sr_details_feedback_error_enter_sr_number)
                } else {
                    // This user entered a sr number in the edit box, but obviously didn't click
                    // the validate button
                    Toast.makeText(getActivity(), R.string.sr_details_feedback_error_validate_sr_number, Toast.LENGTH_LONG).show()
                }
                return false
            }
        } else {
            // No Item selected in spinner
            if (spinnerServiceTypes?.selectedItemPosition == -1) {
                Toast.makeText(getActivity(), R.string.sr_details_feedback_error_select_sr_type, Toast.LENGTH_LONG).show()
                return false
            }
        }
        return true
    }

    /**
     * Checks connectivity before any request. The AtomicReference is shared by the progress
     * callback, which stores the dialog, and by the result and error handlers, which dismiss it.
     */
    private fun submitSrNumberValidation(srNumber: String) {
        // Network request
        if (!NetworkUtils.isConnected(getActivity())) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(getActivity())
            return
        }

        val client = SrNumberUpdate().apply {
            this.setSrNumber(srNumber)
        }

        val entry = SrNumberEntry()
        entry.setSrNumber(srNumber)

        // Empty until the progress callback puts a dialog in it, so get() may return null and the
        // dismiss call is guarded.
        val progress = AtomicReference<ProgressDialog?>()

        val repository = SrNumberDetailsRepository(SrDetailsDataSource())
        single(
            ValidationResultProvider(repository, entry),
            SrNumberValidationProgress(progress, this),
            SrValidationHandler(progress, this)
        ) {
            // The error dialog is shown only when isAdded() holds, after the progress dialog is
            // dismissed.
            if (isAdded()) {
                progress.get()?.dismiss()

                val builder = ErrorDialogBuilder(getActivity())
                builder.setErrorCode(it.status.statusCode)
                builder.setDefaults(-1, R.string.sr_details_feedback_error_not_able_validate_sr_no)
                builder.show()
            }
        }
    }

    companion object {

        /**
         * Opens the popular city services screen in the auxiliary drawer activity with an empty
         * keyword, clearing activities above it on the back stack.
         */
        private fun openSearchScreen(fragment: FeedbackDetailsFragment, post: View) {
            val args = Bundle()
            args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
            val context = fragment.getContext()
            val intent = context?.let { AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(it)
                .withArguments(args)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                .build() }
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            fragment.startActivity(intent)
        }

        /**
         * Forwards the switch's view id, so onSrNumberSwitchChanged acts only when the id is
         * switchHasSRNumber.
         */
        private fun dispatchSwitchChange(fragment: FeedbackDetailsFragment, button: CompoundButton, isChecked: Boolean) {
            fragment.onSrNumberSwitchChanged(button.id, isChecked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback_details, container, false)
    }

    override fun onResume() {
        super.onResume()
        getActivity()?.apply {
            // Logs the screen view with the name of the wrapper's request type, which may be null
            // if no wrapper was loaded.
            val log = getString(R.string.fragment_feedback_details, wrapper?.serviceRequestType?.serviceRequestName)
            AnalyticsUtils.printLog(log, this)
        }
    }

    /**
     * Saves only the state of the active path. With the switch on it saves either the validated
     * summary or the unvalidated text; with it off it saves the spinner position.
     * onViewStateRestored reads the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Store comments
        outState.putString("COMMENT", editFeedback?.text.toString())

        // store has SR number state
        if (switchHasSRNumber != null && switchHasSRNumber!!.isChecked) {
            outState.putBoolean("HAS_SR_NUMBER", true)
            // Store validation state for SR number if valid was found
            if (srNumberValidated) {
                outState.putBoolean("SR_NO_VALIDATED", true)
                // The whole summary is stored so that restoring can show the validated number
                // without another network lookup.
                outState.putSerializable("VALIDATED_SR_NUMBER_DETAILS", matchingValidationItem)
            }
            // Invalid, so store the value of SR number for editing
            else {
                outState.putString("SR_NO_TO_VALIDATE", editSRNumber?.text.toString())
            }
        } else {
            // store selected SR type state
            if (spinnerServiceTypes != null) {
                outState.putInt("SELECTED_SR_TYPE_INDEX", spinnerServiceTypes!!.selectedItemPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The wrapper is read first because the helper, the toolbar config and the restore logic
        // below all depend on it.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)

        val res = resources
        feedbackCharacterLength = res.getInteger(R.integer.sr_details_feedback_feedback_length)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        helper?.applyConfig(wrapper, this)

        // Setup SR Search Btn
        val srSearchBtn = view.findViewById<View>(R.id.btnSearch)
        srSearchBtn.visibility = View.VISIBLE
        srSearchBtn.setOnClickListener { openSearchScreen(this, it) }

        // Used to toggle SR number input fields, text views for validated SR number
        linearValidateSRNumber = view.findViewById<View>(R.id.linearValidateSRNumber) as LinearLayout

        // Setup character counter
        textRemainingCommentCharacters = view.findViewById<View>(R.id.textRemainingCommentCharacters) as TextView
        // Starts the counter at the full length; the watcher below switches it to the remaining
        // count as the user types.
        textRemainingCommentCharacters?.text = getString(R.string.text_label_max_750_chars, feedbackCharacterLength)

        textValidatedSRNumber = view.findViewById<View>(R.id.textValidatedSRNumber) as TextView
        textValidatedSRNumberDetails = view.findViewById<View>(R.id.textValidatedSRNumberDetails) as TextView
        editSRNumber = view.findViewById<View>(R.id.editSRNumber) as EditText

        editFeedback = view.findViewById<View>(R.id.editFeedback) as EditText
        editFeedback?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Can go negative if the text exceeds the configured length. For example, with a
                // length of 500 and 520 characters typed, it shows -20.
                val remaining = feedbackCharacterLength - text.length
                textRemainingCommentCharacters?.text = getString(R.string.text_label_max_750_chars, remaining.toString())
            }
        })

        switchHasSRNumber = view.findViewById<View>(R.id.switchHasSRNumber) as SwitchCompat
        // Listener is attached before any restore, so setting the switch during a restore also
        // runs onSrNumberSwitchChanged.
        switchHasSRNumber?.setOnCheckedChangeListener { button, isChecked -> dispatchSwitchChange(this, button, isChecked) }

        // Setup Spinner for service request types
        spinnerServiceTypes = view.findViewById<View>(R.id.spinnerServiceTypes) as SpinnerTextView

        btnValidateSRNumber = view.findViewById<View>(R.id.btnValidateSRNumber) as Button
        btnValidateSRNumber?.setOnClickListener(this)

        val btnDone = view.findViewById<View>(R.id.btnDone) as Button
        btnDone.setOnClickListener(this)

        // Setup spinner
        setupServiceTypeSpinner()

        // populate service spinner
        populateServiceTypeAdapter()

        // A fresh start restores from the feedback note already on the wrapper; after recreation,
        // onViewStateRestored restores from the saved bundle instead.
        if(savedInstanceState == null){
            val feedback = wrapper?.serviceRequest?.serviceRequestNotesList?.findNoteByCommentType("Feedback")
            if(feedback != null){
                restoreFeedbackState(feedback)
            }
        }
    }

    /**
     * Runs after onViewCreated, so the spinner adapter is already filled when a saved position is
     * applied. With no bundle there is nothing to restore.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) {
            return
        }
        editFeedback?.setText(savedInstanceState.getString("COMMENT", ""))
        if (savedInstanceState.getBoolean("HAS_SR_NUMBER", false)) {
            // Set before the SR text is restored, because the switch listener clears the input box
            // and would otherwise erase it.
            switchHasSRNumber?.isChecked = true

            if (savedInstanceState.getBoolean("SR_NO_VALIDATED", false)) {
                matchingValidationItem =
                    savedInstanceState.getSerializable("VALIDATED_SR_NUMBER_DETAILS") as ServiceRequestSummary
                showValidatedSrNumber()
            } else {
                editSRNumber?.setText(savedInstanceState.getString("SR_NO_TO_VALIDATE", ""))
            }
        } else {
            val selectedPos = savedInstanceState.getInt("SELECTED_SR_TYPE_INDEX", -1)
            // -1 is the default both for a missing key and for a spinner with nothing selected, so
            // either case leaves the spinner at its title.
            if (selectedPos != -1) {
                spinnerServiceTypes?.selectedItemPosition = selectedPos
            }
        }
    }

    override fun onClick(v: View) {
        val id: Int = v.id

        when(id){
            R.id.btnDone -> {
                handleDoneClick()
            }
            R.id.btnValidateSRNumber -> {
                // Validate SR number
                if (!srNumberValidated) {
                    validateSrNumberInput()
                }
                // Reset to enter another number
                else {
                    resetSrNumberInput()
                }
            }
        }
    }

    /**
     * Reports every click as handled. The sub navigation button opens the drawer, the main
     * navigation button acts as Back, and any other view is swallowed.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnSubNavigation -> {
                navigationHost.openDrawer()
                return true
            }
            R.id.btnMainNavigation -> {
                val activity = getActivity()
                activity?.onBackPressed()
                return true
            }
            else -> {
                return true
            }
        }
    }
}
