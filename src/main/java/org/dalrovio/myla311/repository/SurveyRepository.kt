/*
 * Submits a password change request to ResetPasswordService's reset call and returns its
 * ServiceResponse. The request is not validated here.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.ResetPasswordService
import org.dalrovio.myla311.request.PasswordChangeRequest

class SurveyRepository (
    private val remoteDataSource: ResetPasswordService) {

    fun resetPassword(requestWrapper: PasswordChangeRequest): ServiceResponse {
        return remoteDataSource.resetPassword(requestWrapper)
    }
}
