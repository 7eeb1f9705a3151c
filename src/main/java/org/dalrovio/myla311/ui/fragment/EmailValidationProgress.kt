/*
 * Creates a non-cancelable progress dialog with the email-validation message for the sign-up
 * screen. It stores the dialog in the shared reference for later dismissal, then shows it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class EmailValidationProgress(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: SignUpFragment,
) : Function0<Unit> {
    override fun invoke() {
        dialogRef.set(ProgressDialog(fragment.context).apply {
            setCancelable(false)
            setMessage(fragment.getString(R.string.sign_up_progress_email_validation))
        })
        dialogRef.get()?.show()
    }
}
