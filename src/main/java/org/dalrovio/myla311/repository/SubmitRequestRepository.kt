/*
 * Submits a main service request by passing the wrapper to the submit data source and returning
 * the SrSubmissionResponseWrapper directly; unlike SubmittedRequestRepository, it makes no
 * DeviceInfo call first.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.ServiceRequestSubmitDataSource
import org.dalrovio.myla311.request.SrSubmissionResponseWrapper
import org.dalrovio.myla311.ui.request.SubmitMainServiceRequestWrapper

class SubmitRequestRepository(private var remoteDataSource: ServiceRequestSubmitDataSource) {

    fun submitRequest(requestWrapper: SubmitMainServiceRequestWrapper): SrSubmissionResponseWrapper {
        val apiResponse = remoteDataSource.submit(requestWrapper)
        return apiResponse
    }
}
