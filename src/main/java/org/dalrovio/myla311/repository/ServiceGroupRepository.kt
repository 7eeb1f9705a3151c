/*
 * Updates a comment on a service request: the SrDetails go to updateSrComment, and the
 * CreatedRecordResponse that call returns is handed straight back.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.MySRCommentRemoteDataSource
import org.dalrovio.myla311.request.CreatedRecordResponse
import org.dalrovio.myla311.request.SrDetails

class ServiceGroupRepository(private var remoteDataSource: MySRCommentRemoteDataSource) {

    fun fetchServiceGroup(requestWrapper: SrDetails): CreatedRecordResponse {
        val apiResponse = remoteDataSource.updateSrComment(requestWrapper)
        return apiResponse

    }
}
