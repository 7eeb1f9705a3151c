/*
 * Wraps a repository and a fixed RadioRequest as a no-argument function. Each call fetches
 * not-complete assignees for that same request.
 */
package org.dalrovio.myla311.ui.helper

import org.dalrovio.myla311.request.AssigneeResponse
import org.dalrovio.myla311.request.RadioRequest
import org.dalrovio.myla311.repository.ServiceNotCompleteAssigneeRepository

class AssigneeFetcher(
    val repository: ServiceNotCompleteAssigneeRepository,
    private val radioRequest: RadioRequest
) : () -> AssigneeResponse {

    override fun invoke(): AssigneeResponse =
        repository.fetchNotCompleteAssignee(radioRequest)
}
