/*
 * Posts a login request and returns the server's ResponseWrapper, attaching an ApiError to it when
 * the reply's status code is 4017, 4018 or 4019. Any other code, or a missing status, leaves the
 * wrapper as parsed, so callers must check apiError as well as status.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.network.Status
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.LoginRequest
import org.dalrovio.myla311.ui.gis.ResponseWrapper

class LoginService {
//login
fun login(loginRequest: LoginRequest): ResponseWrapper {
    DeviceInfo.createDeviceInfo(loginRequest)

    // The path carries the router prefix itself and is resolved against ApiConfig.baseUrl.
    val request: NetworkRequest<ResponseWrapper> = NetworkRequest.Builder<ResponseWrapper>(Post("myla311router/mylasrbe/1/Login"))
            .setBaseUrl(ApiConfig.baseUrl)
            .body(loginRequest)
            .doNotLogRequest(false)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()
    val responseWrapper: ResponseWrapper =
        executeLoop(request, ResponseWrapper::class)
    // Handle API response codes
    var code: Int? = null
    // A null status leaves code null, which matches none of the branches below.
    val status: Status? = responseWrapper.status
    if (status != null) {
        code = status.code
    }
    // The three branches are identical; each copies the code into apiError.status.errorCode, so
    // callers can tell them apart.
    if (code != null && code == 4019) {
        var apiError = ApiError()
        // Serialized before apiError is assigned, so the stored JSON holds the reply without the
        // ApiError itself.
        apiError.response = Gson().toJson(responseWrapper)
        apiError.status = Message()
        apiError.status.errorCode = code
        responseWrapper.apiError = apiError
    } else if (code != null && code == 4018) {
        var apiError = ApiError()
        apiError.response = Gson().toJson(responseWrapper)
        apiError.status = Message()
        apiError.status.errorCode = code
        responseWrapper.apiError = apiError
    } else if (code != null && code == 4017) {
        var apiError = ApiError()
        apiError.response = Gson().toJson(responseWrapper)
        apiError.status = Message()
        apiError.status.errorCode = code
        responseWrapper.apiError = apiError
    }

    return responseWrapper
}
}
