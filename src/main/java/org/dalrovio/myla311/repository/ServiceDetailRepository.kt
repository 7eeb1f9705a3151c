/*
 * Searches for duplicate service requests by passing the search request to searchDuplicates and
 * returning the DuplicateSearchResponseWrapper directly; ServiceTypeRepository runs a similar
 * search through a different source with different types.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.DuplicateSearchRemoteSource
import org.dalrovio.myla311.request.DuplicateSearchResponseWrapper
import org.dalrovio.myla311.request.ServiceRequestSearchRequest

class ServiceDetailRepository(private val remoteDataSource: DuplicateSearchRemoteSource) {

    fun fetchServiceDetail(requestWrapper: ServiceRequestSearchRequest): DuplicateSearchResponseWrapper {
        val apiResponse = remoteDataSource.searchDuplicates(requestWrapper)
        return apiResponse
    }
}
