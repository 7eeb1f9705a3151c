package com.ralvitia.networklib.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.utils.CODE_RESPONSE_SUCCESSFUL
import com.ralvitia.networklib.utils.getMessageFromThrowable
import kotlin.reflect.KClass

object NetworkResponseHandler {

    /**
     * Parses the response to the given [NetworkResponse].
     *
     * @param networkRequest The associated [NetworkRequest] which produced the response.
     * @param response The response to parse.
     * @param kClass The class of the response.
     */
    internal fun <T : NetworkResponse> parseResult(networkRequest: NetworkRequest<T>, response: CallResponse?, kClass: KClass<T>): Result<T> {

        return try {

            // Branch order matters: a throwable wins over any body, and a missing error means
            // success, so a call with neither throwable nor error must carry a body or the
            // non-null assertion throws.
            when {
                // IO failure
                response?.throwable != null -> handleNetworkFailure(response.throwable!!, response.response)

                // No error, parse the response
                response?.error == null -> handleResponse(
                    parseResponse(response?.response!!, kClass, networkRequest.parser),
                    response.headerCode
                )

                // Error response
                else -> {
                    if (response.error?.response.isNullOrEmpty().not()) {
                        val parsedResponse = parseResponse(response.error?.response!!, kClass, networkRequest.parser)
                        val failure = setErrorData(response.error?.response!!)
                        val isExpired = parsedResponse?.let { isSessionExpired(it,response.headerCode) } ?: false

                        // An "invalid_grant" error or an unexpired session is a plain failure;
                        // only an expired session with another error reaches the token refresh.
                        if (parsedResponse?.error == "invalid_grant" || !isExpired) {
                            // No token refresh, handle as a regular failure
                            val errorCodeFromError = parsedResponse.error?.let { isDigit(it) }
                            val errorCode = if (errorCodeFromError?.second == true) errorCodeFromError.first else response.headerCode
                            // The failure is keyed by the header code, so the code parsed from the
                            // error text is not passed on here.
                            return handleResponseFailure(response.headerCode, failure)
                        }

                        // The session has expired, refresh the token
                        var tokenResponse: BaseResponse? = AuthManager.refreshToken()
                        // A failed refresh falls back to the default token only when no session is
                        // active; with an active session the refresh error stands.
                        if (tokenResponse?.error != null && AuthManager.isSessionActive.not()) {
                            // Without an active session fall back to the default token
                            tokenResponse = AuthManager.getDefaultTokenFromRemote()
                        }

                        if (tokenResponse?.error != null) {
                            // A refresh rejected with "invalid_grant" is marked 4006, any other
                            // refresh error 234; both later map to -4003 or 4115 depending on the
                            // session.
                            val status = if (tokenResponse.error == "invalid_grant") {
                                4006
                            } else {
                                234
                            }

                            if (failure.status == null) {
                                failure.status = Status()
                            }
                            failure.status?.code = status

                            return handleResponseFailure(response.headerCode, failure)
                        }

                        // The request runs once more with the new token, and this result is
                        // returned as is, so an expired session cannot trigger a second refresh.
                        val response = NetworkRequestExecutor.execute(networkRequest)
                        when {
                            response?.throwable != null -> return handleNetworkFailure(response.throwable!!)
                            response?.error == null -> return handleResponse(parseResponse(response?.response!!, kClass, networkRequest.parser), response.headerCode)
                            else -> {
                                return handleResponseFailure(response.headerCode, setErrorData(response.error?.response!!))
                            }
                        }
                    }

                    // An error with an empty or missing body gets an empty string, which
                    // setErrorData turns into a failure with no status.
                    return handleResponseFailure(response.headerCode, setErrorData(response.error?.response ?: ""))
                }
            }
        } catch (e: JsonSyntaxException) {
            val stackTrace = Log.getStackTraceString(e)
            var requestData = response?.response
            // The raw text is taken from the success body first, then from the error body, so the
            // failure shows the text that would not parse.
            requestData = if (requestData == null) {
                response?.error?.response
            } else {
                requestData
            }

            val getRequest = response?.let { ErrorResponseString(requestData ?: "", stackTrace, it.headerCode) }

            handleNetworkFailure(e, Gson().toJson(getRequest)?.replace("/\\/", ""), response?.headerCode)
        }
    }

