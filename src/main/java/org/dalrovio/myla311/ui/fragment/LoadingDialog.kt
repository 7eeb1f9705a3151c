/*
 * On invoke, builds and shows a progress dialog with the common loading message that cannot be
 * cancelled, and stores it in the shared AtomicReference, replacing whatever value it held.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class LoadingDialog(private val dialog: AtomicReference<ProgressDialog?>, private val fragment: ServiceRequestPage49) : () -> Unit {
    override fun invoke() {
        dialog.set(ProgressDialog(fragment.context).apply {
            setCancelable(false)
            setMessage(fragment.getString(R.string.common_loading))
            show()
        })
    }
}
