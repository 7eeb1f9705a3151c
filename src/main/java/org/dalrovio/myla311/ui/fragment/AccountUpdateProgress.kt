/*
 * Creates a non-cancelable progress dialog with the security-details updating message. It places
 * the dialog in the shared reference for the matching success or error handler to dismiss, then
 * shows it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class AccountUpdateProgress(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: SecurityDetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        dialogRef.set(ProgressDialog(fragment.context).apply {
            setCancelable(false)
            setMessage(fragment.getString(R.string.my_account_security_details_progress_updating_details))
        })
        dialogRef.get()?.show()
    }
}
