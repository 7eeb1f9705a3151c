/*
 * Opens a non-cancelable progress dialog with the address-validation message on the submitter's
 * fragment. It stores the dialog in the shared Ref, so a holder of that Ref, such as
 * AddressValidationResultHandler, can dismiss it later.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import kotlin.jvm.internal.Ref

internal class AddressValidationDialogShower(
    private val dialog: Ref.ObjectRef<ProgressDialog>,
    private val submitter: ServiceRequestSubmitter
) : Function0<Unit> {
    override fun invoke() {
        dialog.element = ProgressDialog(submitter.fragment.context)
        dialog.element?.setMessage(submitter.fragment.getString(R.string.address_validation_validating_address))
        dialog.element?.setCancelable(false)
        dialog.element?.show()
    }
}
