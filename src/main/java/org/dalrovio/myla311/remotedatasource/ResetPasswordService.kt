/*
 * Posts a password-change request to the ResetPassword path on ApiConfig.baseUrl and returns the
 * parsed ServiceResponse as is.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.PasswordChangeRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class ResetPasswordService {
//Reset password
fun resetPassword(requestWrapper: PasswordChangeRequest): ServiceResponse {
    // Applied to the request before it becomes the body, so its changes are sent.
    DeviceInfo.createDeviceInfo(requestWrapper)
    val request: NetworkRequest<ServiceResponse> = NetworkRequest.Builder<ServiceResponse>(Post("myla311router/mylasrbe/1/ResetPassword"))
            .setBaseUrl(ApiConfig.baseUrl)
            .body(requestWrapper)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

    // There is no status handling here; executeLoop's result goes straight back to the caller.
    return executeLoop(request, ServiceResponse::class)
}
}
