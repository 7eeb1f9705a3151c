/*
 * On a failed subscribe, dismisses any progress dialog in the shared reference. It then shows an
 * error dialog with the response status code and the subscription-failed message as default.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError

import java.util.concurrent.atomic.AtomicReference

import org.dalrovio.myla311.ui.ErrorDialogs

internal class SubscribeErrorHandler(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: DuplicateServiceRequestDetailsFragment

) : (ApiError) -> Unit {

    override fun invoke(error: ApiError) {
        // The ?. call does nothing when no dialog has been stored yet.
        dialogRef.get()?.dismiss()
        val builder = ErrorDialogs.ErrorDialogBuilder(fragment.activity)
        builder.setErrorCode(error.status.statusCode)
        builder.setDefaults(-1, R.string.sr_duplicate_details_email_subscription_failed)
        builder.show()
    }
}
