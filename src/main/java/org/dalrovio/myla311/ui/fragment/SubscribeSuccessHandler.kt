/*
 * On a successful subscribe, dismisses the stored progress dialog and shows a confirmation message
 * dialog. The response's content is not read.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R

import java.util.concurrent.atomic.AtomicReference

import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.gis.ServiceResponse

internal class SubscribeSuccessHandler(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: DuplicateServiceRequestDetailsFragment

) : (ServiceResponse) -> Unit {

    override fun invoke(response: ServiceResponse) {
        handleSubscribed(response)
    }

    /**
     * Can also be called directly; invoke forwards here.
     */
    fun handleSubscribed(serviceResponse: ServiceResponse) {
        dialogRef.get()?.dismiss()
        // Shown on fragment.context after the dismissal, so the two dialogs never overlap.
        MessageDialog2(-1, R.string.sr_duplicate_details_email_successfully_subscribed)
            .show(fragment.context)
    }
}
