/*
 * Creates a non-cancelable progress dialog with the receptacle-loading message. It stores the
 * dialog in the shared reference for later dismissal, then shows it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class ReceptacleLoadingProgress(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ReceptacleLocationFragment,
) : Function0<Unit> {
    override fun invoke() {
        dialogRef.set(ProgressDialog(fragment.getContext()).apply {
            setMessage(fragment.getString(R.string.sr_location_public_street_receptacles_loading_receptacles))
            setCancelable(false)
        })
        dialogRef.get()?.show()
    }
}
