/*
 * When invoked as a no-argument function, builds and shows a modal progress dialog with the
 * force-update message over the fragment's activity.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class ForceUpdateProgressTask(private val dialogRef: AtomicReference<ProgressDialog?>,
                                           private val fragment: ServiceRequestTypeFragment) :
        () -> Unit {

    override fun invoke() {

        showProgress()
    }


    fun showProgress() {

        // The dialog goes into the shared reference first, so any holder of that reference can
        // later reach and dismiss it.
        dialogRef.set(ProgressDialog(fragment.activity))

        dialogRef.get()?.setMessage(fragment.getString(R.string.force_update_progress_text))

        dialogRef.get()?.setCancelable(false)

        dialogRef.get()?.show()

    }
}
