/*
 * Profile updates go through editMyDetails on the edit details API with the contact upsert
 * request, and the resulting ServiceResponse is returned as is.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.EditDetailsApi
import org.dalrovio.myla311.request.ContactSpecificUpsertRequest

class ProfileRepository2(private val remoteDataSource: EditDetailsApi) {

    fun updateProfile(requestWrapper: ContactSpecificUpsertRequest): ServiceResponse {
        val apiResponse = remoteDataSource.editMyDetails(requestWrapper)
        return apiResponse
    }
}
