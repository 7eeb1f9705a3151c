/*
 * Resolves a GIS location for a streetlight request via lookupGisLocation on the GIS lookup API.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.GisLookupApi
import org.dalrovio.myla311.request.SearchResponseWrapper
import org.dalrovio.myla311.request.StreetlightRequest

class ServiceHistoryRepository(private val remoteDataSource: GisLookupApi) {

    /**
     * The return type is nullable, so callers must handle a null result instead of assuming the
     * lookup produced an answer.
     */
    fun fetchServiceHistory(requestWrapper: StreetlightRequest): SearchResponseWrapper? {
        val apiResponse = remoteDataSource.lookupGisLocation(requestWrapper)
        return apiResponse
    }
}
