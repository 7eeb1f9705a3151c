/*
 * Looks up the not-completed-service assignee for a RadioRequest through SncAssigneeDataSource and
 * returns its AssigneeResponse as received.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.SncAssigneeDataSource
import org.dalrovio.myla311.request.AssigneeResponse
import org.dalrovio.myla311.request.RadioRequest

class ServiceNotCompleteAssigneeRepository constructor(private var serviceNotCompleteAssigneeRemoteDataSource: SncAssigneeDataSource) {

    fun fetchNotCompleteAssignee(requestWrapper: RadioRequest): AssigneeResponse {
        // Errors from the data source propagate uncaught.
        return serviceNotCompleteAssigneeRemoteDataSource.getSncAssignee(requestWrapper)
    }
}
