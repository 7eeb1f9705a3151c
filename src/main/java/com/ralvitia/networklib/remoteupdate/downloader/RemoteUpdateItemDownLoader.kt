/*
 * Downloads the body of one remote update item and stores it for the category named in the
 * request. A GET for the update's download URL runs with a string parser only when the device
 * reports connectivity. The outcome is logged to LogCamp on the success or the failure path, and
 * service profiling runs when enabled. A failed call is reduced to its status; without
 * connectivity a status-only response is built. Any non-null body is saved with the update's
 * version, and the block given to observable returns the response paired with its request.
 */
package com.ralvitia.networklib.remoteupdate.downloader

import com.ralvitia.networklib.db.RemoteUpdateDaoMaster
import com.ralvitia.networklib.log.EndpointRequest
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.printResponseToFile
import com.ralvitia.networklib.network.CallResponse
import com.ralvitia.networklib.network.Get
import com.ralvitia.networklib.network.LogCampResponseHandler
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.network.NetworkResponseHandler
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.network.StringParser
import com.ralvitia.networklib.network.rx.observable
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.remoteupdate.dto.FileURLRequest
import com.ralvitia.networklib.remoteupdate.dto.FileURLUpdates
import com.ralvitia.networklib.utils.NoConnectivityException
import com.ralvitia.networklib.utils.getMessageFromThrowable
import com.ralvitia.networklib.utils.isConnected

/**
 * Downloads the JSON of a remote update item and stores it for the requested category.
 */
class RemoteUpdateItemDownLoader {
    fun downloadItemJson(updates: FileURLUpdates?, fileURLRequest: FileURLRequest) =
        observable {
            // updates must be non-null with a download URL; otherwise the !! throws inside the
            // observable block before any request is made.
            val itemRequest = Get(updates?.downloadUrl!!)
            val stringRequest = NetworkRequest.Builder<RestResponse<String>>(itemRequest).setParser(StringParser()).build()
            val restResponse: RestResponse<String> =
                if (NetworkRequestExecutor.restConfig.contextWrapper.context.isConnected()) {
                    val response: CallResponse = NetworkRequestExecutor.execute(stringRequest)
                    var parsedResponse = NetworkResponseHandler.parseResult(stringRequest, response, String::class)
                    // Filled only when blocking logging returns a log id; async logging leaves it
                    // as initialised.
                    var logCampId = ""
                    val data: Any? = parsedResponse.data
                    // A Message arriving as data is treated as a failure, so only a non-null,
                    // non-Message body takes the success logging path.
                    if (data != null && data !is Message) {
                        if (LogCampResponseHandler.handleSuccessLoggingEnabled(stringRequest)) {
                            val logCampRequest: EndpointRequest =
                                LogCampResponseHandler.getLogCampRequest(parsedResponse, stringRequest)
                            // With logCampViewState false the log is sent async and no id comes
                            // back; when true the blocking call's logId is kept for the failed
                            // response's status.
                            if (!stringRequest.logCampViewState) {
                                LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                            } else {
                                LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let {
                                    logCampId = it
                                }
                            }
                        }
                    } else if (LogCampResponseHandler.handleFailureLoggingEnabled(stringRequest)) {
                        val logCampRequest: EndpointRequest =
                            LogCampResponseHandler.getLogCampRequest(parsedResponse, stringRequest)
                        if (!stringRequest.logCampViewState) {
                            LogCampManager.logEndpointRequestDetailsAsync(logCampRequest)
                        } else {
                            LogCampManager.logEndpointRequestDetails(logCampRequest).logId?.let {
                                logCampId = it
                            }
                        }
                    }
                    if (NetworkManager.isServiceProfilerEnabled) {
                        // Counts success as data being non-null, so a Message body counts as
                        // success here even though it was logged as a failure above.
                        LogCampResponseHandler.addServiceProfiling(parsedResponse.data != null, stringRequest)
                    }
                    // A failed response keeps only its status, tagged with the log id
                    if (parsedResponse.data == null) {
                        // A missing status is replaced by an empty Message so the log id can still
                        // be attached.
                        val status = parsedResponse.status ?: Message()
                        status.logCampId = logCampId
                        parsedResponse = RestResponse(status = status)
                    }
                    parsedResponse
                } else {
                    val errorMsg = getMessageFromThrowable(NoConnectivityException())
                    RestResponse(status = errorMsg)
                }

            // Runs for both the connected and the offline result.
            restResponse.printResponseToFile(stringRequest)
            // updates is smart-cast to non-null here because the !! above would already have
            // thrown.
            val version = updates.version
            // Failed or offline responses carry no data, so nothing is written for them.
            restResponse.data?.let {
                RemoteUpdateDaoMaster().updateRemoteUpdateData(it, version, fileURLRequest.categoryId)
            }
            // The request travels with the result so subscribers can tell which category each
            // response belongs to.
            Pair(restResponse, fileURLRequest)
        }
}
