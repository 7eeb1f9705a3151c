/*
 * Dialog button listener where the positive button calls requestAccountDetails on the fragment
 * with the captured bundle and the negative button does nothing.
 */
package org.dalrovio.myla311.ui.fragment

import android.os.Bundle
import org.dalrovio.myla311.dialog.MessageDialog

class LoadCallback(private val fragment: ServiceRequestPage49, private val bundle: Bundle?) : MessageDialog.OnDialogButtonListener {
    override fun onPositive() = fragment.requestAccountDetails(bundle)
    override fun onNegative() {}
}
