/*
 * Reports a login by POSTing the login-id request as JSON to the lastLogin update endpoint. The
 * ServiceResponse is returned without checking its status, so callers read status or apiError
 * themselves.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.LoginIdRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class LastLoginApi {
    fun updateLastLogin(requestWrapper: LoginIdRequest): ServiceResponse {
        // Runs on the wrapper before it becomes the JSON body.
        DeviceInfo.createDeviceInfo(requestWrapper)
        return executeLoop(
            networkRequest = NetworkRequest.Builder<ServiceResponse>(
                requestType = Post(
                    endpoint = "myla311router/mylasrbe/1/authentication/lastLogin/update"
                )
            )
                .setBaseUrl(ApiConfig.baseUrl)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build(),
            kClass = ServiceResponse::class
        )
    }
}
