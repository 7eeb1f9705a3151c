/*
 * Success callback that looks at only the first contact in a user account response and records in
 * the shared AtomicReference whether that contact carries a mobile registration id.
 */
package org.dalrovio.myla311.repository

import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.gis.UserAccountResponse
import org.dalrovio.myla311.utils.StringUtils

/** Handles device registration check success — sets registered flag when remote has a registration id. */
internal class FcmRegistrationCheckHandler(
    private val tag: String,
    private val registered: AtomicReference<Boolean?>
) : (UserAccountResponse) -> Unit {
    override fun invoke(response: UserAccountResponse) {
        val userAccountList = response.userAccountResponse?.contactInfoList?.contactList
        val userAccount =
            userAccountList?.firstOrNull()
        // Only a non-blank id sets the flag, and only to true; a null chain, an empty list or a
        // blank id leaves whatever value was already stored.
        if (StringUtils.isBlank(userAccount?.mobileRegistrationID).not()) {
            Log.v(tag, "User already registered with FCM")
            registered.set(true)
        }
    }
}
