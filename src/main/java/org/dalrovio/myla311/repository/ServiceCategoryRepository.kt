/*
 * Subscribes through the duplicate email subscribe source: the request goes to subscribe and the
 * ServiceResponse comes back unchanged, with no state kept in the repository.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.DuplicateEmailSubscribeDataSource
import org.dalrovio.myla311.request.DuplicateSubscribeRequest

class ServiceCategoryRepository(private var remoteDataSource: DuplicateEmailSubscribeDataSource) {


    fun fetchServiceCategory(requestWrapper: DuplicateSubscribeRequest): ServiceResponse {
        val apiResponse = remoteDataSource.subscribe(requestWrapper)
        return apiResponse
    }
}
