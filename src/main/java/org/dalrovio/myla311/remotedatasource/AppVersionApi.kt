/*
 * Posts the request header to the version-check endpoint and returns the server's ServiceResponse.
 * Status code 1009 is turned into an attached ApiError that carries the whole response as JSON.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.request.RequestHeader
import org.dalrovio.myla311.ui.gis.ServiceResponse

class AppVersionApi {
    fun checkAppVersion(requestWrapper: RequestHeader): ServiceResponse {
        val response = executeLoop(
            NetworkRequest.Builder<ServiceResponse>(
                Post(
                    endpoint = "myla311router/mylasrbe/1/mobileAppVersion/check"
                )
            )
                .setBaseUrl(ApiConfig.baseUrl)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build(),
            ServiceResponse::class
        )
        // Only 1009 is mapped to an error; any other code, or a null status, leaves apiError
        // unset, so the caller must still read status for other outcomes.
        val errorCode = response.status?.code
        if (errorCode == 1009) {
            val apiError = ApiError()
            // The serialized response is kept on the error so the caller has the raw payload.
            apiError.response = Gson().toJson(response)
            apiError.status = Message()
            apiError.status.errorCode = errorCode
            response.apiError = apiError
        }
        return response
    }
}
