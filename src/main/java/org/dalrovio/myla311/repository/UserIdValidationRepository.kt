/*
 * Validates a user ID by sending the request to validateRegistrationUserId and returning its
 * ServiceResponse unchanged; the repository applies no format rules to the ID itself.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.RegistrationValidationApi
import org.dalrovio.myla311.request.UserIdRequest

class UserIdValidationRepository(private var userIdValidationRemoteDataSource: RegistrationValidationApi) {

    fun validateUserId(requestWrapper: UserIdRequest): ServiceResponse {
        val apiResponse = userIdValidationRemoteDataSource.validateRegistrationUserId(requestWrapper)
        return apiResponse
    }
}
