package org.dalrovio.myla311.ui.helper

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

class ShowProgressAction(
    val progressDialog: AtomicReference<ProgressDialog?>,
    val fragment: ServiceNotCompleteFragment
) : () -> Unit {

    /**
     * Each call creates and shows a new dialog and replaces the stored reference, so a dialog
     * shown earlier is no longer reachable through it.
     */
    override fun invoke() {
        progressDialog.set(ProgressDialog(fragment.activity).apply {
            // The dialog cannot be dismissed by the user, so whoever reads the reference must
            // dismiss it.
            setCancelable(false)
            // If the host fragment is null the message is null and the dialog shows no text.
            setMessage(fragment.fragment?.getString(R.string.common_loading))
            show()
        })
    }
}
