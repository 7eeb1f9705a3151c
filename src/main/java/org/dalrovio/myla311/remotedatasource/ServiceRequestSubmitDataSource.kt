/*
 * Posts a service request submission and turns every outcome into the returned wrapper's apiError.
 * After the call the checks run in a fixed order, and the first that matches decides the result.
 * No payload and no error gives 1006, and status 1009 gives 1009. An existing error is rebuilt
 * with its code, or 8004 if it has none. A non-empty submitted list succeeds unless its first
 * entry has a blank SR number, and anything else gives 8008. Each built error carries the whole
 * response serialized to JSON.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.SrSubmissionResponseWrapper
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest
import org.dalrovio.myla311.ui.request.SubmitMainServiceRequestWrapper
import org.dalrovio.myla311.utils.StringUtils

/**
 *  Sends a request to the service request submit endpoint
 *
 *  The request [SubmitMainServiceRequestWrapper] object includes the service-specific object
 *  (e.g a [DetailedServiceRequest] object) and the deviceInfo
 *
 *  The returned [SrSubmissionResponseWrapper] carries a non null [ApiError] when the submission failed
 */
class ServiceRequestSubmitDataSource
{

    fun submit(requestWrapper: SubmitMainServiceRequestWrapper): SrSubmissionResponseWrapper
    {

	    // The validated service request is cleared on the caller's object before serialization, so
	    // it stays null after this method returns.
	    if (requestWrapper.serviceRequest is DetailedServiceRequest)
	    {
            (requestWrapper.serviceRequest as DetailedServiceRequest).setValidatedServiceRequest(null)
            (requestWrapper.serviceRequest as DetailedServiceRequest).setValidatedServiceRequest(null)
            (requestWrapper.serviceRequest as DetailedServiceRequest).setValidatedServiceRequest(null)
	    }

	    DeviceInfo.createDeviceInfo(requestWrapper)

        val request = NetworkRequest.Builder<SrSubmissionResponseWrapper>(Post("myla311router/mylasrbe/1/franchise/sr/submit"))
            .setBaseUrl(ApiConfig.BASE_URL)
	        .body(requestWrapper)
	        .addHeader("Content-type", "application/json;charset=UTF-8")
            .build()

        val response: SrSubmissionResponseWrapper = request.execute()

	    val statusCode = response.status?.code

        // Checked first, so an empty body is reported as 1006 even if the status code is 1009.
        if (response.srSubmissionResponse == null && response.apiError == null) {
            val errorObj: ApiError? = ApiError()
            errorObj?.response = Gson().toJson(response)

            if (errorObj != null) {
	            errorObj.status = Message()
                errorObj.status?.errorCode = 1006
            }

            response.apiError = errorObj
            return response
        }

        val isErrorCase = statusCode == 1009
        if (isErrorCase) {
            // statusCode is known non-null here because it equalled 1009, so the let block always
            // runs and returns the response.
            return statusCode.let { errVal ->
                val errorObj: ApiError? = ApiError()
                errorObj?.response = Gson().toJson(response)
                errorObj?.status = Message()
                errorObj?.status?.errorCode = errVal.toInt()
                response.apiError = errorObj
                response
            }
        }

        // The original error is replaced by a new ApiError; only its error code is kept,
        // defaulting to 8004 when the status has none.
        if (response.apiError?.status != null) {
            val errVal = response.apiError?.status?.errorCode ?: 8004
            val errorObj: ApiError? = ApiError()
	        errorObj?.response = Gson().toJson(response)

            if (errorObj != null) {
	            errorObj.status = Message()
                errorObj.status?.errorCode = errVal
            }

            response.apiError = errorObj
            return response
        }

        if (response.srSubmissionResponse != null
            && response.srSubmissionResponse?.submittedServiceRequestList != null
            && !StringUtils.isEmptyList(response.srSubmissionResponse?.submittedServiceRequestList?.submittedServiceRequests)
        ) {
            val submittedRequests = response.srSubmissionResponse?.submittedServiceRequestList?.submittedServiceRequests
            // Only the first submitted request is checked: a blank SR number there becomes 8008,
            // while the response is returned either way.
            if (submittedRequests != null && StringUtils.isBlank(submittedRequests[0].srNumber)) {
                val errorObj: ApiError? = ApiError()
                errorObj?.response = Gson().toJson(response)

                errorObj?.status = Message()

                errorObj?.status?.errorCode = 8008

                response.apiError = errorObj
            }
            return response
        }

        // Reached when a payload exists but its submitted list is null or empty.
        val errorObj: ApiError? = ApiError()
	    errorObj?.response = Gson().toJson(response)

	    errorObj?.status = Message()

	    errorObj?.status?.errorCode = 8008

	    response.apiError = errorObj

        return response
    }

}
