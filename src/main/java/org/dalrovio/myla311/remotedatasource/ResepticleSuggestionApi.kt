/*
 * Requests suggestions for the given GeometryDistance from the esriGis endpoint, using a base URL
 * from BaseUrlSettings and a long request timeout. The result is checked by hasValidSuggestion.
 * When that check fails, error code 9001 is attached as an ApiError, but the response is still
 * returned to the caller.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.GenericResponseWrapper
import org.dalrovio.myla311.request.GeometryDistance
import org.dalrovio.myla311.utils.StringUtils

class ResepticleSuggestionApi {
    fun getResepticleSuggestions(requestWrapper: GeometryDistance): GenericResponseWrapper {
        DeviceInfo.createDeviceInfo(requestWrapper)
        // The base URL is assembled by BaseUrlSettings rather than read from ApiConfig.baseUrl,
        // with the router path folded into it so the endpoint stays a short relative path.
        val baseUrl = BaseUrlSettings.buildUrlWithPath(
            "myla311router/mylasrbe/1/", "" )
        val response = executeLoop(
            networkRequest = NetworkRequest.Builder<GenericResponseWrapper>(
                requestType = Post(
                    endpoint = "esriGis/resepticlesSuggetions"
                )
            )
                .setBaseUrl(baseUrl)
                .body(requestWrapper)
                .timeout(300000L) // five minutes
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build(),
            kClass = GenericResponseWrapper::class
        )

        val isValidResponse = hasValidSuggestion(response)
        val errorCode = 9001
        if (!isValidResponse) {
            val apiError = ApiError()
            apiError.response = Gson().toJson(response)
            apiError.status = Message()
            apiError.status.errorCode = errorCode
            response.apiError = apiError
        }
        return response
    }

    /**
     * True only when features is non-empty and its first element and that element's attributes are
     * non-null. Later features are never inspected, so [f0 with attributes, null] passes while
     * [null, f1] fails.
     */
    private fun hasValidSuggestion(response: GenericResponseWrapper): Boolean {
        return if (response.response?.features == null) {
            false
        } else {
            !StringUtils.isEmptyList(response.response?.features)
                    && response.response?.features?.get(0) != null
                    && response.response?.features?.get(0)?.attributes != null
        }
    }
}
