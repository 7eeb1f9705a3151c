/*
 * Records a last login by passing the login ID request to updateLastLogin and returning its
 * ServiceResponse directly; nothing is stored locally.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.LastLoginApi
import org.dalrovio.myla311.request.LoginIdRequest

class ServiceNotesRepository(private val remoteDataSource: LastLoginApi) {

    fun fetchServiceNotes(requestWrapper: LoginIdRequest): ServiceResponse {
        val apiResponse = remoteDataSource.updateLastLogin(requestWrapper)
        return apiResponse
    }
}
