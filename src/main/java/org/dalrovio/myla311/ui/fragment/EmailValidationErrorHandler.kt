/*
 * Handles a failed email validation. It first dismisses any progress dialog held in the shared
 * reference. It then reads the cause from the JSON error body and shows the fragment dialog for
 * that cause, or a generic error dialog with the status code.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R
import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError

import java.util.concurrent.atomic.AtomicReference

import org.dalrovio.myla311.ui.ErrorDialogs
import org.dalrovio.myla311.ui.gis.ServiceResponse

internal class EmailValidationErrorHandler(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ContactInfoFragment2

) : (ApiError) -> Unit {

    override fun invoke(error: ApiError) {
        dialogRef.get()?.dismiss()
        // A parse failure gives null instead of throwing, so a body that is not JSON falls through
        // to the generic dialog.
        val response: ServiceResponse? = runCatching { Gson().fromJson(error.response, ServiceResponse::class.java) }.getOrNull()
        val cause = response?.status?.cause
        // Matching is exact and case-sensitive. A null or unknown cause also reaches else.
        when (cause) {
            "INTERNAL" -> fragment.showInternalUserEmailDialog()
            "LADWP" -> fragment.showLadwpUserEmailDialog()
            "MYLA" -> fragment.showMylaUserEmailDialog()
            else -> {
                val builder = ErrorDialogs.ErrorDialogBuilder(fragment.activity)
                builder.setErrorCode(error.status.statusCode)
                builder.setDefaults(-1, R.string.sign_up_error_unable_to_validate_email)
                builder.show()
            }
        }
    }
}
