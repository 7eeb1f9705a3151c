/*
 * Takes no input: each call asks the top city service source for its list and returns that
 * StringListResponse without filtering or caching.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.TopCityServiceDataSource
import org.dalrovio.myla311.request.StringListResponse

class PopularCityServicesRepository(private val popularCityServicesRemoteDataSource: TopCityServiceDataSource) {

    fun fetchPopularCityServices(): StringListResponse {
        val apiResponse = popularCityServicesRemoteDataSource.fetchTopCityServices()

        return apiResponse
    }
}
