/*
 * Looks up franchise service request details for the given request through the remote source and
 * returns the SrLookupResponse directly, without validating the request first.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.FranchiseSrDetailsSource
import org.dalrovio.myla311.request.ServiceRequestDataRequest
import org.dalrovio.myla311.request.SrLookupResponse

class ServiceAreaRepository(private val remoteDataSource: FranchiseSrDetailsSource) {

    fun fetchServiceArea(requestWrapper: ServiceRequestDataRequest): SrLookupResponse {
        val apiResponse = remoteDataSource.fetchFranchiseSrDetails(requestWrapper)

        return apiResponse
    }
}
