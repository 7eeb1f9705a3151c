/*
 * Turns a finished network call into LogCampManager records: endpoint request and response
 * details, and separately, service profiling timings. Each getLogCampStatus overload takes either
 * a Result-wrapped reply or a RestResponse. It uses AppSupportManager ticket info and
 * NetworkManager flags to decide whether to log. It then builds an EndpointRequest with a
 * getLogCampRequest overload and sends it asynchronously, or synchronously when the request has
 * logCampViewState set. The synchronous path returns a log id that is written back into the
 * response status as logCampId. getRequestUrl supplies the full URL, which is logged as the
 * function and used as the profiling service type.
 */
package com.ralvitia.networklib.network

import com.ralvitia.networklib.appsupport.AppSupportManager
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.auth.UserDetailsHelper
import com.ralvitia.networklib.log.CompactRequest
import com.ralvitia.networklib.log.EndpointRequest
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.ServiceProfilingRequest
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.retrofit.ServiceGenerator
import com.ralvitia.networklib.utils.CODE_RESPONSE_SUCCESSFUL
import com.google.gson.Gson

object LogCampResponseHandler {
    /**
     * Builds the endpoint log entry for a Result. On success the whole payload is serialised to
     * JSON; on failure it uses apiError.response, falling back to the JSON of the payload status.
     * The error field reads "header/error", so a failure with headerCode 401 and no status code
     * logs "401/9999".
     */
    private fun <T : BaseResponse> getLogCampRequest(response: Result<T>, request: NetworkRequest<T>): EndpointRequest{

        var success = false
        val payLoad = when (response){
            is Success -> {
                success = true
                response.data
            }
            is Failure -> {
                response.data
            }
        }

        var response = ""
        var headerCode = 9999
        var errorCode = 9999
        if (success) {
            errorCode = CODE_RESPONSE_SUCCESSFUL
            headerCode = CODE_RESPONSE_SUCCESSFUL

            response = Gson().toJson(payLoad) ?: ""
        } else {
            headerCode = payLoad.apiError?.status?.headerCode ?: 9999
            response = payLoad.apiError?.response ?: Gson().toJson(payLoad.status) ?: ""
        }

        // This step runs for both outcomes, so a success whose payload status code is 5 logs as
        // CODE_RESPONSE_SUCCESSFUL followed by "/5".
        errorCode = payLoad.status?.code ?: errorCode
        var builder =
            EndpointRequest.Builder().response(response).errorCode("$headerCode/$errorCode")
                .function(getRequestUrl(request))

        // temp is null when AuthManager has no helper, and then null is passed as the user.
        var temp: UserDetailsHelper? = null
        temp = AuthManager.userDetailsHelper
        builder = builder.user(temp?.getSignedInUserName())
        // Request details are copied only when the request opts in. Params go into queryMap for
        // Get requests and for Post requests that have no body.
        if (request.sendRequestInLogs) {
            val compactRequest = CompactRequest()
            compactRequest.headers = request.headers
            compactRequest.request = request.body
            if (request.requestType is Post && request.body == null && request.params != null) {
                compactRequest.queryMap = request.params
            }
            if (request.requestType is Get && request.params != null) {
                compactRequest.queryMap = request.params
            }

            builder.request(Gson().toJson(compactRequest))
        }
        // The ticket number is added only when ticket info exists; a null responseTime leaves the
        // received time unset.
        val ticketInfo = AppSupportManager.getTicketInfo()
        if (ticketInfo != null) builder.ticketNumber(ticketInfo.ticketNumber)
        builder.requestStarts(request.requestTime)
        request.responseTime?.let {
            builder.responseReceived(it)
        }
        val endpointRequest = builder.build()
        return endpointRequest
    }

