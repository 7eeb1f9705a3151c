/*
 * Builds a non-cancelable progress dialog with the subscribing message and stores it in the shared
 * reference. Both subscribe handlers dismiss whatever a reference of this type holds.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R

import java.util.concurrent.atomic.AtomicReference

internal class ShowSubscribeProgress(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: DuplicateServiceRequestDetailsFragment

) : () -> Unit {

    override fun invoke() {
        // The reference is set before show, so it already holds the dialog when the dialog
        // appears.
        dialogRef.set(ProgressDialog(fragment.context))
        dialogRef.get()?.setCancelable(false)
        dialogRef.get()?.setMessage(fragment.getString(R.string.sr_duplicate_details_progress_subscribing))
        dialogRef.get()?.show()
    }
}
