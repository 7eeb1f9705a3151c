/*
 * Sends a logout request as a JSON POST to the authentication logout path, after stamping device
 * info onto it. Returns the parsed ServiceResponse as it is.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.LoginUserRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class LogoutRemoteSource {

    fun logout(requestWrapper: LoginUserRequest): ServiceResponse {
        // Device info is written into the request before it is serialized as the body.
        DeviceInfo.createDeviceInfo(requestWrapper)

        val data = NetworkRequest.Builder<ServiceResponse>(Post("myla311router/mylasrbe/1/authentication/logout"))
                .setBaseUrl(ApiConfig.BASE_URL)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()
                .execute()

        return data
    }
}
