/*
 * Passes a login request straight to the remote login service and returns the service's response
 * wrapper as the result.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.LoginService
import org.dalrovio.myla311.request.LoginRequest
import org.dalrovio.myla311.ui.gis.ResponseWrapper

class DeviceRepository(private val remoteDataSource: LoginService) {
    fun submitRequest(requestWrapper: LoginRequest): ResponseWrapper {
        return remoteDataSource.login(requestWrapper)
    }
}
