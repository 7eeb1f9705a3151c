/*
 * Success callback that logs under the given tag and then asks the FcmHelper to mark the device as
 * registered; the response itself is not read.
 */
package org.dalrovio.myla311.repository

import android.util.Log
import org.dalrovio.myla311.core.fcm.FcmHelper
import org.dalrovio.myla311.ui.gis.ServiceResponse

/** Handles device link success — marks FCM as registered. */
internal class FcmLinkSuccessHandler(
    private val tag: String,
    private val fcmHelper: FcmHelper
) : (ServiceResponse) -> Unit {
    override fun invoke(response: ServiceResponse) {
        Log.d(tag, "Device link with fcm id - success")
        fcmHelper.markRegisteredForDevice()
    }
}
