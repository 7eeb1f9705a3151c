/*
 * Collects a private-property-violation detail for a service request: a property type chosen by
 * radio button (Commercial or Residential) and a violation type chosen from a spinner. The
 * spinner's entries come from the DAO that matches the chosen type. The request wrapper comes from
 * the arguments or the saved state, and it is prefilled from any item it already holds. When Done
 * passes validation, the fragment builds a one-item violation list, binds it into the wrapper, and
 * returns the wrapper to the calling activity as a RESULT_OK result. The radio listener is the
 * central piece: any check of a radio button, whether by the user or by restore code, records the
 * property type, reloads the spinner's choices and shows the violation section.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.dao.PriProViolationCommDao
import org.dalrovio.myla311.dao.PriProViolationResDao
import org.dalrovio.myla311.core.model.PrivatePropertyViolationType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.PrivatePropertyViolationRequest
import org.dalrovio.myla311.complaints.PrivatePropertyViolationItem
import org.dalrovio.myla311.complaints.PrivatePropertyViolationList
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.ListUtils
import org.dalrovio.myla311.widget.SpinnerTextView
import java.nio.ByteBuffer
import java.util.UUID

class PrivatePropertyViolationDetailsFragment : NavigationDrawerFragment() {

    /**
     * Created once in setupViolationTypeAdapter and refilled in place by loadViolationTypes; until
     * it exists, every load is skipped by the safe calls.
     */
    private var adapterViolationType: ArrayAdapter<PrivatePropertyViolationType>? = null

    private var helper: FormFieldPresenter<PrivatePropertyViolationRequest>? = null

    /**
     * Set only by the radio listener; null means no property type has been chosen yet, which
     * validateForm rejects.
     */
    private var selectedRadioButtonText: String? = null

    /**
     * Read from the arguments or saved state, changed in submitDetails, and sent back to the
     * caller in returnResult.
     */
    private var wrapper: RequestWrapper<PrivatePropertyViolationRequest>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_private_property_violation_details, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("RADIO_BUTTON_PROPERTY_PROPERTY_TYPE", selectedRadioButtonText)
        val view: View? = this.view
        // -1 is written when the view is gone; onActivityCreated treats -1 as meaning there is no
        // spinner selection to restore.
        outState.putInt("SPINNER_PRIVATE_PROPERTY_VIOLATION_TYPE_POSITION",
                view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)?.selectedItemPosition ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        // The config is applied before the listeners are attached and before restoreSelection
        // runs, so prefilling happens on a configured form.
        helper?.applyConfig(wrapper, this)
        val view1: View? = this.view
        val button = view1?.findViewById<Button>(R.id.btnDone)
        if (button != null) {
            button.setOnClickListener(View.OnClickListener {
                onDoneClicked()
            })
        }
        val view2: View? = this.view
        val radioGroup = view2?.findViewById<RadioGroup>(R.id.radioGroupPropertyType)
        if (radioGroup != null) {
            // RadioGroup calls this whenever the checked button changes, including through check()
            // in checkPropertyTypeRadio, so a restored radio also sets selectedRadioButtonText and
            // loads the matching list.
            radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
                val id = checkedId
                when (id) {
                    R.id.radioBtnCommercial -> {
                        selectedRadioButtonText = PROPERTY_TYPE_COMMERCIAL
                        loadViolationTypes(PROPERTY_TYPE_COMMERCIAL)
                    }
                    R.id.radioBtnResidential -> {
                        selectedRadioButtonText = PROPERTY_TYPE_RESIDENTIAL
                        loadViolationTypes(PROPERTY_TYPE_RESIDENTIAL)
                    }
                    else -> Log.e("PriProVioDetFragment", "not found valid selection")
                }
                val layout = this.view?.findViewById<LinearLayout>(R.id.layoutViolationType)
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE)
                }
            })
        }
        // This must run before restoreSelection, because loadViolationTypes fills
        // adapterViolationType and does nothing while it is null.
        setupViolationTypeAdapter()
        if (savedInstanceState == null) {
            // On a fresh start the form is prefilled from the wrapper; after recreation,
            // onActivityCreated restores it from the saved bundle instead.
            restoreSelection()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) { return }
        val propertyType = savedInstanceState.getString("RADIO_BUTTON_PROPERTY_PROPERTY_TYPE")
        if (propertyType == null) { return }
        // Checking the radio fires the listener, which already loads the list; the explicit load
        // below repeats this and resets the spinner before the saved position is applied.
        checkPropertyTypeRadio(propertyType)
        loadViolationTypes(propertyType)
        val selectedViolationPosition = savedInstanceState.getInt("SPINNER_PRIVATE_PROPERTY_VIOLATION_TYPE_POSITION")
        // -1 is the value written when no view existed at save time, so there is no position to
        // apply.
        if (selectedViolationPosition == -1) { return }
        val view: View? = this.view
        view!!.findViewById<SpinnerTextView>(R.id.spinnerViolationType).selectedItemPosition = selectedViolationPosition
    }

    override fun onNavigationClick(view: View, navMode: NavigationMode?): Boolean {
        when (view.id) {
            R.id.btnMainNavigation -> {
                val activity: ComponentActivity? = this.activity
                activity?.onBackPressed()
            }
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        return true
    }

    private fun onDoneClicked() {
        val activity: FragmentActivity? = this.activity
        if (activity != null) { AnalyticsUtils.fireEvent(activity, "sr_details_done_button", null) }
        // The result is returned only after the details are bound into the wrapper, so the caller
        // receives the updated request.
        if (validateForm()) { submitDetails(); returnResult() }
    }

    private fun populateForm(item: PrivatePropertyViolationItem?, records: List<PrivatePropertyViolationType>?) {
        // The radio goes first because its listener reloads the list and resets the spinner;
        // selecting the violation type first would be undone.
        checkPropertyTypeRadio(item?.propertyType)
        selectViolationType(item, records)
    }

    private fun selectViolationType(item: PrivatePropertyViolationItem?, records: List<PrivatePropertyViolationType>?) {
        // The index is looked up in the records passed in, matching each type's itemId against the
        // item's stored violationType.
        val index = ListUtils.indexOf(records, item?.violationType) { type, value -> type.itemId == value }
        val view: View? = this.view
        val spinner = view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)
        spinner?.selectedItemPosition = index
    }

    private fun checkPropertyTypeRadio(propertyType: String?) {
        // Values other than the two constants are matched case-sensitively and leave the group
        // unchanged.
        if (propertyType == null || propertyType.isEmpty()) { return }
        val residential = propertyType == PROPERTY_TYPE_RESIDENTIAL
        if (residential) {
            val view: View? = this.view
            val radioGroup = view!!.findViewById<RadioGroup?>(R.id.radioGroupPropertyType)
            radioGroup!!.check(R.id.radioBtnResidential)
        } else if (propertyType == PROPERTY_TYPE_COMMERCIAL) {
            val view: View? = this.view
            val radioGroup = view!!.findViewById<RadioGroup?>(R.id.radioGroupPropertyType)
            radioGroup!!.check(R.id.radioBtnCommercial)
        }
    }

    private fun setupViolationTypeAdapter() {
        val activity: FragmentActivity? = this.activity
        if (activity == null) { return }
        adapterViolationType = ArrayAdapter<PrivatePropertyViolationType>(
                activity, R.layout.list_item_dialog_default, R.id.textView)
        val view: View? = this.view
        val spinner = view!!.findViewById<SpinnerTextView?>(R.id.spinnerViolationType)
        spinner!!.setAdapter(adapterViolationType)
    }

    private fun loadViolationTypes(propertyType: String?) {
        val view: View? = this.view
        var spinner = view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)
        // The old choice is cleared before the entries are swapped, so a position from the
        // previous property type can't point into the new list.
        spinner?.resetSelection()
        val view1: View? = this.view
        spinner = view1?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)
        spinner?.setTitle(getString(R.string.common_select))
        if (propertyType == PROPERTY_TYPE_RESIDENTIAL) {
            val records = PriProViolationResDao().all
            adapterViolationType?.clear()
            adapterViolationType?.addAll(records)
            adapterViolationType?.notifyDataSetChanged()
        } else if (propertyType == PROPERTY_TYPE_COMMERCIAL) {
            val records = PriProViolationCommDao().all
            adapterViolationType?.clear()
            adapterViolationType?.addAll(records)
            adapterViolationType?.notifyDataSetChanged()
        } else {
            Log.e("PriProVioDetFragment", "not found valid selection")
        }
    }

    private fun submitDetails() {
        val view: View? = this.view
        // The cast relies on validateForm having rejected a selection position of -1.
        val selectedItem = view!!.findViewById<SpinnerTextView>(R.id.spinnerViolationType).selectedItem as PrivatePropertyViolationType
        val item = PrivatePropertyViolationItem()
        item.propertyType = selectedRadioButtonText
        item.violationType = selectedItem.itemId
        // Each submission gets a new random name, so repeated Done taps produce different ids.
        item.setName(generateRequestId())
        item.setProblemCode(selectedItem.itemProblemCode)
        item.setType("Private Property Violation")
        val items = ArrayList<PrivatePropertyViolationItem>()
        items.add(item)
        val list = PrivatePropertyViolationList()
        list.privatePropertyViolationItems = items
        // The service request is marked with the text "Closed" and the resolution code "C" before
        // the list is bound through the helper.
        wrapper?.serviceRequest?.helpText = "Closed"
        wrapper?.serviceRequest?.resolutionCode = "C"
        helper?.bindModel(wrapper, list)
    }

    private fun restoreSelection() {
        var list: List<PrivatePropertyViolationType>?
        val privatePropertyViolationItemList = wrapper?.serviceRequest?.privatePropertyViolationItemList
        if (privatePropertyViolationItemList != null) {
            val items = privatePropertyViolationItemList.privatePropertyViolationItems
            list = null
            // Only the first saved item is used to prefill the form; when its type matches neither
            // constant, list stays null and only the radio step can act.
            if (items[0] != null) {
                val type = items[0].propertyType
                if (type == PROPERTY_TYPE_RESIDENTIAL) {
                    list = PriProViolationResDao().all
                } else if (type == PROPERTY_TYPE_COMMERCIAL) {
                    list = PriProViolationCommDao().all
                }
            }
            populateForm(items[0], list)
        } else {
            loadViolationTypes(null)
        }
    }

    private fun returnResult() {
        // When the fragment is detached, the method returns silently: no result is set and nothing
        // is finished.
        val activity: Activity = this.activity ?: return
        val data = ServiceRequests.putWrapper(Intent(), wrapper)
        activity.setResult(Activity.RESULT_OK, data)
        androidx.core.app.ActivityCompat.finishAfterTransition(activity)
    }

    // Short base-36 id built from the first 8 bytes of a random UUID string
    private fun generateRequestId(): String {
        val guid = UUID.randomUUID()
        // The bytes are the UUID's text, not its 128 raw bits.
        val bb = ByteBuffer.wrap(guid.toString().toByteArray())
        // ByteBuffer reads big-endian, so the first 8 characters, which are lowercase hex digits
        // and therefore ASCII bytes below 0x80, always give a positive long. For example,
        // "0123abcd" gives the bytes 30 31 32 33 61 62 63 64, and at most 16^8 distinct values are
        // possible.
        val num = bb.long
        // Character.MAX_RADIX is 36; values from 0x3030303030303030 to 0x6666666666666666 give 12
        // or 13 digits with no sign.
        return java.lang.Long.toString(num, Character.MAX_RADIX)
    }

    private fun validateForm(): Boolean {
        // The property type is checked before the spinner, so only one toast shows per tap, and it
        // is always for the first missing field.
        if (selectedRadioButtonText == null) {
            val text = getString(R.string.sr_private_property_violation_details_error_property_type)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            return false
        }
        val view: View? = this.view
        val spinner = view?.findViewById<SpinnerTextView>(R.id.spinnerViolationType)
        if (spinner?.selectedItemPosition == -1) {
            val text = getString(R.string.sr_private_property_violation_details_error_select_violation_type)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    companion object {

        /**
         * These exact strings are compared with stored propertyType values and written into new
         * items, so saved data must use the same spelling and case.
         */
        private const val PROPERTY_TYPE_COMMERCIAL = "Commercial"

        private const val PROPERTY_TYPE_RESIDENTIAL = "Residential"
    }
}
