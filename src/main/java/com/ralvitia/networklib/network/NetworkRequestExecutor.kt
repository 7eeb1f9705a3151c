package com.ralvitia.networklib.network

import android.os.Bundle
import android.util.Log
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.auth.Token
import com.ralvitia.networklib.network.config.RestConfig
import com.ralvitia.networklib.remoteupdate.MessageProvider
import com.ralvitia.networklib.retrofit.RetrofitRequestExecutor

/**
 * NetworkRequestExecutor is the singleton helper class to perform requests.
 */
object NetworkRequestExecutor {

    /**
     * Every request from every caller goes through this one executor, so all of them share one
     * pending-call set that is cancelled by tag.
     */
    private val requestHandler = RetrofitRequestExecutor()
    private var actionListeners = HashSet<OnNetworkActionListener>()
    /**
     * Must be set through initialize before any request is executed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restConfig: RestConfig
    var messageProvider: MessageProvider? = null

    /**
     * Servers other than CAP and CEP get an empty suffix, so those requests go to the base URL
     * unchanged.
     */
    private fun <T> NetworkRequest<T>.getSuffix(): String {
        return when (server) {
            ServerType.CAP -> restConfig.capEndPoint
            ServerType.CEP -> restConfig.cepEndPoint
            else -> ""
        }
    }

    /**
     * Notify networkActionListeners to logout
     * @param message (optional) passed along with the Logout action
     */
    fun logout(message: Bundle? = null) {
        notifyAction(Logout(message))
    }

    /**
     * @param action is notified to each listener registered in actionListeners
     */
    private fun notifyAction(action: NetworkAction) {
        // The count is logged before delivery, so a log line showing 0 means no listener saw the
        // action.
        Log.i("NetworkAction", "notifyAction() ${actionListeners.size}")
        // Iterates a snapshot of the set, so a listener may add or remove listeners from inside its
        // callback.
        synchronized(actionListeners) { actionListeners.toList() }.forEach {
            it.onNetworkActionReceived(action)
        }
    }

    /**
     * Register a listener to listen for network actions
     */
    fun addNetworkActionListener(actionListener: OnNetworkActionListener) {
        // Listeners sit in a HashSet, so adding the same listener twice still delivers each action
        // to it once.
        synchronized(actionListeners) { actionListeners.add(actionListener) }
    }

    /**
     * cancel a request that was placed with requestHandler
     * @param tag is needed to identify the request
     */
    fun cancelRequestByTag(tag: String) {
        requestHandler.cancelCallByTag(tag)
    }

    /**
     * @param networkRequest is the request to be performed. The request is modified before requestHandler processes it
     * Sets the endpoint suffix of the server
     * Adds relevant Auth Token
     * @return CallResponse of the result of the request
     */
    fun <T> execute(
        networkRequest: NetworkRequest<T>
    ): CallResponse {
        // The suffix is applied on every call, including retries, because the executeLoop retry
        // passes the same request back through here.
        networkRequest.suffix(networkRequest.getSuffix())
        // A null token still goes to addAuthHeader, so the request is sent with whatever that call
        // makes of a missing access token.
        if (networkRequest.isAuthEnabled){
            val token: Token? = AuthManager.getToken()
            networkRequest.addAuthHeader(token?.accessToken)
        }
        return when (networkRequest.getMethodType()) {
            is Get ->{
                requestHandler.executeGet(networkRequest)
            }
            is Post -> {
                executePostRequest(networkRequest)
            }
            is Put -> {
                requestHandler.executePut(networkRequest)
            }
            is Delete -> {
                requestHandler.executeDelete(networkRequest)
            }
            is Patch -> {
                requestHandler.executePatch(networkRequest)
            }
            is Download ->{
                requestHandler.executeDownload(networkRequest)
            }
        }
    }

    /**
     * Posts the request either form url encoded or as a regular post, depending on the request
     */
    fun <T> executePostRequest(
        request: NetworkRequest<T>
    ): CallResponse {
        return if (request.isFormUrlEncoded) {
            requestHandler.executeFormUrlEncodedPost(request)
        } else {
            requestHandler.executePost(request)
        }
    }

    /**
     * Removes a listener from listening to Network Updates from the executor
     */
    fun removeNetworkActionListener(actionListener: OnNetworkActionListener) {
        synchronized(actionListeners) { actionListeners.remove(actionListener) }
    }

    /**
     * Calling again replaces both values for every later request; a null messageProvider clears
     * the previous one.
     */
    fun initialize(restConfig: RestConfig, messageProvider: MessageProvider?) {
        this.restConfig = restConfig
        this.messageProvider = messageProvider
    }
}
