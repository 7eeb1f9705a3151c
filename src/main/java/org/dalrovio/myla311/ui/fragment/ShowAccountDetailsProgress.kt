/*
 * Builds a non-cancelable progress dialog with the account-details message. It stores the dialog
 * in the shared reference before showing it, so any holder of that reference can dismiss it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R

import java.util.concurrent.atomic.AtomicReference

internal class ShowAccountDetailsProgress(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: MyAccountFragment

) : () -> Unit {

    override fun invoke() {
        dialogRef.set(ProgressDialog(fragment.context))
        dialogRef.get()?.setCancelable(false)
        dialogRef.get()?.setMessage(
            fragment.getString(R.string.sign_up_progress_get_user_account_details)
        )
        dialogRef.get()?.show()
    }
}
