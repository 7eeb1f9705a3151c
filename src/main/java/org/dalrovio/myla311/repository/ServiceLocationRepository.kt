/*
 * Checks the app version by passing the request header to checkAppVersion and returning the
 * ServiceResponse unchanged, so any decision based on the version is made by the caller.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.AppVersionApi
import org.dalrovio.myla311.request.RequestHeader

class ServiceLocationRepository(private val remoteDataSource: AppVersionApi) {

    fun fetchServiceLocation(requestWrapper: RequestHeader): ServiceResponse {
        val apiResponse = remoteDataSource.checkAppVersion(requestWrapper)
        return apiResponse
    }
}
