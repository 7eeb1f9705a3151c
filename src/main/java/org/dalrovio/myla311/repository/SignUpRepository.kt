/*
 * Submits a sign-up request to the registration source's register call and returns the
 * SignUpResponse unchanged; anything thrown there reaches the caller.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.SignUpResponse
import org.dalrovio.myla311.remotedatasource.RegistrationRemoteSource
import org.dalrovio.myla311.request.SignUpRequest

class SignUpRepository(private val signUpRemoteDataSource: RegistrationRemoteSource) {

    fun submitSignUp(requestWrapper: SignUpRequest): SignUpResponse{
        val apiResponse = signUpRemoteDataSource.register(requestWrapper)
        return apiResponse
    }
}
