/*
 * Calls four endpoints of the YouTube Data API v3 over GET and wraps each answer in a
 * RestResponse. Every method follows the same path. It builds the request with app identification
 * headers and query parameters and executes it only when the device is connected. It parses the
 * CallResponse into the expected type, logs success or failure to LogCamp and optionally records
 * service profiling. A response without data is collapsed into one that carries only its status
 * and LogCamp id, and the response is written to a file at the end. fetchVideos also flags an
 * empty video list and reformats the first video's duration.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.printResponseToFile
import com.ralvitia.networklib.log.EndpointRequest
import com.ralvitia.networklib.network.CallResponse
import com.ralvitia.networklib.network.Get
import com.ralvitia.networklib.network.LogCampResponseHandler
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.network.NetworkResponseHandler
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.utils.getMessageFromThrowable
import com.ralvitia.networklib.utils.isConnected
import com.ralvitia.networklib.utils.NoConnectivityException
import org.dalrovio.myla311.request.YouTubeChannelItems
import org.dalrovio.myla311.request.YouTubeChannelSearch
import org.dalrovio.myla311.request.YouTubeVideoDetailsResponse
import org.dalrovio.myla311.request.YouTubeVideoItems
import org.dalrovio.myla311.request.YoutubeChannelRequest
import org.dalrovio.myla311.request.YoutubeSearchRequest
import org.dalrovio.myla311.request.YoutubeUserRequest
import org.dalrovio.myla311.request.YoutubeVideoRequest
import org.dalrovio.myla311.utils.AppInfoUtils
import org.dalrovio.myla311.utils.ResponseConstants

class YouTubeApi {

    /**
     * Requests the subscriptions endpoint; a null youtubeChannelRequest still builds a request,
     * with every parameter read from it as null.
     */
    fun fetchSubscriptions(youtubeChannelRequest: YoutubeChannelRequest?): RestResponse<YouTubeChannelSearch> {
        val request = NetworkRequest.Builder<RestResponse<YouTubeChannelSearch>>(Get("subscriptions"))
            .setBaseUrl("https://www.googleapis.com/youtube/v3/")
            .addHeader("X-Android-Package", AppInfoUtils.getPackageName().toString())
            .addHeader("X-Android-Cert", AppInfoUtils.getSignatureHash().toString())
            .addParam("part", youtubeChannelRequest?.part)
            .addParam("fields", youtubeChannelRequest?.fields)
            .addParam("order", youtubeChannelRequest?.order)
            .addParam("key", youtubeChannelRequest?.youtubeDeveloperKey)
            /* If youTubeChannelId is set, only it's subscriptions will be returned */
            .addParam("channelId", youtubeChannelRequest?.youtubeChannelId)
            .addParam("maxResults", youtubeChannelRequest?.maxResults.toString())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        // Execute the request when connected and log the outcome to LogCamp
        val executor = NetworkRequestExecutor
        // Declared var because a response without data is replaced by a status-only RestResponse
        // further down.
        var response: RestResponse<YouTubeChannelSearch>
        if (executor.restConfig.contextWrapper.context.isConnected()) {
            val callResponse: CallResponse = executor.execute(request)
            response = NetworkResponseHandler.parseResult(request, callResponse, YouTubeChannelSearch::class)
            val handler = LogCampResponseHandler
            val data: Any? = response.data
            // Stays empty unless a synchronous log call below returns an id.
            var logCampId = ""
            // The parsed response counts as a success only if its data is present and not a
            // Message; anything else takes the failure-logging branch.
            if (data != null && data !is Message) {
                if (handler.handleSuccessLoggingEnabled(request)) {
                    val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                    // With logCampViewState false the log is sent asynchronously and no id comes
                    // back; when true the call waits so its logId can be attached to a failed
                    // response's status.
                    if (!request.logCampViewState) {
                        LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                    } else {
                        // A null logId leaves logCampId as the empty string.
                        LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                    }
                }
            } else if (handler.handleFailureLoggingEnabled(request)) {
                // Failure logging is checked separately from success logging, so either may be
                // enabled alone.
                val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                if (!request.logCampViewState) {
                    LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                } else {
                    LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                }
            }
            if (NetworkManager.isServiceProfilerEnabled) {
                // Profiling is told success whenever data is non-null, a test looser than the
                // logging branch, which also excludes a Message.
                handler.addServiceProfiling(response.data != null, request)
            }
            // A null-data response is rebuilt from its status, or from a new Message if there is
            // none, so callers always get a status. A synchronous failure log returning id X puts
            // X in status.logCampId, while an asynchronous one leaves the empty string.
            if (response.data == null) {
                val status = response.status ?: Message()
                status.logCampId = logCampId
                response = RestResponse(status = status)
            }
        } else {
            // When offline no call is made and nothing is logged or profiled; the response is only
            // a status built from NoConnectivityException.
            response = RestResponse(status = getMessageFromThrowable(NoConnectivityException()))
        }
        // Every outcome, offline included, is written out by printResponseToFile before returning.
        response.printResponseToFile(request)
        return response
    }

    /**
     * Fetches details for videoRequest.videoId; transport, logging and null-data handling match
     * fetchSubscriptions, and the result is then post-processed below.
     */
    fun fetchVideos(videoRequest: YoutubeVideoRequest?): RestResponse<YouTubeVideoDetailsResponse> {
        val request = NetworkRequest.Builder<RestResponse<YouTubeVideoDetailsResponse>>(Get("videos"))
            .setBaseUrl("https://www.googleapis.com/youtube/v3/")
            .addHeader("X-Android-Package", AppInfoUtils.getPackageName().toString())
            .addHeader("X-Android-Cert", AppInfoUtils.getSignatureHash().toString())
            .addParam("part", videoRequest?.part)
            .addParam("fields", videoRequest?.fields)
            .addParam("id", videoRequest?.videoId)
            .addParam("key", videoRequest?.youtubeDeveloperKey)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        // Execute the request when connected and log the outcome to LogCamp
        val executor = NetworkRequestExecutor
        var response: RestResponse<YouTubeVideoDetailsResponse>
        if (executor.restConfig.contextWrapper.context.isConnected()) {
            val callResponse: CallResponse = executor.execute(request)
            // parseResult receives YouTubeVideoDetailsResponse::class, so data comes back typed
            // for the post-processing below.
            response = NetworkResponseHandler.parseResult(request, callResponse, YouTubeVideoDetailsResponse::class)
            val handler = LogCampResponseHandler
            val data: Any? = response.data
            var logCampId = ""
            if (data != null && data !is Message) {
                if (handler.handleSuccessLoggingEnabled(request)) {
                    val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                    if (!request.logCampViewState) {
                        LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                    } else {
                        LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                    }
                }
            } else if (handler.handleFailureLoggingEnabled(request)) {
                val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                if (!request.logCampViewState) {
                    LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                } else {
                    LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                }
            }
            if (NetworkManager.isServiceProfilerEnabled) {
                handler.addServiceProfiling(response.data != null, request)
            }
            if (response.data == null) {
                val status = response.status ?: Message()
                status.logCampId = logCampId
                response = RestResponse(status = status)
            }
        } else {
            // Offline, the post-processing below finds no data and changes nothing.
            response = RestResponse(status = getMessageFromThrowable(NoConnectivityException()))
        }
        // The file is written before the post-processing below, so it shows the duration as
        // received.
        response.printResponseToFile(request)
        (response.data as? YouTubeVideoDetailsResponse)?.youtubeVideoDetailsList?.let {
            // Only an empty list, not a null one, replaces youtubeResponseStatus with the shared
            // error status, so a call that succeeded but found no video reads as an error.
            if (it.isEmpty()) {
                (response.data as? YouTubeVideoDetailsResponse)?.youtubeResponseStatus =
                    ResponseConstants.getErrorResponseStatus()
            }
        }
        // Only the first video's duration is passed through formatDuration and stored back, so any
        // further items keep the raw value.
        response.data?.youtubeVideoDetailsList?.firstOrNull()?.youtubeVideoContentDetails?.let {
            it.duration = it.formatDuration(it.duration)
        }
        return response
    }

    /**
     * Looks a channel up by youtubeUserName through the forUsername parameter and returns the
     * parsed YouTubeChannelItems without further processing.
     */
    fun fetchChannels(youtubeUserRequest: YoutubeUserRequest?): RestResponse<YouTubeChannelItems> {
        val request = NetworkRequest.Builder<RestResponse<YouTubeChannelItems>>(Get("channels"))
            .setBaseUrl("https://www.googleapis.com/youtube/v3/")
            .addHeader("X-Android-Package", AppInfoUtils.getPackageName().toString())
            .addHeader("X-Android-Cert", AppInfoUtils.getSignatureHash().toString())
            .addParam("fields", youtubeUserRequest?.fields)
            .addParam("key", youtubeUserRequest?.youtubeDeveloperKey)
            .addParam("forUsername", youtubeUserRequest?.youtubeUserName)
            .addParam("part", youtubeUserRequest?.part)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        // Execute the request when connected and log the outcome to LogCamp
        val executor = NetworkRequestExecutor
        var response: RestResponse<YouTubeChannelItems>
        // Same connected, logging and null-data path as fetchSubscriptions.
        if (executor.restConfig.contextWrapper.context.isConnected()) {
            val callResponse: CallResponse = executor.execute(request)
            response = NetworkResponseHandler.parseResult(request, callResponse, YouTubeChannelItems::class)
            val handler = LogCampResponseHandler
            val data: Any? = response.data
            var logCampId = ""
            if (data != null && data !is Message) {
                // When handleSuccessLoggingEnabled is off for this request, a successful lookup is
                // neither logged nor given an id.
                if (handler.handleSuccessLoggingEnabled(request)) {
                    val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                    if (!request.logCampViewState) {
                        LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                    } else {
                        // Here too only a waited-for log yields an id.
                        LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                    }
                }
            } else if (handler.handleFailureLoggingEnabled(request)) {
                val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                if (!request.logCampViewState) {
                    LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                } else {
                    LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                }
            }
            if (NetworkManager.isServiceProfilerEnabled) {
                handler.addServiceProfiling(response.data != null, request)
            }
            // A failed lookup returns a RestResponse holding only the status, so data is null for
            // the caller.
            if (response.data == null) {
                val status = response.status ?: Message()
                status.logCampId = logCampId
                response = RestResponse(status = status)
            }
        } else {
            response = RestResponse(status = getMessageFromThrowable(NoConnectivityException()))
        }
        response.printResponseToFile(request)
        return response
    }

    /**
     * Runs a search restricted to channelId, with order, type and maxResults taken from
     * searchRequest, and returns the YouTubeVideoItems as parsed.
     */
    fun searchVideos(searchRequest: YoutubeSearchRequest?): RestResponse<YouTubeVideoItems> {
        val request = NetworkRequest.Builder<RestResponse<YouTubeVideoItems>>(Get("search"))
            .setBaseUrl("https://www.googleapis.com/youtube/v3/")
            .addHeader("X-Android-Package", AppInfoUtils.getPackageName().toString())
            .addHeader("X-Android-Cert", AppInfoUtils.getSignatureHash().toString())
            .addParam("part", searchRequest?.part)
            .addParam("fields", searchRequest?.fields)
            .addParam("key", searchRequest?.youtubeDeveloperKey)
            .addParam("channelId", searchRequest?.channelId)
            .addParam("maxResults", searchRequest?.maxResults.toString())
            .addParam("order", searchRequest?.order)
            .addParam("type", searchRequest?.type)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        // Execute the request when connected and log the outcome to LogCamp
        val executor = NetworkRequestExecutor
        var response: RestResponse<YouTubeVideoItems>
        if (executor.restConfig.contextWrapper.context.isConnected()) {
            val callResponse: CallResponse = executor.execute(request)
            response = NetworkResponseHandler.parseResult(request, callResponse, YouTubeVideoItems::class)
            val handler = LogCampResponseHandler
            val data: Any? = response.data
            var logCampId = ""
            if (data != null && data !is Message) {
                if (handler.handleSuccessLoggingEnabled(request)) {
                    val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                    if (!request.logCampViewState) {
                        LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                    } else {
                        // This synchronous path is the only one that can fill logCampId.
                        LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                    }
                }
            } else if (handler.handleFailureLoggingEnabled(request)) {
                val logCampRequest: EndpointRequest = handler.getLogCampRequest(response, request)
                if (!request.logCampViewState) {
                    LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                } else {
                    LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let { logCampId = it }
                }
            }
            if (NetworkManager.isServiceProfilerEnabled) {
                handler.addServiceProfiling(response.data != null, request)
            }
            if (response.data == null) {
                val status = response.status ?: Message()
                status.logCampId = logCampId
                response = RestResponse(status = status)
            }
        } else {
            // Offline results carry no LogCamp id because no log call is made.
            response = RestResponse(status = getMessageFromThrowable(NoConnectivityException()))
        }
        response.printResponseToFile(request)
        // Unlike fetchVideos, the search items are returned without any empty-list check.
        return response
    }
}
