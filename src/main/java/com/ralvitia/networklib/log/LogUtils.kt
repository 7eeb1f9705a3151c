/*
 * Writes a text record of one request and its response through NetworkManager.printResponseToFile,
 * but only while NetworkManager.isLoggingInterceptorEnabled is true. Both overloads serialize the
 * response with Gson, copy the request's headers and body into a CompactRequest and serialize
 * that, take the URL from LogCampResponseHandler and stamp the local time. getLogString then lays
 * these parts out as labelled blocks. The extension function lets a RestResponse call the
 * RestResponse overload on itself.
 */
package com.ralvitia.networklib.log

import com.google.gson.Gson
import com.ralvitia.networklib.network.Failure
import com.ralvitia.networklib.network.LogCampResponseHandler
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkResponse
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.network.Result
import com.ralvitia.networklib.network.Success
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun <T : NetworkResponse> printResponseToFile(networkResponse: Result<T>, networkRequest: NetworkRequest<T>) {
    // Get Response Json
    val responseJson = when (networkResponse) {
        is Success -> {
            Gson().toJson(networkResponse.data) ?: ""
        }
        is Failure -> {
            // For a failure, only the response held in apiError is logged, not the whole Failure.
            val error = networkResponse.data.apiError
            Gson().toJson(error?.response) ?: ""
        }
    }

    // Get Request Url
    val requestUrl = LogCampResponseHandler.getRequestUrl(networkRequest)

    // Get Request Json
    val compactRequest = CompactRequest()
    compactRequest.headers = networkRequest.headers
    compactRequest.request = networkRequest.body
    val requestJson = Gson().toJson(compactRequest)

    // All the serialization above runs even when logging is off; only the date formatting and the
    // write are gated.
    if (NetworkManager.isLoggingInterceptorEnabled) {
        // Local time in the default locale as year-month-day, a literal T, then 24-hour hours,
        // minutes and seconds, with no zone or milliseconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val formattedDate = sdf.format(Date(System.currentTimeMillis()))
        NetworkManager.printResponseToFile(getLogString(requestUrl, formattedDate, requestJson, responseJson))
    }
}

// Variant for responses of type RestResponse<T>
fun <T> printResponseToFile(networkResponse: RestResponse<T>, networkRequest: NetworkRequest<RestResponse<T>>) {
    // Get Response Json
    val responseJson = Gson().toJson(networkResponse.data) ?: ""

    // Get Request Url
    val requestUrl = LogCampResponseHandler.getRequestUrl(networkRequest)

    // Get Request Json
    val compactRequest = CompactRequest()
    compactRequest.headers = networkRequest.headers
    compactRequest.request = networkRequest.body
    val requestJson = Gson().toJson(compactRequest)

    if (NetworkManager.isLoggingInterceptorEnabled) {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val formattedDate = sdf.format(Date(System.currentTimeMillis()))
        NetworkManager.printResponseToFile(getLogString(requestUrl, formattedDate, requestJson, responseJson))
    }
}

/**
 * Layout: blank line, Path, blank line, Time, then a Request block and a Response block, each only
 * when non-null, with an extra separator after the response. Both callers pass a non-null response
 * because of the elvis fallback to an empty string.
 */
private fun getLogString(path: String, time: String, request: String?, response: String?): String {
    val builder = StringBuilder()

    builder.append(System.getProperty("line.separator"))
    builder.append("Path:").append(path)
    builder.append(System.getProperty("line.separator"))
    builder.append(System.getProperty("line.separator"))
    builder.append("Time:").append(time)
    builder.append(System.getProperty("line.separator"))

    if (null != request) {
        builder.append(System.getProperty("line.separator"))
        builder.append("Request:").append(request)
        builder.append(System.getProperty("line.separator"))
    }

    if (null != response) {
        builder.append(System.getProperty("line.separator"))
        builder.append("Response:").append(response)
        builder.append(System.getProperty("line.separator"))
        builder.append(System.getProperty("line.separator"))
    }

    return builder.toString()
}

/**
 * Same as printResponseToFile(networkResponse, networkRequest), called on the response.
 */
@JvmName("printRestResponseToFile")
fun <T> RestResponse<T>.printResponseToFile(networkRequest: NetworkRequest<RestResponse<T>>) {
    // Calls the top-level RestResponse overload. The JvmName keeps this extension from clashing
    // with that overload, which would otherwise compile to the same static signature.
    printResponseToFile(this, networkRequest)
}
