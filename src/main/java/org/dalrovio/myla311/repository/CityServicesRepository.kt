/*
 * Forwards a service search request to SrSearchService and returns the RestResponse it gives back.
 * It takes the same request and result types as CityServiceDirectoryRepository.
 */
package org.dalrovio.myla311.repository

import com.ralvitia.networklib.network.RestResponse
import org.dalrovio.myla311.remotedatasource.SrSearchService
import org.dalrovio.myla311.request.SearchResult
import org.dalrovio.myla311.request.ServiceSearchRequest

class CityServicesRepository constructor(private val cityServicesRemoteDataSource: SrSearchService) {

    fun fetchCityServices(requestWrapper: ServiceSearchRequest): RestResponse<SearchResult> {
        // The response comes back as-is, so callers must read the RestResponse themselves.
        return cityServicesRemoteDataSource.searchServiceRequests(requestWrapper)
    }
}
