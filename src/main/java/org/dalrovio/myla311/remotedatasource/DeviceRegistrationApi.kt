/*
 * Sends a device registration request to the RegisterDevice endpoint and returns the
 * ServiceResponse from executeLoop without inspecting it.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.request.DeviceRegistrationRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class DeviceRegistrationApi {

    /**
     * Sets no headers and does not call DeviceInfo.createDeviceInfo, so the wrapper is sent
     * exactly as the caller passed it.
     */
    fun registerDevice(requestWrapper: DeviceRegistrationRequest): ServiceResponse =
        executeLoop(
            networkRequest = NetworkRequest.Builder<ServiceResponse>(
                requestType = Post(
                    endpoint = "myla311router/mylasrbe/1/RegisterDevice"
                )
            )
                .setBaseUrl(ApiConfig.baseUrl)
                .body(requestWrapper)
                .build(),
            kClass = ServiceResponse::class
        )
}
