/*
 * Requests service-request values for an address search through SrValuesService and returns the
 * VerificationResponseWrapper as received. Nothing is cached between calls.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.SrValuesService
import org.dalrovio.myla311.request.AddressSearchRequest
import org.dalrovio.myla311.request.VerificationResponseWrapper

class ServiceRequestMiscInfoRepository constructor(private var serviceRequestMiscInfoRemoteDataSource: SrValuesService) {

    fun fetchMiscInfo(requestWrapper: AddressSearchRequest): VerificationResponseWrapper {
        return serviceRequestMiscInfoRemoteDataSource.getSrValues(requestWrapper)
    }
}
