/*
 * Defers submission: each invocation passes the stored wrapper to the repository's submitRequest
 * and returns the response wrapper, so nothing runs until it is called.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.ui.request.SubmitMainServiceRequestWrapper
import org.dalrovio.myla311.repository.SubmitRequestRepository
import org.dalrovio.myla311.request.SrSubmissionResponseWrapper

internal class UseCaseFactory(
    private val repository: SubmitRequestRepository,
    private val wrapper: SubmitMainServiceRequestWrapper
) : () -> SrSubmissionResponseWrapper {
    override fun invoke() = repository.submitRequest(wrapper)
}
