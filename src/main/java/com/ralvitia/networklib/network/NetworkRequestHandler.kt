/*
 * Runs a NetworkRequest synchronously, or lazily as an Observable, and returns its parsed
 * response. Each path checks connectivity first, then sends the request through
 * NetworkRequestExecutor.execute, which sets the endpoint suffix and auth header. It then parses
 * the reply with NetworkResponseHandler, writes it to file and passes it through LogCamp handling.
 * Without connectivity it builds a failure response locally instead of calling the network.
 * NetworkRequestExecutor.initialize must run first, because restConfig is lateinit and is read on
 * every call.
 */
package com.ralvitia.networklib.network

import com.google.gson.Gson
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.printResponseToFile
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.utils.NoConnectivityException
import com.ralvitia.networklib.utils.getMessageFromThrowable
import com.ralvitia.networklib.utils.isConnected
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Extension methods on NetworkRequest<T>
 * fetchObservable returns an observable of the response
 * execute make a synchronous call to the request
 * cancel cancels the current request
 * */

fun <T: NetworkResponse> NetworkRequest<T>.cancel() {
    // A request without a tag cannot be cancelled, so this does nothing.
    tag?.let { NetworkRequestExecutor.cancelRequestByTag(it) }
}

fun <T> NetworkRequest<RestResponse<T>>.cancelGeneric() {
    tag?.let { NetworkRequestExecutor.cancelRequestByTag(it) }
}

inline fun <reified T: NetworkResponse> NetworkRequest<T>.execute() : T {
    // The reified type supplies the KClass that executeLoop needs to parse the reply into the
    // concrete response type.
    return executeLoop(networkRequest = this, kClass = T::class)
}

/**
 * Executes the request and retries it on failure until the retry count reaches zero
 */
fun <T: NetworkResponse> executeLoop(
    networkRequest: NetworkRequest<T>, kClass: KClass<T>
): T {
    val networkRequestExecutor = NetworkRequestExecutor
    // Connectivity is checked again on every retry, so losing the connection mid-loop yields the
    // offline failure instead of another attempt.
    return if (networkRequestExecutor.restConfig.contextWrapper.context.isConnected()) {
        val response: CallResponse = NetworkRequestExecutor.execute(networkRequest)
        val result = NetworkResponseHandler.parseResult(networkRequest, response, kClass)
        printResponseToFile(result, networkRequest)
        // LogCamp status, not the raw parse result, decides whether this attempt counts as success
        // or failure.
        when (val logCampResult = LogCampResponseHandler.getLogCampStatus(result, networkRequest)) {
            is Success -> {
                logCampResult.data
            }
            is Failure  -> {
                // Each failure calls decreaseRetryCount and recurses; the failure data is returned
                // only once retryCount reads zero.
                if (networkRequest.retryCount == 0){
                    // The JSON round trip converts the failure payload into the caller's concrete
                    // response type.
                    Gson().fromJson(Gson().toJson(logCampResult.data), kClass.java)
                } else {
                    networkRequest.decreaseRetryCount()
                    executeLoop(networkRequest, kClass)
                }
            }
        }
    } else {
        // A plain NetworkResponse carrying only the connectivity error, since no request is sent.
        val response: BaseResponse = NetworkResponse()
        response.apiError = ApiError(NoConnectivityException().getMessageFromThrowable())
        @Suppress("UNCHECKED_CAST")
        printResponseToFile(Failure(response, null) as Result<T>, networkRequest)
        Gson().fromJson(Gson().toJson(response), kClass.java)
    }
}

/**
 * Nothing runs until subscription; executeLoop then runs on the subscribing thread.
 */
inline fun <reified T: NetworkResponse> NetworkRequest<T>.fetchObservable(): Observable<T> {
    return Observable.create<T>{
        it.onNext(executeLoop(networkRequest = this, kClass = T::class))
        it.onComplete()
    }
}

inline fun <reified T : Any> NetworkRequest<RestResponse<T>>.execute() : RestResponse<T> {

    val networkRequestExecutor = NetworkRequestExecutor
    return if (networkRequestExecutor.restConfig.contextWrapper.context.isConnected()) {
        val response: RestResponse<T> = NetworkResponseHandler.parseResult(this, NetworkRequestExecutor.execute(this), T::class)

        /**Check for exception reporting*/
        var id = ""
        // Null data, or data that is a Message, is treated as a failure for logging purposes.
        if (response.data == null || response.data is Message){
            if (LogCampResponseHandler.handleFailureLoggingEnabled(networkRequest = this)) {
                LogCampResponseHandler.getLogCampRequest(networkResponse = response, networkRequest = this).run {
                    // Only the synchronous log call yields a logId for the returned status; the
                    // async path leaves id empty.
                    if (logCampViewState) {
                        val results = LogCampManager.logEndpointRequestDetails(this)
                        results.logId?.run{
                            id = this
                        }

                    } else {
                        LogCampManager.logEndpointRequestDetailsAsync(this)
                    }
                }
            }
        } else {
            if (LogCampResponseHandler.handleSuccessLoggingEnabled(networkRequest = this)) {
                LogCampResponseHandler.getLogCampRequest(networkResponse = response, networkRequest = this).run {
                    if (logCampViewState) {
                        val results = LogCampManager.logEndpointRequestDetails(this)
                        results.logId?.run {
                            id = this
                        }
                    } else {
                        LogCampManager.logEndpointRequestDetailsAsync(this)
                    }
                }
            }
        }
        /**Add profiling call if enabled in network manager*/
        if  (NetworkManager.isServiceProfilerEnabled){
            // Profiling records success as non-null data, the same test used for logging.
            LogCampResponseHandler.addServiceProfiling(response.data != null, request = this)
        }
        if (response.data == null) {
            // On failure, the caller gets only a status message, creating an empty Message when
            // none was parsed, stamped with the LogCamp id.
            RestResponse(status = (response.status ?: Message()).apply { logCampId = id })
        } else {
            response
        }
    } else {
        // When offline, logging and profiling are skipped, but the response is still written to
        // file.
        RestResponse(status = NoConnectivityException().getMessageFromThrowable())
    }.also { it ->
        printResponseToFile(networkResponse = it, networkRequest = this)
    }
}
