/*
 * Puts two security-question calls on one SecurityQuestionDataSource: fetching the questions for a
 * user name and updating a question. Each returns the data source's response unchanged.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.ui.gis.SecurityQuestionsResponse
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.remotedatasource.SecurityQuestionDataSource
import org.dalrovio.myla311.request.SecurityQuestionInput
import org.dalrovio.myla311.request.UserNameRequest

class ServiceDetailsRepository(
    private val remoteDataSource: SecurityQuestionDataSource
) {
    fun fetchSecurityQuestions(requestWrapper: UserNameRequest): SecurityQuestionsResponse {
        return remoteDataSource.getSecurityQuestion(requestWrapper)
    }

    /**
     * Nothing here requires a fetch first, and no state is kept between the two calls.
     */
    fun updateSecurityQuestion(requestWrapper: SecurityQuestionInput): ServiceResponse {
        return remoteDataSource.updateSecurityQuestion(requestWrapper)
    }
}
