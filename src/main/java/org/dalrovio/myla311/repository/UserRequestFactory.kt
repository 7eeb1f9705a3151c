/*
 * Holds one device registration request and, each time it is invoked, passes it to
 * registerForPushNotification and returns the resulting service response.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.request.DeviceRegistrationRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

/** Calls registerForPushNotification. */
internal class UserRequestFactory(
    private val repository: FcmRegistrationRepository,
    private val request: DeviceRegistrationRequest
) : () -> ServiceResponse {
    override fun invoke(): ServiceResponse = repository.registerForPushNotification(request)
}
