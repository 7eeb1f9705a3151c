/*
 * Searches the city service directory with a GET whose query parameters come from a
 * ServiceSearchRequest, and returns a RestResponse that holds either a SearchResult or only a
 * status Message. The request runs only when the device is online; otherwise a no-connectivity
 * status is returned without a call. After parsing, the result is logged on the success or failure
 * path as the logging flags allow, profiled if the profiler is on, and printed to file in every
 * case.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.printResponseToFile
import com.ralvitia.networklib.network.Get
import com.ralvitia.networklib.network.LogCampResponseHandler
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.network.NetworkResponseHandler
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.utils.NoConnectivityException
import com.ralvitia.networklib.utils.getMessageFromThrowable
import com.ralvitia.networklib.utils.isConnected
import org.dalrovio.myla311.config2.ServiceUrls
import org.dalrovio.myla311.request.SearchResult
import org.dalrovio.myla311.request.ServiceSearchRequest
import org.dalrovio.myla311.utils.StringUtils

class SrSearchService {

    fun searchServiceRequests(requestWrapper: ServiceSearchRequest): RestResponse<SearchResult> {
        // A blank keyword is sent as an empty string, while title goes through as given.
        val keyword = if (StringUtils.isBlank(requestWrapper.keyword)) {
            ""
        } else {
            requestWrapper.keyword
        }

        val request = NetworkRequest.Builder<RestResponse<SearchResult>>(Get(ServiceUrls.URL_CITY_SERVICE_DIRECTORY))
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept-Charset", "UTF-8")
                .addParam("apikey", "YOUR_API_KEY")
                .addParam("pageSize", requestWrapper.pageSize)
                .addParam("startRow", requestWrapper.startRow)
                .addParam("type", requestWrapper.type)
                .addParam("state", requestWrapper.state)
                .addParam("title", requestWrapper.title)
                .addParam("keyword", keyword)
                .build()

        var restResponse: RestResponse<SearchResult>

        val context = NetworkRequestExecutor.restConfig.contextWrapper.context
        if (isConnected(context)) {
            val callResponse = NetworkRequestExecutor.execute(request)
            restResponse = NetworkResponseHandler.parseResult(request, callResponse, SearchResult::class)

            var logcampId = ""

            // The cast to Any? lets data be tested against Message even though it is typed
            // SearchResult; a null or Message payload takes the failure branch.
            if (restResponse.data != null && (restResponse.data as Any?) !is Message) {
                if (LogCampResponseHandler.handleSuccessLoggingEnabled(request)) {
                    val logRequest = LogCampResponseHandler.getLogCampRequest(restResponse, request)

                    // Without logCampViewState the log goes out asynchronously and no id comes
                    // back; with it, the call blocks and its logId, if any, is kept.
                    if (!request.logCampViewState)
                        LogCampManager.logEndpointRequestDetailsAsync(logRequest)
                    else {
                        LogCampManager.logEndpointRequestDetails(logRequest).logId?.let { logcampId = it }
                    }
                }
            } else {
                if (LogCampResponseHandler.handleFailureLoggingEnabled(request)) {
                    val logRequest = LogCampResponseHandler.getLogCampRequest(restResponse, request)

                    if (!request.logCampViewState)
                        LogCampManager.logEndpointRequestDetailsAsync(logRequest)
                    else {
                        LogCampManager.logEndpointRequestDetails(logRequest).logId?.let { logcampId = it }
                    }
                }
            }
            // Profiling records success as data being non-null, so a Message payload still counts
            // as success there.
            if (NetworkManager.isServiceProfilerEnabled) {
                LogCampResponseHandler.addServiceProfiling(restResponse.data != null, request)
            }
            // Only here does logcampId reach the caller: a failed result is rebuilt as a
            // status-only RestResponse stamped with it, using an empty Message if no status was
            // parsed. On success the id is dropped.
            if (restResponse.data == null) {
                var message = restResponse.status
                if (message == null) {
                    message = Message()
                }
                message.logCampId = logcampId
                restResponse = RestResponse(status = message)
            }
        } else {
            restResponse = RestResponse(status = getMessageFromThrowable(NoConnectivityException()))
        }
        // Runs for online and offline results alike, after any rebuild.
        printResponseToFile(restResponse, request)
        return restResponse
    }
}
