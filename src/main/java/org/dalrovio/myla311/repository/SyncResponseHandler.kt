package org.dalrovio.myla311.repository

import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.model.SrData

/** Handles SR details response — dismisses progress and invokes listener. */
internal class SyncResponseHandler(
    private val fragment: Fragment,
    private val progressDialog: AtomicReference<ProgressDialog?>,
    private val repository: CommonApiCallsRepository
) : (SrData) -> Unit {
    /**
     * Acts only when r1() is true on the fragment; otherwise the dialog is left showing.
     */
    override fun invoke(response: SrData) {
        if (fragment.isAdded) {
            progressDialog.get()?.dismiss()
            // With no listener the result is dropped, after the dialog is dismissed.
            if (repository.getListener() == null) return
            repository.getListener()?.handle(response)
        }
    }
}
