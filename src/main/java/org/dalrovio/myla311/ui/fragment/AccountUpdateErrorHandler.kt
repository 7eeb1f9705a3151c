/*
 * Handles a failed account update. It closes whatever progress dialog the shared reference holds,
 * then builds and shows an error dialog using the failure's status code and a general
 * account-update message.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder

internal class AccountUpdateErrorHandler(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: SecurityDetailsFragment,
) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        // The null-checked call does nothing when no progress dialog has been stored in the
        // reference yet.
        dialogRef.get()?.dismiss()
        ErrorDialogBuilder(fragment.activity).apply {
            setErrorCode(it.status.statusCode)
            setDefaults(-1, R.string.my_account_error_account_update_general)
            show()
        }
    }
}
