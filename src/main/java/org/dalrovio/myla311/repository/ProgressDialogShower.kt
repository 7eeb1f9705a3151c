/*
 * Builds a non-cancelable progress dialog with the validating message, stores it in the shared
 * reference so code holding that reference can dismiss it, and shows it.
 */
package org.dalrovio.myla311.repository

import android.app.Activity
import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class ProgressDialogShower(
    private val progressDialog: AtomicReference<ProgressDialog?>,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        progressDialog.set(ProgressDialog(activity))
        progressDialog.get()?.setCancelable(false)
        progressDialog.get()?.setMessage(
            activity.getString(
                R.string.sr_details_service_not_complete_progress_validating
            )
        )
        progressDialog.get()?.show()
    }
}
