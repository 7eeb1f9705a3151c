/*
 * Registers the device for push notifications by passing the registration request to the device
 * registration API and returning its ServiceResponse untouched; nothing is stored here between
 * calls.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.DeviceRegistrationApi
import org.dalrovio.myla311.request.DeviceRegistrationRequest

class FcmRegistrationRepository(private val fcmRegistrationRemoteDataSource: DeviceRegistrationApi) {

    fun registerForPushNotification(requestWrapper: DeviceRegistrationRequest): ServiceResponse {
        val apiResponse = fcmRegistrationRemoteDataSource.registerDevice(requestWrapper)
        return apiResponse
    }
}
