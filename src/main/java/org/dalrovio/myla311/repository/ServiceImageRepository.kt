package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.MySRDetailsRemoteDataSource
import org.dalrovio.myla311.request.ServiceRequestPayloadRequest
import org.dalrovio.myla311.request.ServiceRequestResponseHolder

/**
 * Uses the request package's ServiceRequestResponseHolder, which is a different type from the gis one used by
 * sibling repositories.
 */
class ServiceImageRepository(private val remoteDataSource: MySRDetailsRemoteDataSource) {

    /**
     * Forwards the request to getSrDetails and returns its response unchanged.
     */
    fun fetchServiceImage(requestWrapper: ServiceRequestPayloadRequest): ServiceRequestResponseHolder {
        val apiResponse = remoteDataSource.getSrDetails(requestWrapper)
        return apiResponse
    }
}
