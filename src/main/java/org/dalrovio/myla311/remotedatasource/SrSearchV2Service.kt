/*
 * Runs a GET against the city service directory built from a ServiceSearchRequest and returns a
 * RestResponse holding either a SearchResult or just a status Message. When the device is offline,
 * no call is made and a no-connectivity status is returned. Online, the parsed result is logged on
 * its failure or success path and profiled when enabled, and a null payload is replaced by a
 * status carrying the log id. Every result is printed to file before it is returned.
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

class SrSearchV2Service {
    fun searchServiceRequests(requestWrapper: ServiceSearchRequest): RestResponse<SearchResult> {

        // Blank title and keyword are both normalized to empty strings; pageSize, startRow, type
        // and state are passed as they are.
        val title = if (StringUtils.isBlank(requestWrapper.title)) {
            ""
        } else {
            requestWrapper.title
        }

        val keyword = if (StringUtils.isBlank(requestWrapper.keyword)) {
            ""
        } else {
            requestWrapper.keyword
        }

        val request: NetworkRequest<RestResponse<SearchResult>> = NetworkRequest.Builder<RestResponse<SearchResult>>(Get(ServiceUrls.URL_CITY_SERVICE_DIRECTORY))
            .addParam("apikey", "YOUR_API_KEY")
            .addParam("pageSize", requestWrapper.pageSize)
            .addParam("startRow", requestWrapper.startRow)
            .addParam("type", requestWrapper.type)
            .addParam("state", requestWrapper.state)
            .addParam("title", title)
            .addParam("keyword", keyword)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        var restResponse: RestResponse<SearchResult>
        // The connectivity check uses the context from NetworkRequestExecutor's rest config, and
        // it gates both the call and all logging.
        if (isConnected(NetworkRequestExecutor.restConfig.contextWrapper.context)) {
            val callResponse = NetworkRequestExecutor.execute(request)
            restResponse = NetworkResponseHandler.parseResult(
                request,
                callResponse,
                SearchResult::class
            )
            var logcampId = ""
            // Failure means no data or a Message in data, tested through Any? because data is
            // typed SearchResult.
            if (restResponse.data == null || (restResponse.data as Any?) is Message) {
                if (LogCampResponseHandler.handleFailureLoggingEnabled(request)) {
                    val logRequest = LogCampResponseHandler.getLogCampRequest(
                        restResponse,
                        request
                    )
                    // Asynchronous logging returns no id; only the blocking call used when
                    // logCampViewState is set can fill logcampId.
                    if (!request.logCampViewState) LogCampManager.logEndpointRequestDetailsAsync(
                        logRequest
                    ) else {
                        val response = LogCampManager.logEndpointRequestDetails(logRequest)
                        response.logId?.let { logcampId = it }
                    }
                }
            } else {
                if (LogCampResponseHandler.handleSuccessLoggingEnabled(request)) {
                    val logRequest = LogCampResponseHandler.getLogCampRequest(
                        restResponse,
                        request
                    )
                    if (!request.logCampViewState) LogCampManager.logEndpointRequestDetailsAsync(
                        logRequest
                    ) else {
                        val response = LogCampManager.logEndpointRequestDetails(logRequest)
                        response.logId?.let { logcampId = it }
                    }
                }
            }
            // The profiler flags success by data alone, so a Message payload is reported as a
            // success here even though it took the failure logging path.
            if (NetworkManager.isServiceProfilerEnabled) {
                LogCampResponseHandler.addServiceProfiling(restResponse.data != null, request)
            }
            // A null payload becomes a status-only RestResponse carrying logcampId, with a fresh
            // Message when the status was missing. A Message payload is left as parsed, and in
            // that case the id is not returned.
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
        // Printed for both the online and the offline outcome.
        printResponseToFile(restResponse, request)
        return restResponse
    }
}
