/*
 * Creates a non-cancelable progress dialog with the address-validating message for the receptacle
 * location screen. It stores the dialog in the shared reference so a later step can dismiss it,
 * then shows it.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import com.LA.MyLA311.R
import java.util.concurrent.atomic.AtomicReference

internal class AddressValidationProgress(
    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ReceptacleLocationFragment,
) : Function0<Unit> {
    override fun invoke() {
        dialogRef.set(ProgressDialog(fragment.getContext()).apply {
            setCancelable(false)
            setMessage(fragment.getString(R.string.address_validation_validating_address))
        })
        dialogRef.get()?.show()
    }
}
