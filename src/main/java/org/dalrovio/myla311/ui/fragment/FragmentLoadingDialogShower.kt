/*
 * Shows a non-cancelable progress dialog with the common loading message for the submitter's
 * fragment. It puts the dialog in the shared Ref, so whoever holds that Ref can dismiss it when
 * the work ends.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import kotlin.jvm.internal.Ref

internal class FragmentLoadingDialogShower(
    private val dialog: Ref.ObjectRef<ProgressDialog>,
    private val submitter: ServiceRequestSubmitter
) : Function0<Unit> {
    override fun invoke() {
        dialog.element = ProgressDialog(submitter.fragment.context)
        dialog.element?.setMessage(submitter.fragment.getString(R.string.common_loading))
        dialog.element?.setCancelable(false)
        dialog.element?.show()
    }
}
