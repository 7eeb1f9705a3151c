/*
 * Turns a failed GIS address request into an error dialog with a code and a message. If the error
 * carries a throwable, the failure is also sent to the LogCamp logger in the background, and the
 * dialog shows the throwable's own code. Otherwise the API status code picks the message. For a
 * missing address match, the validation status and the intersection flag refine that message
 * further.
 */
package org.dalrovio.myla311.utils

import android.content.Context
import android.os.AsyncTask
import com.LA.MyLA311.R
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.log.EndpointRequest
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.LogRemoteDataSource
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.LogCampResponseHandler
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.utils.NoConnectivityException
import com.ralvitia.networklib.utils.getMessageFromThrowable
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.request.RequestBase
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder

object ErrorHandler {
    /**
     * showIntersectionText matters only for a NO_MATCH result. null or false selects the message
     * without the intersection text.
     */
    fun showError(context: Context?, error: ApiError, responseBody: ResponseBodyWrapper?, requestWrapper: RequestBase, showIntersectionText: Boolean? = true){
        val validationStatus = responseBody?.response?.addressValidationStatus
        var errorMessageStringResId: Int = R.string.gis_error_address_not_found
        var errorCodeToDisplay: Int
        val throwable = error.t
        if (throwable != null) {
            val errorMessageFromThrowable =
                getMessageFromThrowable(throwable)
            // 8007 is the code shown when there is no connection
            val errorCode = if (error.t is NoConnectivityException) {
                "8007"
            } else {
                // Any throwable other than a connectivity one switches the message to the
                // request-building text. Its log code is header/error: header 500 and code 12 give
                // "500/12".
                errorMessageStringResId = R.string.gis_error_request_building
                errorMessageFromThrowable.headerCode.toString() + "/" + errorMessageFromThrowable.errorCode
            }

            // The GIS request is rebuilt here only to put its URL in the log entry's function
            // field; it is not sent.
            val request = NetworkRequest.Builder<ResponseBodyWrapper>(
                Post(
                    "myla311router/mylasrbe/1/GIS"
                )
            ).setBaseUrl(ApiConfig.baseUrl).body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()

            val endpointRequest = EndpointRequest.Builder()
                .response(errorMessageFromThrowable.localizedErrorMessage)
                .errorCode(errorCode)
                .function(LogCampResponseHandler.getRequestUrl(request))
                .user(AuthManager.userDetailsHelper?.getSignedInUserName())
            // The log post runs on AsyncTask's background executor, off the calling thread. The
            // dialog below does not wait for it.
            AsyncTask.execute {
                LogRemoteDataSource().logEndpointRequestDetails(
                    LogCampManager.logCampConfig
                        .logCampLoggerUrl,
                    endpointRequest.build()
                )
            }
            // The throwable's own code is shown, as "8007" is for a lost connection.
            errorCodeToDisplay = errorMessageFromThrowable.errorCode
        } else {
            // With no throwable, the API status code drives both the displayed code and the
            // message.
            errorCodeToDisplay = error.status.errorCode
            // 7000: address is on private property
            if (errorCodeToDisplay == 7000) {
                errorMessageStringResId = R.string.gis_error_private_property_address_not_found_message
            } else {
                // 311 is shown for any other GIS failure
                errorCodeToDisplay = 311
                // A null validation status, or any status other than NO_MATCH, gives the general
                // message.
                if (validationStatus != null && validationStatus == MatchStatus.NO_MATCH) {
                    if (showIntersectionText == true) {
                        errorMessageStringResId = R.string.gis_error_address_not_found
                    } else {
                        errorMessageStringResId =
                            R.string.gis_error_address_not_found_without_intersection
                    }
                } else {
                    errorMessageStringResId = R.string.gis_error_general
                }
            }
        }
        // Both branches end here, so each call shows exactly one dialog with the code and message
        // chosen above.
        ErrorDialogBuilder(context)
            .setErrorCode(errorCodeToDisplay)
            .setDefaults(-1, errorMessageStringResId).show()
    }
}