    /**
     * Checks whether the session has expired.
     *
     * @param response The response to check whether it's expired.
     * @param headerCode The header code
     *
     * @return Whether the session has expired.
     */
    private fun <T : NetworkResponse> isSessionExpired(response: T, headerCode: Int): Boolean {
        return if (response.error != null) {
            // Any error text containing "invalid_token_1" counts as expired, whatever the header
            // code.
            response.error?.contains("invalid_token_1") ?: false
        } else {
            // Without an error field, only a 401 whose body status is 234 counts as expired.
            if (headerCode == 401 && response.status != null) {
                response.status?.code == 234
            } else {
                false
            }
        }
    }

    /**
     * Parses the response to the given [T].
     *
     * @param response The response to parse.
     * @param klass The class to which the response will be parsed.
     * @param parser The parser to use.
     *
     * @return The parsed response.
     */
    fun <T : Any> parseResponse(response: String, klass: KClass<T>, parser: Parser? = null): T {
        // A request-specific parser wins; Gson is used only when none is given.
        return parser?.parse(response, klass) ?: GsonParser().parse(response, klass)
    }

    /**
     * Parses the response to the given [T].
     *
     * @param networkRequest The associated [NetworkRequest] which produced the response.
     * @param response The response to parse.
     * @param kClass The class of the response.
     */
    fun <T : Any> parseResult(networkRequest: NetworkRequest<RestResponse<T>>, response: CallResponse?, kClass: KClass<T>): RestResponse<T> {
        return try {
            when {
                // IO failure
                response?.throwable != null -> handleGenericNetworkFailure(response.throwable!!)
                // No error, parse the response
                response?.error == null -> handleResponse(parseResponse(response?.response!!, kClass, networkRequest.parser))
                // Error response
                else -> {
                    var requestData = response.error?.response
                    // With no error body the error message is used instead, and an empty string if
                    // that is null too.
                    requestData = if (requestData == null) {
                        response.error?.message ?: ""
                    } else {
                        requestData
                    }

                    return handleResponseFailure(response.headerCode, requestData)
                }
            }
        } catch (e: JsonSyntaxException) {
            handleGenericNetworkFailure(e)
        }

    }

    /**
     * Parses the response to the given [RestResponse].
     *
     * @param data The response data.
     */
    private fun <T> handleResponse(data: T): RestResponse<T> {
        return RestResponse(data = data)
    }

    /**
     * Parses the error response to the given [RestResponse].
     *
     * @param code The type of the error.
     * @param errorMessage The error message.
     */
    private fun <T> handleResponseFailure(code: Int, errorMessage: String): RestResponse<T> {
        var message = NetworkRequestExecutor.messageProvider?.getMessage(code) ?: Message(headerCode = code, message = errorMessage)
        // The given error message always replaces the provider's text, so the provider contributes
        // only its other fields.
        return RestResponse(status = message.also { it.message = errorMessage })
    }

    /**
     * Turns the parsed response into a [Result], checking its status code.
     *
     */
    private fun <T : NetworkResponse> handleResponse(networkResponse: T, headerCode: Int): Result<T> {
        var result: Result<T> = Success(networkResponse)

        // Handle special errors
        if (networkResponse.status?.code != null) {

            // Only a body status of 234 or a code other than CODE_RESPONSE_SUCCESSFUL turns a
            // parsed body into a failure; a body with no status succeeds.
            when (networkResponse.status?.code) {
                234 -> {
                    // A 234 status stays a failure carrying the parsed body, without the message
                    // mapping that other codes get.
                    result = Failure(networkResponse, null)
                }

                CODE_RESPONSE_SUCCESSFUL -> {
                }

                else -> {
                    val response = Gson().toJson(networkResponse)

                    result = handleResponseFailure(headerCode, setErrorData(response))
                }
            }
        }

        return result
    }

