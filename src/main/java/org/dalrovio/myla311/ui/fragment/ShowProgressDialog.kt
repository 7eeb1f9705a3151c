/*
 * Creates a non-cancelable progress dialog in the fragment's context with the submitting message.
 * It stores the dialog in the shared reference, where other holders of that reference can reach
 * it, and then shows it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class ShowProgressDialog(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ServiceRequestDetailsFragment
) : Function0<Unit> {

    override fun invoke() {
        dialogRef.set(ProgressDialog(fragment.context))
        dialogRef.get()?.setCancelable(false)
        dialogRef.get()?.setMessage(fragment.getString(R.string.my_sr_details_progress_submitting_desc))
        dialogRef.get()?.show()
    }
}
