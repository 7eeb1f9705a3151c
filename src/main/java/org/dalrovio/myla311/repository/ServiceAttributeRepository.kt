/*
 * Passes the query request to getSrPagination on the pagination source and returns its
 * ServiceRequestResponseWrapper unchanged; any paging values travel inside the request, since this
 * class keeps no page state.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.MySRPaginationRemoteDataSource
import org.dalrovio.myla311.request.QueryRequest
import org.dalrovio.myla311.request.ServiceRequestResponseWrapper

class ServiceAttributeRepository(private val remoteDataSource: MySRPaginationRemoteDataSource) {

    fun fetchServiceAttribute(requestWrapper: QueryRequest): ServiceRequestResponseWrapper {
        val apiResponse = remoteDataSource.getSrPagination(requestWrapper)
        return apiResponse
    }
}
