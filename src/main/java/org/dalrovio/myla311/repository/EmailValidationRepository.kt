/*
 * Forwards an email request to the registration email validation source and returns its
 * ServiceResponse as is, so callers get exactly what validate yields, including anything it
 * throws.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.RegistrationEmailValidationDataSource
import org.dalrovio.myla311.request.UserEmailRequest

class EmailValidationRepository(private var emailValidationRemoteDataSource: RegistrationEmailValidationDataSource) {

    fun validateEmail(requestWrapper: UserEmailRequest): ServiceResponse {
        val apiResponse = emailValidationRemoteDataSource.validate(requestWrapper)
        return apiResponse
    }
}