    /**
     * Parses the error response to the given [result] with data.
     *
     */
    private fun <T : NetworkResponse>  handleResponseFailure(errorCode: Int?, error: NetworkResponse): Result<T> {
        val errorCodeFromError = isDigit(error.error ?: "")
        // The body status code wins over a numeric error field; with neither, 9999 is used.
        val errCode: Int = when {
            error.status?.code != null -> error.status?.code!!
            errorCodeFromError.second -> errorCodeFromError.first
            else -> 9999
        }
        return embedFailure(error, when (errCode) {
            234,
            4006 -> {
                // 234 and 4006 become -4003 with an active session and 4115 without one.
                if (AuthManager.isSessionActive) -4003 else 4115
            }
            else -> {
                errCode
            }
        }, errorCode ?: 9999)
    }

    private fun isDigit(value: String) : Pair<Int, Boolean> {
        try {
            return Pair(value.trim().toInt(), true)
        } catch (e: NumberFormatException) { }

        // -1 is only a placeholder; callers check the flag before using the number.
        return Pair(-1, false)
    }

    /**
     * Handles a failure.
     */
    private fun <T : NetworkResponse> embedFailure(error: NetworkResponse, internalStatusCode: Int, headerCode: Int): Failure<T> {
        val message = NetworkRequestExecutor.messageProvider?.getMessage(internalStatusCode) ?: Message(errorCode = internalStatusCode, message = error.errorDescription ?: "")
        message.run {
            this.headerCode = headerCode
            statusCode = internalStatusCode
        }
        // The raw response is read before apiError is cleared, so the stored text does not nest an
        // earlier apiError in itself.
        val response = error.apiError?.response ?: Gson().toJson(error) ?: ""
        error.apiError = null
        val responseString = Gson().toJson(error)
        // For -4004 the status message is read as a nested JSON error, whose description and
        // numeric error override the message.
        if (message.errorCode == -4004) {
            val responseData = Gson().fromJson(responseString, NetworkResponse::class.java)
            val parsedErrorResponse = Gson().fromJson(responseData.status?.message, ErrorResponse::class.java)
            parsedErrorResponse?.let {
                it.errorDescription?.let { message.message = it }
                it.error?.let {
                    it.toIntOrNull()?.let {
                        message.errorCode = it
                    }
                }
            }
        }
        // An existing status is kept; only a missing one is filled from the mapped code and raw
        // response.
        if (error.status == null) {
            error.status = Status(code = message.statusCode, message = response)
        }
        error.apiError = ApiError(message, null, response)

        // The payload stays a plain NetworkResponse; callers read it as T only through JSON.
        @Suppress("UNCHECKED_CAST")
        return Failure(error, null) as Failure<T>
    }

    /**
     * Handles a failure in a network call.
     *
     * @param e The [Exception] to handle.
     * @param requestData The request data
     */
    private fun <T : NetworkResponse> handleNetworkFailure(e: Throwable, requestData: String? = null, errorCode: Int? = null): Result<T> {
        // Problems with IO
        val networkResponse = NetworkResponse()
        networkResponse.apiError = ApiError(response = requestData)
        networkResponse.apiError?.status = e.getMessageFromThrowable()

        errorCode?.let {
            // The header code is set only when the caller knows it; plain IO failures leave it
            // unset.
            networkResponse.apiError?.status?.headerCode = it
        }

        @Suppress("UNCHECKED_CAST")
        return Failure(networkResponse, e) as Result<T>
    }

    /**
     * Handles a failure in a network call.
     *
     * @params e The [Exception] to handle.
     */
    private fun <T> handleGenericNetworkFailure(e: Throwable): RestResponse<T> {
        // Problems with IO
        return RestResponse(status = e.getMessageFromThrowable())
    }

    /**
     * Creates a [NetworkResponse] holding the given error data.
     *
     * @param data The raw error response.
     */
    private fun setErrorData(data: String): NetworkResponse {
        val networkResponse = NetworkResponse()
        // An empty string skips Gson and yields a response with no status, error or description,
        // only the empty raw text.
        val responseData: NetworkResponse? = if (data.isNotEmpty()) Gson().fromJson(data, NetworkResponse::class.java) else networkResponse
        responseData?.status?.let { networkResponse.status = it }
        networkResponse.apiError = ApiError()
        networkResponse.apiError?.response = data
        responseData?.error?.let { networkResponse.error = it }
        responseData?.errorDescription?.let { networkResponse.errorDescription = it }

        return networkResponse
    }
}
