/*
 * Sends a LoginUserRequest to the logout remote source and returns the service response it
 * produces, with no other processing.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.LogoutRemoteSource
import org.dalrovio.myla311.request.LoginUserRequest
import org.dalrovio.myla311.ui.gis.ServiceResponse

class SrRepository(private var remoteDataSource: LogoutRemoteSource) {
    fun submitRequest(requestWrapper: LoginUserRequest): ServiceResponse =
        remoteDataSource.logout(requestWrapper)
}
