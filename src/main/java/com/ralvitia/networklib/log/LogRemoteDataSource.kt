/*
 * Sends each payload as a POST to the given URL, with logging and ticketing turned off on the
 * request builder and a shared timeout. If LogCampManager's config has a non-empty header token,
 * it is added as headers, so LogCampManager.initialize must have run before either method. The
 * built request goes to executeLoop.
 */
package com.ralvitia.networklib.log

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop

class LogRemoteDataSource : LogDataSource {

    companion object {
        /**
         * One timeout value shared by both requests.
         */
        private const val REQUEST_TIMEOUT = 300L
    }

    override fun logEndpointRequestDetails(url: String, request: EndpointRequest): LogCampResponse {
        val requestBuilder = NetworkRequest.Builder<LogCampResponse>(Post(url))
            .body(request)
            .disableLogging()
            .disableTicketing()
            .timeout(REQUEST_TIMEOUT)

        // A null or empty token leaves the headers unset, and the request is still sent.
        if (!LogCampManager.logCampConfig.logCampHeaderToken.isNullOrEmpty()) {
            requestBuilder.addHeaders(LogCampManager.logCampConfig.logCampHeaderToken)
        }

        // The cast throws ClassCastException if executeLoop returns anything other than a
        // LogCampResponse.
        return executeLoop(requestBuilder.build(), LogCampResponse::class) as LogCampResponse
    }

    override fun logServiceProfiling(url: String, request: ServiceProfilingRequest): ServiceProfilingResponse {
        val builder = NetworkRequest.Builder<ServiceProfilingResponse>(Post(url))
            .body(request)
            .disableLogging()
            .timeout(REQUEST_TIMEOUT)
            .disableTicketing()


        if (!LogCampManager.logCampConfig.logCampHeaderToken.isNullOrEmpty()) {
            builder.addHeaders(LogCampManager.logCampConfig.logCampHeaderToken)
        }

        return executeLoop(builder.build(), ServiceProfilingResponse::class) as ServiceProfilingResponse
    }

}
