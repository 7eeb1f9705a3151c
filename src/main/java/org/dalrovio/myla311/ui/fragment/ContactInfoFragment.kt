/*
 * Edits the reporter of a service request and returns the request to the calling activity.
 * onViewCreated loads the request wrapper, asks the request type's helper for the field rules, and
 * fills the fields once. The Done button runs saveContactInfo, which validates the fields, stores
 * the reporter through the helper and finishes the activity with the wrapper in the result.
 * onSaveInstanceState keeps the wrapper so a recreated screen reads it again, and the view fields
 * are nullable because they are bound in onViewCreated, not at construction.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.ReporterInfo
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.utils.AnalyticsUtils

/**
 * Contact info of a service request (route SERVICE_REQUEST_CONTACT_INFO). The request type's helper
 * says which fields are required and whether the reporter may stay anonymous; the reporter is
 * stored in the wrapper, which goes back to the caller in the result intent.
 */
class ContactInfoFragment : NavigationDrawerFragment(), View.OnClickListener {

    /**
     * Null until onViewCreated; the reporter is stored in this object before it is returned.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    /**
     * While this is null no field is required, the anonymous switch stays hidden and Done does
     * nothing.
     */
    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    private var switchAnonymous: SwitchCompat? = null
    private var editFirstName: EditText? = null
    private var editLastName: EditText? = null
    private var editEmail: EditText? = null
    private var editPhone: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sr_contact_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments carry the first request; on recreation the saved state holds the wrapper
        // written by onSaveInstanceState.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.sr_contact_info_title)

        switchAnonymous = view.findViewById(R.id.switchAnonymous)
        editFirstName = view.findViewById(R.id.editFirstName)
        editLastName = view.findViewById(R.id.editLastName)
        editEmail = view.findViewById(R.id.editEmail)
        editPhone = view.findViewById(R.id.editPhone)
        view.findViewById<Button>(R.id.btnDone).setOnClickListener(this)

        // Required fields say so in their hint; the anonymous switch is offered only where the
        // request type allows an anonymous reporter.
        val requirements = helper?.getRequirements(wrapper)
        setHint(editFirstName, R.string.sr_contact_info_hint_first_name, requirements?.isFirstNameRequired == true)
        setHint(editLastName, R.string.sr_contact_info_hint_last_name, requirements?.isLastNameRequired == true)
        setHint(editEmail, R.string.sr_contact_info_hint_email, requirements?.isEmailRequired == true)
        setHint(editPhone, R.string.sr_contact_info_hint_phone, requirements?.isPhoneRequired == true)
        // A hidden switch also keeps readReporter and showReporter from treating the reporter as
        // anonymous.
        switchAnonymous?.visibility = if (requirements?.isAnonymousAllowed == true) View.VISIBLE else View.GONE
        // Registered before showReporter runs, so checking the switch there disables the fields at
        // once.
        switchAnonymous?.setOnCheckedChangeListener { _, isChecked -> enableFields(!isChecked) }

        // A reporter already on the request is shown again; otherwise the signed-in account or the
        // contact saved on this device is offered.
        if (savedInstanceState == null) {
            // A contact already on the request wins over the one loadReporter would supply.
            val reporter = wrapper?.getArgument<ReporterInfo>("org.myla311.extras.ContactInfo")
                    ?: helper?.loadReporter(wrapper)
            if (reporter != null) {
                showReporter(reporter)
            }
        }
        // Sets the fields from the switch as it now stands, for when the listener has not run, for
        // example with no reporter to show.
        enableFields(switchAnonymous?.isChecked != true)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            AnalyticsUtils.printLog(getString(R.string.fragment_sr_contact_info), it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ServiceRequests.putWrapper(outState, wrapper)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnDone) {
            saveContactInfo()
        }
    }

    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnSubNavigation -> navigationHost.openDrawer()
            // Back goes through the activity's back handling rather than a named route.
            R.id.btnMainNavigation -> activity?.onBackPressed()
        }
        return true
    }

    private fun setHint(editText: EditText?, hintResId: Int, required: Boolean) {
        // A required field's hint passes the plain hint as the format argument of
        // sr_contact_info_hint_required; an optional field shows the plain hint.
        editText?.hint = if (required) getString(R.string.sr_contact_info_hint_required, getString(hintResId)) else getString(hintResId)
    }

    private fun enableFields(enabled: Boolean) {
        editFirstName?.isEnabled = enabled
        editLastName?.isEnabled = enabled
        editEmail?.isEnabled = enabled
        editPhone?.isEnabled = enabled
    }

    private fun showReporter(reporter: ReporterInfo) {
        // An anonymous reporter checks the switch only while it is visible; if the request type
        // disallows anonymity, the switch stays off and the names are shown editable.
        switchAnonymous?.isChecked = reporter.isAnonymous && switchAnonymous?.visibility == View.VISIBLE
        editFirstName?.setText(reporter.firstName ?: "")
        editLastName?.setText(reporter.lastName ?: "")
        editEmail?.setText(reporter.email ?: "")
        editPhone?.setText(reporter.phone ?: "")
    }

    private fun readReporter(): ReporterInfo {
        val reporter = ReporterInfo()
        // Example: a hidden switch that is still checked counts as not anonymous, so the typed
        // fields are sent.
        val anonymous = switchAnonymous?.visibility == View.VISIBLE && switchAnonymous?.isChecked == true
        reporter.isAnonymous = anonymous
        // Anonymous reporters get empty strings, not null, for all four fields; others get trimmed
        // text.
        reporter.firstName = if (anonymous) "" else editFirstName?.text.toString().trim()
        reporter.lastName = if (anonymous) "" else editLastName?.text.toString().trim()
        reporter.email = if (anonymous) "" else editEmail?.text.toString().trim()
        reporter.phone = if (anonymous) "" else editPhone?.text.toString().trim()
        return reporter
    }

    private fun saveContactInfo() {
        val helper = helper ?: return
        val reporter = readReporter()

        // An empty required field is refused and marked; nothing is stored until all are filled.
        if (!reporter.isAnonymous && !helper.isReporterValid(wrapper, reporter)) {
            val requirements = helper.getRequirements(wrapper)
            markIfMissing(editFirstName, requirements.isFirstNameRequired)
            markIfMissing(editLastName, requirements.isLastNameRequired)
            markIfMissing(editEmail, requirements.isEmailRequired)
            markIfMissing(editPhone, requirements.isPhoneRequired)
            Toast.makeText(activity, R.string.sr_contact_info_error_required_fields, Toast.LENGTH_LONG).show()
            return
        }

        // Stores into the wrapper before onExit and before the wrapper is put in the result
        // intent, so the result carries the new reporter.
        helper.setReporter(wrapper, reporter)
        helper.onExit(wrapper)

        // Without an activity the reporter is already in the wrapper but no result is sent.
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(Intent(), wrapper))
        activity.finish()
    }

    private fun markIfMissing(editText: EditText?, required: Boolean) {
        // Trimming means a field of only spaces counts as empty; fields that are filled keep any
        // earlier error mark.
        if (required && editText?.text.toString().trim().isEmpty()) {
            editText?.error = getString(R.string.sr_contact_info_error_required)
        }
    }
}
