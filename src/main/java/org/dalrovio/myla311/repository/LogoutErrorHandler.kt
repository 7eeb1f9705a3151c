/*
 * Error callback that dismisses whatever progress dialog the shared reference holds, then shows an
 * error dialog built from the failure's error code with the sign-out failure text as default.
 */
package org.dalrovio.myla311.repository

import android.app.ProgressDialog
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError
import com.welmelio.android.support.app.NavigationDrawerActivity
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder

internal class LogoutErrorHandler(
    private val progressDialog: AtomicReference<ProgressDialog?>,
    private val activity: NavigationDrawerActivity
) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        // Nothing is dismissed when the reference holds null.
        progressDialog.get()?.dismiss()

        val errorCode = error.status.errorCode

        ErrorDialogBuilder(activity)
            .setDefaults(-1, R.string.sign_out_error_failed_to_logout)
            .setErrorCode(errorCode)
            .show()
    }
}
