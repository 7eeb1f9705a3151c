/*
 * Passes both log calls unchanged to the LogDataSource given to its constructor, which
 * LogCampManager sets to a LogRemoteDataSource. Any other LogDataSource can be supplied in its
 * place.
 */
package com.ralvitia.networklib.log

class LogRepository(private val remoteDataSource: LogDataSource) : LogDataSource {

    override fun logEndpointRequestDetails(url: String, request: EndpointRequest): LogCampResponse {
        return remoteDataSource.logEndpointRequestDetails(url, request)
    }

    override fun logServiceProfiling(url: String, request: ServiceProfilingRequest): ServiceProfilingResponse {
        return remoteDataSource.logServiceProfiling(url, request)
    }

}
