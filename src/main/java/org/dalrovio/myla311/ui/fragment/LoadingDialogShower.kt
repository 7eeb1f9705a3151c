/*
 * Shows a non-cancelable progress dialog with the common loading message and stores it in the
 * shared Ref for later dismissal.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import kotlin.jvm.internal.Ref

internal class LoadingDialogShower(
        private val dialog: Ref.ObjectRef<ProgressDialog>,
        private val submitter: ServiceRequestSubmitter
    ) : Function0<Unit> {
    override fun invoke() {
        dialog.element = ProgressDialog(submitter.fragment.context)
        dialog.element?.setCancelable(false)
        // The string is read through context?., so a missing context gives a null message instead
        // of a lookup.
        dialog.element?.setMessage(submitter.fragment.context?.getString(R.string.common_loading))
        dialog.element?.show()
    }
}
