/*
 * Upserts a service request through the upsert source after first calling
 * DeviceInfo.createDeviceInfo on the same wrapper.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.remotedatasource.ServiceRequestUpsertDataSource
import org.dalrovio.myla311.request.SrSubmissionResultWrapper
import org.dalrovio.myla311.ui.request.SubmitMainServiceRequestWrapper

class SubmittedRequestRepository(
    private val submittedSRRemoteDataSource: ServiceRequestUpsertDataSource
) {

    fun fetchSubmittedRequest(requestWrapper: SubmitMainServiceRequestWrapper): SrSubmissionResultWrapper {
        // Called before upsert, so whatever it does to the wrapper happens before the request is
        // sent; no return value is used here.
        DeviceInfo.createDeviceInfo(requestWrapper)

        val apiResponse = submittedSRRemoteDataSource.upsert(requestWrapper)
        return apiResponse
    }
}
