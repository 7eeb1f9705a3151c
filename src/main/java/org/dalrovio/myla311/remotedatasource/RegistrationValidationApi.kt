/*
 * Asks the server whether a registration user id is acceptable by POSTing it as JSON to
 * RegistrationUserIdValidation. The verdict stays in the returned ServiceResponse, which is passed
 * through with no local checks.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.UserIdRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class RegistrationValidationApi {
    fun validateRegistrationUserId(requestWrapper: UserIdRequest): ServiceResponse {
        // Runs on the wrapper before it is passed to body(), as the other request builders here
        // do.
        DeviceInfo.createDeviceInfo(requestWrapper)
        return executeLoop(
            networkRequest = NetworkRequest.Builder<ServiceResponse>(
                requestType = Post(
                    endpoint = "myla311router/mylasrbe/1/RegistrationUserIdValidation"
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
