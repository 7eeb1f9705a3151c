/*
 * Shows an untitled updating progress dialog on the fragment's activity and keeps it in the shared
 * reference. The update handlers dismiss whatever that reference holds.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog

import com.LA.MyLA311.R

import java.util.concurrent.atomic.AtomicReference

internal class ShowUpdatingProgress(

    private val dialogRef: AtomicReference<ProgressDialog?>,
    private val fragment: ContactInfoFragment2

) : () -> Unit {

    override fun invoke() {
        dialogRef.set(
            ProgressDialog.show(fragment.activity, null, fragment.getString(R.string.my_account_updating))
        )
    }
}
