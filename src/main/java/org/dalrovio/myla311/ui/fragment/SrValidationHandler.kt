/*
 * Interprets the result of looking up an SR number on the feedback screen. After dismissing the
 * progress dialog, it picks one outcome: no data at all, franchise data, or city data whose number
 * matches the number the user typed. A match stores a summary on the fragment and shows the
 * validated number. Every other outcome ends in exactly one message dialog.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.ServiceRequestSummary

internal class SrValidationHandler(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: FeedbackDetailsFragment,
) : (SrData) -> Unit {
    override fun invoke(it: SrData) {
        dialogRef.get()?.dismiss()
        // validSrNumber selects the success path at the end. dialogRequired is cleared by any
        // branch that has already shown its own message, so the generic failure dialog is not
        // shown on top of it.
        var validSrNumber = false
        var dialogRequired = true
        if (it.citySRData == null && it.franchiseSRData == null) {
            MessageDialog2(-1, R.string.sr_details_feedback_error_invalid_sr_number).show(fragment.getActivity())
            dialogRequired = false
        } else if (it.franchiseSRData != null) {
            MessageDialog2(-1, R.string.sr_details_feedback_error_franchise_sr).show(fragment.getActivity())
            dialogRequired = false
        } else if (it.citySRData != null) {
            // The typed text is trimmed of spaces and control characters (anything up to ' '). The
            // fragment then formats it into the form used by the city record before the two are
            // compared.
            val enteredSrNumber = fragment.editSRNumber?.text.toString().trim { it <= ' ' }
            if (it.citySRData?.srNumber == fragment.formatSrNumber(enteredSrNumber)) {
                validSrNumber = true
                // The summary copies the city record's number, type, created date, assignee and
                // owner onto the fragment.
                fragment.matchingValidationItem = (
                    ServiceRequestSummary().apply {
                        srNumber = it.citySRData?.srNumber
                        srType = it.citySRData?.serviceRequestType?.asString
                        setCreatedDate(it.citySRData?.createdDate)
                        assignTo = it.citySRData?.assignTo
                        owner = it.citySRData?.owner
                    }
                )
            }
        }
        // City data whose number differs from the typed one reaches here with both flags
        // unchanged, so it gets the generic not-able-to-validate message.
        if (validSrNumber) {
            fragment.showValidatedSrNumber()
        } else if (dialogRequired) {
            MessageDialog2(-1, R.string.sr_details_feedback_error_not_able_validate_sr_no).show(fragment.getActivity())
        }
    }
}
