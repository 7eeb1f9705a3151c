/*
 * Shows the SR-number validating progress dialog with ProgressDialog.show, which creates and
 * displays it in one call. The dialog is then stored in the shared reference so the validation
 * handler can dismiss it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class SrNumberValidationProgress(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: FeedbackDetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        ProgressDialog.show(fragment.getActivity(), null, fragment.getString(R.string.sr_details_feedback_validating_sr_number))
            .also { dialogRef.set(it) }
    }
}
