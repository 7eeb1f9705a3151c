/*
 * Fetches a Twitter list feed with a GET request to the URL and auth header carried by
 * TwitterFeedConfig, driving NetworkRequestExecutor directly rather than executeLoop. When the
 * device is online it executes the request, parses it into TwitterResponse, and logs to LogCamp
 * for success or failure. It may also record service profiling, and it reduces a response with no
 * data to its status alone. Offline, it builds a status from NoConnectivityException without
 * sending anything. Both paths end in printResponseToFile.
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
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.model.GsonResponseParser
import org.dalrovio.myla311.model.TwitterResponse
import org.dalrovio.myla311.request.TwitterFeedConfig

class TwitterFeedApi {

    fun fetchTwitterFeed(requestWrapper: TwitterFeedConfig): RestResponse<TwitterResponse> {
        val ownerScreenName = ConfigurationDao.getConfiguration().twitterOwnerScreenName
        val maxRetryCount = ConfigurationDao.getConfiguration().maxRetryCount.toInt()
        val twitterSlugName = ConfigurationDao.getConfiguration().twitterSlugName
        val twitterFeedUrl: String = requestWrapper.twitterFeedURL

        // Only the URL and the Authorization header come from the request wrapper; the query
        // parameters are fixed values.
        val request = NetworkRequest.Builder<RestResponse<TwitterResponse>>(Get(twitterFeedUrl))
            .addParam("owner_screen_name", "sample_owner")
            .addParam("count", "20")
            .addParam("include_rts", false.toString())
            .addParam("slug", "government")
            .setParser(GsonResponseParser())
            .addParam("include_entities", false.toString())
            .addHeader("Authorization", requestWrapper.authHeader)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept-Charset", "UTF-8")
            .build()
        val executor = NetworkRequestExecutor
        var response: RestResponse<TwitterResponse>
        // The connectivity check goes through the executor's configured context; when it fails, no
        // request is sent.
        if (executor.restConfig.contextWrapper.context.isConnected()) {
            val callResponse = executor.execute(request)
            response = NetworkResponseHandler.parseResult(request, callResponse, TwitterResponse::class)
            val handler = LogCampResponseHandler
            // id of the LogCamp entry, attached to the status when the call failed
            var logCampId = ""
            // A body parsed as a Message counts as a failure, so it takes the failure-logging
            // branch just as null data does.
            if (response.data != null && response.data !is Message) {
                if (handler.handleSuccessLoggingEnabled(request)) {
                    val logCampRequest = handler.getLogCampRequest(response, request)
                    // With logCampViewState false, the entry is logged asynchronously and
                    // logCampId stays empty; only the synchronous call yields a logId to attach.
                    if (!request.logCampViewState) {
                        LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                    } else {
                        LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                    }
                }
            } else if (handler.handleFailureLoggingEnabled(request)) {
                val logCampRequest = handler.getLogCampRequest(response, request)
                if (!request.logCampViewState) {
                    LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                } else {
                    LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                }
            }
            if (NetworkManager.isServiceProfilerEnabled) {
                handler.addServiceProfiling(response.data != null, request)
            }
            // Reducing to a status-only response keeps the LogCamp id with the status. For
            // example, a failed call logged synchronously with id X returns status.logCampId X. A
            // null status is replaced by a fresh Message first.
            if (response.data == null) {
                val status = response.status ?: Message()
                status.logCampId = logCampId
                response = RestResponse(status = status)
            }
        } else {
            val messageFromThrowable = getMessageFromThrowable(NoConnectivityException())
            response = RestResponse(status = messageFromThrowable)
        }
        // Runs for online and offline results alike, after response holds its final value.
        printResponseToFile(response, request)
        return response
    }
}
