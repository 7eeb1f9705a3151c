/*
 * Failure callback for SR number validation that reacts only while its fragment is attached,
 * dismissing the shared progress dialog and then choosing between a generic could-not-validate
 * dialog and an incorrect-SR-number message.
 */
package org.dalrovio.myla311.repository

import android.app.Activity
import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder

/** Handles SR details failure — dismisses progress and shows appropriate error dialog. */
internal class SyncErrorHandler(
    private val fragment: Fragment,
    private val progressDialog: AtomicReference<ProgressDialog?>,
    private val activity: Activity
) : (ApiError) -> Unit {
    /**
     * When isAdded() is true, dismisses the dialog and picks a dialog by the error kind.
     */
    override fun invoke(error: ApiError) {
        // A detached fragment gets no reaction at all, so the progress dialog stays open.
        if (fragment.isAdded) {
            progressDialog.get()?.dismiss()
            // A null response always gets the generic dialog, even when the error code is 8001.
            if (error.response == null) {
                val errorCode = error.status.errorCode
                ErrorDialogBuilder(activity).setErrorCode(errorCode)
                    .setDefaults(-1, R.string.sr_details_service_not_complete_error_not_able_validate_sr_no)
                    ?.show()
            } else {
                // With a response present, code 8001 selects the incorrect-SR-number message; any
                // other code, for example 500, gets the same generic dialog as the null-response
                // branch.
                if (error.status.errorCode == 8001) {
                    val messageDialog = MessageDialog2(
                        -1,
                        R.string.sr_details_service_not_complete_error_incorrect_sr_number
                    )
                    messageDialog.show(activity)
                } else {
                    val errorCode = error.status.errorCode
                    ErrorDialogBuilder(activity).setErrorCode(errorCode)
                        .setDefaults(-1, R.string.sr_details_service_not_complete_error_not_able_validate_sr_no)
                        .show()
                }
            }
        }
    }
}
