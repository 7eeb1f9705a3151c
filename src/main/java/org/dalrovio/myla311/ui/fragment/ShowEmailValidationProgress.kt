/*
 * Shows an untitled email-validation progress dialog on the fragment's activity. It keeps the
 * dialog in the shared reference so a later holder, such as an error handler, can dismiss it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R

import java.util.concurrent.atomic.AtomicReference

internal class ShowEmailValidationProgress(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ContactInfoFragment2

) : () -> Unit {

    override fun invoke() {
        // ProgressDialog.show displays the dialog before the reference is set.
        dialogRef.set(
            ProgressDialog.show(
                fragment.activity, null,
                fragment.getString(R.string.sign_up_progress_email_validation)
            )
        )
    }
}
