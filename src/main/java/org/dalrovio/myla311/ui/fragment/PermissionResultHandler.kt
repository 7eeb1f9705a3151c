/*
 * Reacts to the outcome of a phone-call permission request for one park location. On denial it
 * shows a snackbar explaining why the call permission is needed, with a Settings action that goes
 * through the fragment's permissionRequest. On grant it opens a PhoneCallDialog preset with the
 * park's phone number, and the fragment receives the call click.
 */
package org.dalrovio.myla311.ui.fragment

import com.LA.MyLA311.R
import com.welmelio.android.support.widget.SnackbarHelper
import f.d.a.b.permission.PermissionHandler
import org.dalrovio.myla311.dialog.PhoneCallDialog
import org.dalrovio.myla311.model2.ParkLocation

class PermissionResultHandler(private val park: ParkLocation,
                              private val fragment: CityInfoFragment2)
        : PermissionHandler.Callback {

    override fun onPermissionsDenied(permissions: Array<String>?) {
        SnackbarHelper.makeFromResourceInFragment(fragment, R.string.permission_rationale_call, 0)
                .setAction(R.string.permission_label_settings) { _ ->
                    fragment.permissionRequest?.openSettings(fragment)
                }
                .show()
    }

    override fun onPermissionsGranted(permissions: Array<String>?) {
        val phoneCallDialog = PhoneCallDialog()
        phoneCallDialog.setPhNumber(park.phoneNumber)
        // The host fragment acts as the dialog's call listener, so the actual dial happens there.
        phoneCallDialog.setOnCallClickListener(fragment)
        phoneCallDialog.show(fragment.activity)
    }
}
