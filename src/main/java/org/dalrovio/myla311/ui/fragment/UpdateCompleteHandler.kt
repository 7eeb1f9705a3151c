/*
 * On a completed update, dismisses the stored progress dialog and then calls the fragment's
 * updateContactInfo, so the dialog is gone before that step runs.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import java.util.concurrent.atomic.AtomicReference

import org.dalrovio.myla311.ui.gis.ServiceResponse

internal class UpdateCompleteHandler(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ContactInfoFragment2

) : (ServiceResponse) -> Unit {

    override fun invoke(response: ServiceResponse) {
        dialogRef.get()?.dismiss()
        fragment.updateContactInfo()
    }
}
