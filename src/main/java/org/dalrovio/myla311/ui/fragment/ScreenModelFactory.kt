/*
 * Holds a submitted-request repository and a submission wrapper; invoking it fetches the submitted
 * request for that wrapper and returns the result wrapper.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.ui.request.SubmitMainServiceRequestWrapper
import org.dalrovio.myla311.repository.SubmittedRequestRepository
import org.dalrovio.myla311.request.SrSubmissionResultWrapper

internal class ScreenModelFactory(
    private val repository: SubmittedRequestRepository,
    private val wrapper: SubmitMainServiceRequestWrapper
) : () -> SrSubmissionResultWrapper {
    override fun invoke() = repository.fetchSubmittedRequest(wrapper)
}