    /**
     * Records the URL, the success flag, the start time, the end time if known and the ticket
     * number if present, then hands the entry to LogCampManager.
     */
    fun <T> addServiceProfiling(response: Boolean, request: NetworkRequest<T>) {
        val calendar2: Long = request.requestTime
        val endpointRequestBuilder = ServiceProfilingRequest.Builder()
            .setServiceType(getRequestUrl(request))
            .setStatus(response)
        endpointRequestBuilder.requestStarts(calendar2)
        request.responseTime?.let {
            endpointRequestBuilder.responseReceived(it)
        }
        val ticketInfo = AppSupportManager.getTicketInfo()
        if (ticketInfo?.ticketNumber != null) endpointRequestBuilder.ticketNumber(ticketInfo.ticketNumber)

        val newBuilder = endpointRequestBuilder.build()
        LogCampManager.logServiceProfiling(newBuilder)
    }

    /**
     * Success uses the success check and failure uses the failure check. With logCampViewState
     * set, logging runs synchronously so its logId can be kept; otherwise it runs async and
     * logCampId stays empty.
     */
    fun <T : NetworkResponse> getLogCampStatus(response: Result<T>, networkRequest: NetworkRequest<T>): Result<T>{
        var success = false
        var logCampId = ""
        when(response){
            is Success -> {
                success = true

                if (handleSuccessLoggingEnabled(networkRequest)) {
                    val endpointRequest = getLogCampRequest(response, networkRequest)

                    if(!networkRequest.logCampViewState) {
                        LogCampManager.logEndpointRequestDetailsAsync(endpointRequest)
                    }else{
                        logCampId = LogCampManager.logEndpointRequestDetails(endpointRequest).logId?:""
                    }
                }
            }
            is Failure -> {
                if (handleFailureLoggingEnabled(networkRequest)) {
                    val endpointRequest = getLogCampRequest(response, networkRequest)
                    if(!networkRequest.logCampViewState) {
                        LogCampManager.logEndpointRequestDetailsAsync(endpointRequest)
                    }else{
                        logCampId = LogCampManager.logEndpointRequestDetails(endpointRequest).logId?:""
                    }
                }
            }
        }
        // Profiling is independent of endpoint logging and runs whenever the profiler flag is on.
        if (NetworkManager.isServiceProfilerEnabled) {
            addServiceProfiling(success, networkRequest)
        }

        // Writes the log id, which may be empty, into the payload's apiError.status when that
        // exists, then returns the same response object.
        if(success){
            val msg = (response as? Success)?.data?.apiError?.status
            if (msg != null) {
                msg.logCampId = logCampId
            }
        }else if(response is Failure){
            val msg = response.data.apiError?.status
            if (msg != null) {
                msg.logCampId = logCampId
            }
        }
        return response
    }

