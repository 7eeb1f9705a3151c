/*
 * On a failed contact update, dismisses the stored progress dialog. It then shows an error dialog
 * with the response status code and the general account-update error as default message.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError

import java.util.concurrent.atomic.AtomicReference

import org.dalrovio.myla311.ui.ErrorDialogs

internal class UpdateErrorHandler(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ContactInfoFragment2

) : (ApiError) -> Unit {

    override fun invoke(error: ApiError) {
        // The ?. call does nothing when the reference is empty.
        dialogRef.get()?.dismiss()
        val builder = ErrorDialogs.ErrorDialogBuilder(fragment.activity)
        builder.setErrorCode(error.status.statusCode)
        builder.setDefaults(-1, R.string.my_account_error_account_update_general)
        builder.show()
    }
}
