/*
 * Handles a successful account update. It dismisses the progress dialog held in the shared
 * reference, then asks the security-details fragment to finish with an OK result.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.gis.ServiceResponse

internal class AccountUpdateSuccessHandler(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: SecurityDetailsFragment,
) : (ServiceResponse) -> Unit {
    override fun invoke(it: ServiceResponse) {
        onAccountUpdated(it)
    }

    private fun onAccountUpdated(response: ServiceResponse) {
        dialogRef.get()?.dismiss()
        fragment.finishWithOk()
    }
}
