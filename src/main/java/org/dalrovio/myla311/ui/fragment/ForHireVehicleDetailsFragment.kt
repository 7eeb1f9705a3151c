/*
 * Runs the details form for a for-hire vehicle complaint and returns the filled service request to
 * the calling activity. onViewCreated reads the request wrapper from the arguments or saved state,
 * wires the buttons and spinners, and fills the three spinners from their DAOs. If there is no
 * saved state it binds the form from the request's first vehicle item; otherwise onActivityCreated
 * restores it from the Bundle written by onSaveInstanceState. The date and time pickers report
 * back through onDateSelected and onTimeSelected, which keep selectedDate and selectedTime in step
 * with the button labels and reject a date and time later than the current minute. "Done"
 * validates the form, builds a one-item vehicle list, binds it into the wrapper, sets the issue
 * type and finishes with RESULT_OK.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import com.LA.MyLA311.R
import com.google.android.material.snackbar.Snackbar
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.welmelio.android.support.widget.SnackbarHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.dao.ForHireVehicleTypeDao
import org.dalrovio.myla311.dao.PotentialViolationTypeDao
import org.dalrovio.myla311.dao.TaxicabCompanyNameDao
import org.dalrovio.myla311.model2.LabelItem
import org.dalrovio.myla311.model2.IdentifiedItem
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.ForHireVehicleRequest
import org.dalrovio.myla311.complaints.ForHireVehicle
import org.dalrovio.myla311.complaints.ForHireVehicleList
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.dialog.DatePickerFragment
import org.dalrovio.myla311.dialog.TimePickerFragment
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.SpinnerTextView

class ForHireVehicleDetailsFragment : NavigationDrawerFragment(), DatePickerFragment.DatePickerListener {

    /**
     * The service request being edited, read in onViewCreated and returned in the result Intent by
     * finishWithResult.
     */
    private var wrapper: RequestWrapper<ForHireVehicleRequest>? = null
    /**
     * Built from the wrapper in onViewCreated; collectFormData hands it the new vehicle list
     * together with the wrapper.
     */
    private var helper: FormFieldPresenter<ForHireVehicleRequest>? = null
    /**
     * Kept in the same order as the vehicle type adapter, so collectFormData can turn the
     * spinner's selected position straight into an item from this list.
     */
    private var vehicleTypeList: List<LabelItem>? = null
    private var adapterPotentialViolationType: ArrayAdapter<IdentifiedItem>? = null
    private var adapterCompanyName: ArrayAdapter<IdentifiedItem>? = null
    /**
     * Date and time last picked or restored, kept apart from the button text so the pickers can
     * check the pair with isValidDateTime.
     */
    private var selectedDate: String? = null
    private var selectedTime: String? = null

    /**
     * Displays a date picker for the user to choose a date.
     */
    private fun showDatePicker() {
        val datePickerDialog = DatePickerFragment()
        datePickerDialog.setListener(this)
        // With no fragment manager the dialog is not shown and the click does nothing.
        fragmentManager?.let { fm -> datePickerDialog.show(fm, "Date Picker") }
    }

    /**
     * Displays a time picker for the user to choose a time.
     */
    private fun showTimePicker() {
        val timePickerDialog = TimePickerFragment()
        timePickerDialog.setListener(this)
        fragmentManager?.let { fm -> timePickerDialog.show(fm, "Time Picker") }
    }

    /**
     * "Done" button clicked
     */
    private fun onSubmitClicked() {
        activity?.let { ac ->
            AnalyticsUtils.fireEvent(ac, "sr_details_done_button", null)
        }

        // Validation must come first: collectFormData casts the selected spinner items without
        // null checks, and validateForm rejects any spinner left without a selection.
        if (validateForm()) {
            collectFormData()
            finishWithResult()
        }
    }

    /**
     * Display the form text entry for a company name, if "Other" is chosen.
     */
    private fun toggleOtherCompanyField(item: IdentifiedItem?) {
        // Only the item whose itemId is "Other" shows the free-text field; any other item, or
        // null, hides it again.
        if (item?.itemId == "Other") {
            view?.findViewById<LinearLayout>(R.id.layoutOtherCompanyName)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.layoutOtherCompanyName)?.visibility = View.GONE
        }
    }

    /**
     * Calls the date picker dialog.
     */
    private fun onDateButtonClick(view: View) {
        showDatePicker()
    }

    /**
     * Calls to Time picker dialog.
     */
    private fun onTimeButtonClick(view: View) {
        showTimePicker()
    }

    /**
     * Submit details.
     */
    private fun onSubmitButtonClick(view: View) {
        onSubmitClicked()
    }

    /**
     * Binds the company name object.
     * @param obj the model object to represent
     */
    private fun bindCompanyName(obj: ForHireVehicle?) {
        val companyName = obj?.taxicabCompanyName
        val spCompanyName = view?.findViewById<SpinnerTextView>(R.id.spinnerCompanyName)

        // Picks the spinner entry whose itemId equals the stored company name; if none matches,
        // the selection is left as it was.
        spCompanyName?.selectMatchingItem(companyName) { item: IdentifiedItem?, result: String? ->
                item?.itemId == result
            }

        // The free-text field is filled and shown only for "Other", the same rule
        // toggleOtherCompanyField applies when the user picks an item.
        if (companyName == "Other") {
            val otherCompanyName = obj?.otherTaxicabCompanyName
            val txtOtherCompanyName = view?.findViewById<EditText>(R.id.editOtherCompanyName)
            txtOtherCompanyName?.setText(otherCompanyName)
            view?.findViewById<LinearLayout>(R.id.layoutOtherCompanyName)?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the issue date time object.
     * @param obj the model object to represent
     */
    private fun bindDateTime(obj: ForHireVehicle?) {
        val dateTime = obj?.dateAndTimeOfIssue

        // Assumes a 10-character date, one separator and then the time. Example: "06/01/2024
        // 02:05:00" gives "02:05:00" here, which is reformatted below to "02:05 AM" for the time
        // button.
        var value = dateTime?.substring(11)
        val sdf = SimpleDateFormat("hh:mm:ss", Locale.US)
        try {
            val dt = sdf.parse(value.toString())
            if (dt != null) {
                value = SimpleDateFormat("hh:mm aaa", Locale.US).format(dt)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The first 10 characters are taken as the date; they become selectedDate and the date
        // button label.
        val datePart = dateTime?.substring(0, 10)
        selectedDate = datePart
        selectedTime = value

        val btnDate = view?.findViewById<Button>(R.id.btnDate)
        btnDate!!.text = dateTime?.substring(0,10)
        val btnTime = view?.findViewById<Button>(R.id.btnTime)
        btnTime!!.text = value
    }

    /**
     * Binds the violation infraction issue type object.
     * @param obj the model object to represent
     */
    private fun bindViolationType(obj: ForHireVehicle?) {
        val violationInfractionIssueType = obj?.violationInfractionIssueType
        val spViolationType = view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)
        spViolationType!!.selectMatchingItem(violationInfractionIssueType) { item: IdentifiedItem?, result: String? ->
                item?.itemId == result
            }
    }

    /**
     * Binds the vehicle id object.
     * @param obj the model object to represent
     */
    private fun bindVehicleId(obj: ForHireVehicle?) {
        val vehicleId = obj?.vehicleID
        val txtVehicleId = view?.findViewById<EditText>(R.id.editVehicleId)
        txtVehicleId?.setText(vehicleId)
    }

    /**
     * Binds the vehicle type object.
     * @param obj the model object to represent
     */
    private fun bindVehicleType(obj: ForHireVehicle?) {
        val vehicleType = obj?.vehicleType

        val spVehicleType = view?.findViewById<SpinnerTextView>(R.id.spinnerVehicleType)
        // Vehicle types are LabelItem rather than IdentifiedItem, so the matcher compares
        // LabelItem ids against the stored vehicle type.
        spVehicleType?.selectMatchingItem(vehicleType) { item: LabelItem, result: String? ->
                item.itemId == result
            }
        // The vehicle details section is revealed only when the stored type matched an entry, the
        // same effect as picking a type by hand.
        if (spVehicleType?.selectedItemPosition != Spinner.INVALID_POSITION) {
            view?.findViewById<LinearLayout>(R.id.layoutVehicleDetails)?.visibility = View.VISIBLE
        }
    }

    /**
     * Initialize spinners.
     */
    private fun setupSpinners() {
        // Must run before restoreFormFromReport and onActivityCreated, because both select entries
        // by position or id in these adapters.
        setupVehicleTypeSpinner()
        setupViolationTypeSpinner()
        setupCompanySpinner()
    }

    /**
     * Set up the spinner for violation type
     */
    private fun setupViolationTypeSpinner() {
        val violationTypeDao = PotentialViolationTypeDao()
        val data = violationTypeDao.findAll()
        // Without a context the adapter is not created and the spinner gets no entries.
        context?.let { ctx ->
            adapterPotentialViolationType = ListItemAdapter(data, ctx)
            val sp = view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)
            sp?.setAdapter(adapterPotentialViolationType)
        }
    }

    /**
     * Set up the spinner for company name
     */
    private fun setupCompanySpinner() {
        activity?.let {
            ac ->
                adapterCompanyName = ArrayAdapter<IdentifiedItem>(
                    ac,
                    R.layout.list_item_dialog_default,
                    R.id.textView
                )
                val sp = view?.findViewById<SpinnerTextView>(R.id.spinnerCompanyName)
                sp?.setAdapter(adapterCompanyName)
            }

        // The list is loaded even if no activity was available; the safe calls then leave it
        // unused.
        val companyNameDao = TaxicabCompanyNameDao()
        val data = companyNameDao.getAll()
        // Clearing before addAll replaces any earlier contents rather than appending duplicates.
        adapterCompanyName?.clear()
        adapterCompanyName?.addAll(data)
        adapterCompanyName?.notifyDataSetChanged()
    }

    /**
     * Set up the spinner for vehicle type
     */
    private fun setupVehicleTypeSpinner() {
        val vehicleTypeDao = ForHireVehicleTypeDao()
        vehicleTypeList = vehicleTypeDao.findAll()
        var adapter: ArrayAdapter<LabelItem>? = null
        activity?.let { ac ->
            adapter = ArrayAdapter<LabelItem>(
                ac,
                R.layout.list_item_dialog_default,
                R.id.textView
            )
        }
        // If the activity was null the adapter stays null and the spinner gets a null adapter,
        // while vehicleTypeList is still loaded.
        if (vehicleTypeList != null && adapter != null) {
            adapter!!.addAll(vehicleTypeList!!)
        }
        val sp = view?.findViewById<SpinnerTextView>(R.id.spinnerVehicleType)
        sp?.setAdapter(adapter)
    }

    /**
     * Checks fields in a fixed order: vehicle type, violation type, date, time, company name. It
     * stops at the first problem, shows one message and returns false; true means every check
     * passed.
     */
    private fun validateForm(): Boolean {
        //Vehicle spinner
        val positionVehicleSpinner = view?.findViewById<SpinnerTextView>(R.id.spinnerVehicleType)?.selectedItemPosition
        // A missing view gives null here rather than INVALID_POSITION, so that case is not
        // rejected by this check.
        if(positionVehicleSpinner == Spinner.INVALID_POSITION) {
            Toast.makeText(context, R.string.sr_details_for_hire_vehicle_error_select_vehicle_type, Toast.LENGTH_LONG)
                .show()
            return false
        }

        // Violation type
        val violationTypePosition = view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)?.selectedItemPosition ?: Spinner.INVALID_POSITION
        if (violationTypePosition == Spinner.INVALID_POSITION) {
            Toast.makeText(context, R.string.sr_details_for_hire_vehicle_error_select_violation_type, Toast.LENGTH_SHORT)
                .show()
            return false
        }

        // Date
        val date = view?.findViewById<Button>(R.id.btnDate)!!.text.toString().trim()
        // The button still shows its default label when no date has been picked, and
        // onSaveInstanceState and onActivityCreated carry that label through unchanged.
        if (date == getString(R.string.sr_details_report_water_waste_btn_date)) {
            Toast.makeText(context, R.string.sr_details_report_water_waste_error_select_date, Toast.LENGTH_SHORT).show()
            return false
        }

        // Time
        val time = view?.findViewById<Button>(R.id.btnTime)!!.text.toString().trim()
        // Same test for the time button; onDateSelected and onTimeSelected put the default label
        // back when they reject a time, which makes this check fail.
        if (time == getString(R.string.sr_details_report_water_waste_btn_time)) {
            Toast.makeText(context, R.string.sr_details_report_water_waste_error_select_time, Toast.LENGTH_SHORT).show()
            return false
        }

        //Company name spinner
        val positionCompanySpinner = view?.findViewById<SpinnerTextView>(R.id.spinnerCompanyName)?.selectedItemPosition ?: Spinner.INVALID_POSITION
        if(positionCompanySpinner == Spinner.INVALID_POSITION) {
            Toast.makeText(context, R.string.sr_details_for_hire_vehicle_error_select_company_name, Toast.LENGTH_SHORT)
                .show()
            return false
        }
        else
        {
            //check if other is selected
            val companyName = adapterCompanyName?.getItem(positionCompanySpinner)
            // When "Other" is picked, a blank free-text name is reported as an error on the field
            // itself, and the field gets focus instead of a toast.
            if(companyName?.itemId == "Other") {
                val txtOtherCompanyName = view?.findViewById<AppCompatEditText>(R.id.editOtherCompanyName)
                val otherCompanyNameValue = txtOtherCompanyName?.text.toString().trim()
                if(otherCompanyNameValue.isEmpty()) {
                    view?.findViewById<EditText>(R.id.editOtherCompanyName)?.error =
                        context?.getString(R.string.sr_details_for_hire_vehicle_error_other_company_name)
                    view?.findViewById<EditText>(R.id.editOtherCompanyName)?.requestFocus()
                    return false
                }
            }
        }

        return true
    }

    /**
     * Builds one ForHireVehicle from the current widgets, wraps it in a one-item
     * ForHireVehicleList and passes it to the helper with the wrapper. It expects validateForm to
     * have passed first.
     */
    private fun collectFormData() {
        val obj = ForHireVehicle()

        obj.setType(ServiceRequestType.FOR_HIRE_VEHICLE.asString)

        //Vehicle spinner
        val vehicleType = vehicleTypeList?.get(
            view?.findViewById<SpinnerTextView>(R.id.spinnerVehicleType)!!.selectedItemPosition
        )?.itemId
        obj.vehicleType = vehicleType

        //Violation type
        val violationType = view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)?.selectedItem as IdentifiedItem
        obj.violationInfractionIssueType = violationType.itemId

        //Date time
        val date = view?.findViewById<Button>(R.id.btnDate)!!.text.toString().trim()
        var time = view?.findViewById<Button>(R.id.btnTime)!!.text.toString().trim()

        // Turns the 12-hour button text into 24-hour form. Example: "02:05 PM" becomes "14:05:00",
        // giving "06/01/2024 14:05:00" with the date. If parsing fails, the button text is used
        // unchanged.
        val sdf = SimpleDateFormat("hh:mm aaa", Locale.US)
        try {
            val dateObj = sdf.parse(time)
            if (dateObj != null) {
                time = SimpleDateFormat("HH:mm:ss", Locale.US).format(dateObj)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        obj.dateAndTimeOfIssue = "$date $time"

        //Company name spinner
        val companyName = view?.findViewById<SpinnerTextView>(R.id.spinnerCompanyName)?.selectedItem as IdentifiedItem
        obj.taxicabCompanyName = companyName.itemId

        //Other company name
        val otherCompanyName = view?.findViewById<AppCompatEditText>(R.id.editOtherCompanyName)?.text.toString().trim()
        obj.otherTaxicabCompanyName = otherCompanyName

        //Vehicle id
        val vehicleId = view?.findViewById<AppCompatEditText>(R.id.editVehicleId)?.text.toString().trim()
        obj.vehicleID = vehicleId

        val list = mutableListOf<ForHireVehicle>()
        list.add(obj)
        val vehicle = ForHireVehicleList()
        vehicle.forHireVehicleItemList = list

        helper?.bindModel(wrapper, vehicle)
    }

    private fun applyDefaultIssueType() {
        val request = wrapper?.getServiceRequest()
        val list = request?.forHireVehicleItemList?.forHireVehicleItemList
        if (!list.isNullOrEmpty()) {
            val obj = list[0]
            var type = obj.taxicabCompanyName
            if (type == "Other" || type == "I'm not sure") {
                type = "For-Hire Policy and Enforcement"
            }
            wrapper?.getServiceRequest()?.accelaFound = type
        }
    }

    ////////////////////////////////////////////////////////////////
    // Reported form
    ////////////////////////////////////////////////////////////////
    private fun restoreFormFromReport() {
        // Set up with pre-existing data.
        val request = wrapper?.getServiceRequest()
        // Only the first item of the list is used to fill the form; other items are ignored.
        val list = request?.forHireVehicleItemList?.forHireVehicleItemList
        if (!list.isNullOrEmpty()) {
            val item = list[0]
            if(item != null){
                // Each bind looks up its own views, so the order only matters in that spinners
                // must already have adapters from setupSpinners.
                bindVehicleType(item)
                bindViolationType(item)
                bindDateTime(item)
                bindCompanyName(item)
                bindVehicleId(item)
            }
        }
    }

    /**
     * If adding complaint data, pass back the result
     */
    private fun finishWithResult() {
        // Apply the issue type before finishing
        applyDefaultIssueType()

        // With no activity attached, no result is set and nothing finishes.
        activity?.let { ac ->
            ac.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(Intent(), wrapper))
            ActivityCompat.finishAfterTransition(ac)
        }
    }

    /**
     * Returns true if the given date and time are not later than the current minute.
     */
    private fun isValidDateTime(date: String?, time: String?): Boolean {
        // Example: date "06/01/2024" and time "02:05 PM" make "06/01/2024 02:05 PM", the form the
        // pattern below expects.
        val strDateTime = "$date $time"

        // The pattern holds minutes but no seconds (the time picker's "02:05 PM" form), so "now" is
        // cut to the current minute; a pick in the current minute then counts as equal, not later,
        // and stays valid. Example: at 14:05:40, "06/01/2024 02:05 PM" parses equal to now and passes.
        val formatter = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US)
        val nowDateTime = formatter.format(Calendar.getInstance().time)

        // On a ParseException the result stays false, so any text that doesn't fit the pattern,
        // such as a null time turned into "null", counts as invalid.
        var isValid = false
        try {
            val parsedDate = formatter.parse(strDateTime)
            if (parsedDate?.before(formatter.parse(nowDateTime)) == true || // date time is before now datetime
                formatter.parse(strDateTime) == formatter.parse(nowDateTime)) { // date time is now datetime
                isValid = true
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return isValid
    }

    ////////////////////////////////////////////////////////////////
    // Date Picker Listener
    ////////////////////////////////////////////////////////////////

    override fun onDateSelected(date: String?) {
        selectedDate = date
        // A date picked with no time yet is always accepted; the pair is checked only once both
        // are set. If the new date makes an earlier time lie in the future, the time is cleared
        // and the button shows its default label again.
        if (!StringUtils.isBlank(selectedTime) && !isValidDateTime(date, selectedTime)) {
            // Reset time to default
            view?.findViewById<Button>(R.id.btnTime)!!.text = getString(R.string.sr_details_report_water_waste_btn_time)
            // An empty string rather than null, so StringUtils.isBlank still treats the time as
            // unset.
            selectedTime = ""
            SnackbarHelper.makeFromResourceInFragment(this,R.string.sr_details_report_water_waste_error_select_valid_time,Snackbar.LENGTH_LONG)
                .setAction(R.string.common_ok){
                    SnackbarHelper.dismissCurrent()
                }
                .show()
        }
        // The date button shows the new date even when the time was just reset.
        view?.findViewById<Button>(R.id.btnDate)!!.text = selectedDate
        view?.findViewById<Button>(R.id.btnDate)!!.contentDescription = "selected date is $selectedDate"
    }

    override fun onTimeSelected(time: String?) {
        selectedTime = time

        // With no date yet, any time is accepted; onDateSelected checks it when a date arrives.
        if(StringUtils.isBlank(selectedDate)){
            view?.findViewById<Button>(R.id.btnTime)!!.text = selectedTime
        }
        else{
            // Example: picking "06:00 PM" for today's date at 14:05 is later than now, so it is
            // rejected. Note that selectedTime keeps the rejected value in that branch while the
            // button goes back to its default label.
            if(isValidDateTime(selectedDate, selectedTime)) {
                view?.findViewById<Button>(R.id.btnTime)!!.text = selectedTime
            }
            else {
                // Reset time to default
                view?.findViewById<Button>(R.id.btnTime)!!.text = getString(R.string.sr_details_report_water_waste_btn_time)
                SnackbarHelper.makeFromResourceInFragment(this,R.string.sr_details_report_water_waste_error_select_valid_time,Snackbar.LENGTH_LONG)
                    .setAction(R.string.common_ok){
                        SnackbarHelper.dismissCurrent()
                    }
                    .show()
            }
        }
        // The accessibility description uses selectedTime, whether or not the pick was accepted.
        view?.findViewById<Button>(R.id.btnTime)!!.contentDescription = "selected time is $selectedTime"
    }

    ////////////////////////////////////////////////////////////////
    // Lifecycle
    ////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_for_hire_vehicle_details, container, false)
    }

    /**
     * Saves spinner positions, button labels and text fields under fixed keys that
     * onActivityCreated reads back. The button labels may be the default placeholders, and they
     * are restored as they are.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save off selected values
        outState.putInt("SPINNER_FOR_HIRE_VEHICLE_TYPE_POSITION", view?.findViewById<SpinnerTextView>(R.id.spinnerVehicleType)!!.selectedItemPosition)
        outState.putInt("SPINNER_FOR_HIRE_VEHICLE_ISSUE_TYPE_POSITION", view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)!!.selectedItemPosition)
        val btnDate = view?.findViewById<Button>(R.id.btnDate)
        outState.putString("SELECTED_DATE", btnDate?.text.toString())
        val btnTime = view?.findViewById<Button>(R.id.btnTime)
        outState.putString("SELECTED_TIME", btnTime?.text.toString())
        outState.putInt("SPINNER_FOR_HIRE_VEHICLE_COMPANY_NAME_POSITION", view?.findViewById<SpinnerTextView>(R.id.spinnerCompanyName)!!.selectedItemPosition)
        val txtOtherCompanyName = view?.findViewById<AppCompatEditText>(R.id.editOtherCompanyName)
        outState.putString("EDIT_OTHER_COMPANY_NAME", txtOtherCompanyName?.text.toString())
        val txtVehicleId = view?.findViewById<AppCompatEditText>(R.id.editVehicleId)
        outState.putString("EDIT_VEHICLE_ID", txtVehicleId?.text.toString())
    }

    /**
     * The wrapper comes from the arguments or saved state, and the helper is built from it.
     * Listeners are attached before setupSpinners fills the adapters, and form data from the
     * report is bound only on a fresh start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get service request wrapper.
        wrapper = ServiceRequests.getWrapperFromBundle<ForHireVehicleRequest>(arguments, savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)

        // Set up from model
        helper?.applyConfig(wrapper, this)

        this.view?.findViewById<Button>(R.id.btnDate)?.setOnClickListener {
            v -> onDateButtonClick(v)
        }

        this.view?.findViewById<Button>(R.id.btnTime)?.setOnClickListener {
            v -> onTimeButtonClick(v)
        }

        this.view?.findViewById<Button>(R.id.btnDone)?.setOnClickListener {
            v -> onSubmitButtonClick(v)
        }

        // Picking any vehicle type reveals the details section; nothing hides it again.
        this.view?.findViewById<SpinnerTextView>(R.id.spinnerVehicleType)?.setOnItemClickListener {
            adapter: ListAdapter?, position: Int ->
                this.view?.findViewById<LinearLayout>(R.id.layoutVehicleDetails)?.visibility = View.VISIBLE
        }

        this.view?.findViewById<SpinnerTextView>(R.id.spinnerCompanyName)?.setOnItemClickListener {
            adapter: ListAdapter?, position: Int ->
                val companyName = adapter?.getItem(position)
                // The unchecked cast assumes the company adapter holds IdentifiedItem entries,
                // which setupCompanySpinner ensures.
                toggleOtherCompanyField(companyName as IdentifiedItem)
        }

        setupSpinners()
        // With saved state the report data is skipped so it does not overwrite the user's edits;
        // onActivityCreated restores those instead.
        if (savedInstanceState == null) {
            restoreFormFromReport()
        }
    }

    /**
     * Runs after onViewCreated, so the adapters from setupSpinners exist and saved positions can
     * be reapplied. Returns at once on a fresh start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState == null) return

        val position = savedInstanceState.getInt("SPINNER_FOR_HIRE_VEHICLE_TYPE_POSITION")
        view?.findViewById<SpinnerTextView>(R.id.spinnerVehicleType)!!.setSelectedItemPosition(position)
        if (position != Spinner.INVALID_POSITION) {
            view?.findViewById<LinearLayout>(R.id.layoutVehicleDetails)?.visibility = View.VISIBLE
        }

        val positionIssueType = savedInstanceState.getInt("SPINNER_FOR_HIRE_VEHICLE_ISSUE_TYPE_POSITION")
        view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)!!.setSelectedItemPosition(positionIssueType)

        val date = savedInstanceState.getString("SELECTED_DATE")
        // selectedDate and selectedTime are restored from the saved button labels, so they may
        // hold placeholder text if nothing was picked.
        selectedDate = date
        view?.findViewById<Button>(R.id.btnDate)!!.text = date

        val time = savedInstanceState.getString("SELECTED_TIME")
        selectedTime = time
        view?.findViewById<Button>(R.id.btnTime)!!.text = time

        val positionCompanySpinner = savedInstanceState.getInt("SPINNER_FOR_HIRE_VEHICLE_COMPANY_NAME_POSITION")
        view?.findViewById<SpinnerTextView>(R.id.spinnerCompanyName)!!.setSelectedItemPosition(positionCompanySpinner)

        // The "Other" text is restored only if the saved position still maps to an "Other" entry
        // in the reloaded company adapter.
        if(positionCompanySpinner != Spinner.INVALID_POSITION) {
            val companyName = adapterCompanyName?.getItem(positionCompanySpinner)
            if(companyName?.itemId == "Other") {
                val otherCompanyName = savedInstanceState.getString("EDIT_OTHER_COMPANY_NAME")
                view?.findViewById<EditText>(R.id.editOtherCompanyName)?.setText(otherCompanyName)
                view?.findViewById<LinearLayout>(R.id.layoutOtherCompanyName)?.visibility = View.VISIBLE
            }
        }
        val vehicleId = savedInstanceState.getString("EDIT_VEHICLE_ID")
        view?.findViewById<EditText>(R.id.editVehicleId)?.setText(vehicleId)
    }

    ////////////////////////////////////////////////////////////////
    // Navigation drawer
    ////////////////////////////////////////////////////////////////

    override fun onNavigationClick(v: View, mode: NavigationMode): Boolean {
        // The main navigation button acts as back and the secondary one opens the drawer; any
        // other view is ignored.
        when (v.id) {
            R.id.btnMainNavigation -> activity?.onBackPressed()
            R.id.btnSubNavigation -> {
                navigationHost.openDrawer()
            }
        }
        // Always returns true, so the click counts as handled even when no branch matched.
        return true
    }

}