    /**
     * Get complete url for the request
     * */
    fun <T> getRequestUrl(request: NetworkRequest<T>): String {
        var baseUrl = ""
        if (!request.baseUrl.isNullOrEmpty()) {
            baseUrl = request.baseUrl.toString()
        } else {
            if (!request.endPoint.startsWith(ServiceGenerator.getBaseUrl()) && !request.endPoint.startsWith(
                    "http://"
                ) && !request.endPoint.startsWith("https://")
            ) {
                baseUrl = ServiceGenerator.getBaseUrl()
            }
        }

        // Adds one separator only when the base lacks one; an empty base leaves endPoint as the
        // whole result.
        if (baseUrl.isNotEmpty() && !baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        baseUrl += request.endPoint
        return baseUrl
    }

    /**
     * A ticket with serviceLogEnable logs any request that is not itself a LogCamp request.
     * Otherwise both the global endpoint flag and the request's own flag are needed.
     */
    fun handleFailureLoggingEnabled(networkRequest: NetworkRequest<out Any>): Boolean {
        val ticketInfo = AppSupportManager.getTicketInfo()
        return (ticketInfo != null && ticketInfo.serviceLogEnable == true && !networkRequest.isLogcampRequest) || (NetworkManager.isEndPointLoggingEnabled && networkRequest.loggingEnabled)
    }

    fun handleSuccessLoggingEnabled(networkRequest: NetworkRequest<out Any>): Boolean {
        val ticketInfo = AppSupportManager.getTicketInfo()
        // By operator precedence, the request's loggingEnabled gates only the global branch, which
        // also needs isAllResponsesLoggingEnabled; the ticket branch ignores it.
        return (ticketInfo != null && ticketInfo.serviceLogEnable == true && !networkRequest.isLogcampRequest) || (
            NetworkManager.isEndPointLoggingEnabled && NetworkManager.isAllResponsesLoggingEnabled
            ) && networkRequest.loggingEnabled
    }

    /**
     * For logging, success means data is present and is not a Message. Profiling, however, counts
     * any non-null data as success.
     */
    fun <T : Any> getLogCampStatus(response: RestResponse<T?>, networkRequest: NetworkRequest<RestResponse<T?>>): RestResponse<Any?> {
        var response1: RestResponse<Any?> = response as RestResponse<Any?>
        var success = false
        val payLoad = response.data
        if (payLoad != null && response.data !is Message) success = true
        var logCampId = ""
        if (success) {
            if (handleSuccessLoggingEnabled(networkRequest)) {
                val endpointRequest = getLogCampRequest(response, networkRequest)
                if(!networkRequest.logCampViewState) {
                    LogCampManager.logEndpointRequestDetailsAsync(endpointRequest)
                }else{
                    logCampId = LogCampManager.logEndpointRequestDetails(endpointRequest).logId?:""
                }
            }
        } else {
            if (handleFailureLoggingEnabled(networkRequest)) {
                val endpointRequest = getLogCampRequest(response, networkRequest)

                if(!networkRequest.logCampViewState) {
                    LogCampManager.logEndpointRequestDetailsAsync(endpointRequest)
                }else{
                    logCampId = LogCampManager.logEndpointRequestDetails(endpointRequest).logId?:""
                }
            }
        }
        if (NetworkManager.isServiceProfilerEnabled) {
            addServiceProfiling(response.data != null, networkRequest)
        }

        // Without data, a new RestResponse is returned that carries only the status (or a fresh
        // Message) holding the logId. When data is present, the original response is returned as
        // is.
        if (response.data == null) {
            var msg = response.status
            if (msg == null) msg = Message()
            msg.logCampId = logCampId
            response1 = RestResponse(status = msg)
        }
        return response1
    }

    /**
     * Only a RestResponse gets real codes; any other type logs an empty response with "9999/9999".
     * A present status logs its codes with data.toString(). A missing status is treated as
     * success, and data is logged as JSON.
     */
    fun <T : Any> getLogCampRequest(networkResponse: T, networkRequest: NetworkRequest<T>): EndpointRequest {
        var response = ""
        var headerCode = 9999
        var errorCode = 9999
        when (networkResponse) {
            is RestResponse<*> -> {
                val status = networkResponse.status
                if (status != null) {
                    headerCode = status.headerCode
                    errorCode = status.errorCode
                    response = (networkResponse.data.toString()) ?: ""
                } else {
                    errorCode = CODE_RESPONSE_SUCCESSFUL
                    headerCode = CODE_RESPONSE_SUCCESSFUL
                    response =
                        Gson().toJson(networkResponse.data) ?: ""
                }
            }
        }
        var builder =
            EndpointRequest.Builder().response(response).errorCode("$headerCode/$errorCode")
                .function(getRequestUrl(networkRequest))

        var temp: UserDetailsHelper? = null
        temp = AuthManager.userDetailsHelper
        builder = builder.user(temp?.getSignedInUserName())


        // Unlike the Result variant, query params are never recorded here.
        if (networkRequest.sendRequestInLogs) {
            val compactRequest = CompactRequest()
            compactRequest.headers = networkRequest.headers
            compactRequest.request = networkRequest.body
            builder.request(Gson().toJson(compactRequest))
        }

        val ticketInfo = AppSupportManager.getTicketInfo()
        if (ticketInfo != null) builder.ticketNumber(ticketInfo.ticketNumber)
        builder.requestStarts(networkRequest.requestTime)
        networkRequest.responseTime?.let {
            builder.responseReceived(it)
        }
        val endpointRequest = builder.build()
        return endpointRequest
    }
}
