/*
 * Forwards a service search request to the SrSearchV2Service data source and returns its
 * RestResponse wrapper unchanged, with no caching or mapping.
 */
package org.dalrovio.myla311.repository

import com.ralvitia.networklib.network.RestResponse
import org.dalrovio.myla311.remotedatasource.SrSearchV2Service
import org.dalrovio.myla311.request.SearchResult
import org.dalrovio.myla311.request.ServiceSearchRequest

class CityServiceDirectoryRepository constructor(private val cityServiceDirectoryRemoteDataSource: SrSearchV2Service) {

    fun fetchCityServiceDirectory(requestWrapper: ServiceSearchRequest): RestResponse<SearchResult> {
        // There is no try/catch here, so any exception from the data source reaches the caller.
        return cityServiceDirectoryRemoteDataSource.searchServiceRequests(requestWrapper)
    }
}
