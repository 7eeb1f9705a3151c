package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R

import java.util.concurrent.atomic.AtomicReference

/**
 * Stores the email validation progress dialog so later handlers can dismiss it.
 */
internal class ShowEmailValidationProgress(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val jFragment: ContactInfoFragment2

) : () -> Unit {

    override fun invoke() {
        // No title; only the message is shown.
        dialogRef.set(
            ProgressDialog.show(
                jFragment.activity, null,
                jFragment.getString(R.string.sign_up_progress_email_validation)
            )
        )
    }
}
