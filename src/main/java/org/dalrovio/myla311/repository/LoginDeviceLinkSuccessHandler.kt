/*
 * Success callback for linking a user to the device: it sets the shared loggedIn flag to true,
 * then, when the session reports a logged-in user, writes the current FCM id into the stored
 * profile and saves that profile back through SessionManager.
 */
package org.dalrovio.myla311.repository

import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.core.fcm.FcmHelper
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.utils.ResourceUtils

/** Handles login user link with device success — marks logged in and updates session with mobile id. */
internal class LoginDeviceLinkSuccessHandler(
    private val tag: String,
    private val loggedIn: AtomicReference<Boolean?>,
    private val fcmHelper: FcmHelper
) : (ServiceResponse) -> Unit {
    override fun invoke(response: ServiceResponse) {
        Log.d(tag, "Logged in user link with device -success")
        loggedIn.set(true)
        if (loggedIn.get() == true && SessionManager.isLoggedIn()) {
            // The cast to UserProfile throws if the EXTRA_USER_INFO property is null or of another
            // type.
            val userProfile =
                SessionManager.getSessionStore()
                    .getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
            userProfile.setMobileRegistrationId(fcmHelper.getFcmId())
            SessionManager.updateUserInfo(
                ResourceUtils.getContext(),
                userProfile
            )
        }
    }
}
