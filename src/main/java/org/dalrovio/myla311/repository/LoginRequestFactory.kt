/*
 * Binds a push-registration repository to one device registration request; each invocation sends
 * that request and returns the service response.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.request.DeviceRegistrationRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

/** Calls registerForPushNotification. */
internal class LoginRequestFactory(
    private val repository: FcmRegistrationRepository,
    private val request: DeviceRegistrationRequest
) : () -> ServiceResponse {
    override fun invoke(): ServiceResponse = repository.registerForPushNotification(request)
}
