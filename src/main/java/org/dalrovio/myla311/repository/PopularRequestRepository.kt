/*
 * Each call fetches the top service request types from the remote source and returns them
 * unchanged; nothing is cached, so every call goes to fetchTop.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.TopServiceRequestsDataSource
import org.dalrovio.myla311.request.ServiceRequestTypesResponse

class PopularRequestRepository(private val remoteDataSource: TopServiceRequestsDataSource) {

    fun fetchPopularRequests(): ServiceRequestTypesResponse {
        val apiResponse = remoteDataSource.fetchTop()
        return apiResponse
    }
}
