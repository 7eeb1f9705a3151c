/*
 * Contract for posting endpoint details or profiling data to a given URL and returning the parsed
 * response.
 */
package com.ralvitia.networklib.log

interface LogDataSource {

    fun logEndpointRequestDetails(url: String, request: EndpointRequest): LogCampResponse

    fun logServiceProfiling(url: String, request: ServiceProfilingRequest): ServiceProfilingResponse

}
