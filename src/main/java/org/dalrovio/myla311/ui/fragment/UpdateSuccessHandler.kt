/*
 * On a successful update, dismisses the stored progress dialog and shows a long toast confirming
 * the contact info change. It then finishes the fragment with an updated result.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import android.widget.Toast

import com.LA.MyLA311.R

import java.util.concurrent.atomic.AtomicReference

import org.dalrovio.myla311.ui.gis.ServiceResponse

internal class UpdateSuccessHandler(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ContactInfoFragment2

) : (ServiceResponse) -> Unit {

    override fun invoke(response: ServiceResponse) {
        dialogRef.get()?.dismiss()
        Toast.makeText(
            fragment.activity,
            fragment.getString(R.string.my_account_contact_info_updated_successfully),
            Toast.LENGTH_LONG
        ).show()
        // Called last, after the dialog is dismissed and the toast is queued.
        fragment.finishWithUpdatedResult()
    }
}
