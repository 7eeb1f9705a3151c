/*
 * Runs a duplicate search by passing the request wrapper to duplicateSearch on
 * DuplicateSearchRemoteDataSource and returning its result wrapper; ServiceDetailRepository does a
 * similar search with other types.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.DuplicateSearchRemoteDataSource
import org.dalrovio.myla311.request.DuplicateSearchRequestWrapper
import org.dalrovio.myla311.request.DuplicateSearchResultWrapper

class ServiceTypeRepository(private val remoteDataSource: DuplicateSearchRemoteDataSource ) {

    fun fetchServiceType(requestWrapper: DuplicateSearchRequestWrapper): DuplicateSearchResultWrapper {

        val apiResponse = remoteDataSource.duplicateSearch(requestWrapper)

        return apiResponse
    }
}
