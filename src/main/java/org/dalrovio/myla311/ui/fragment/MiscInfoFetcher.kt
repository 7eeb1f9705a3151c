/*
 * Packages one misc-info lookup, a repository plus a fixed AddressSearchRequest, as a no-argument
 * function that returns a VerificationResponseWrapper.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceRequestMiscInfoRepository
import org.dalrovio.myla311.request.AddressSearchRequest
import org.dalrovio.myla311.request.VerificationResponseWrapper

internal class MiscInfoFetcher(
    private val repository: ServiceRequestMiscInfoRepository,
    private val request: AddressSearchRequest
) : Function0<VerificationResponseWrapper> {
    /**
     * Every call repeats fetchMiscInfo with the same request, and no result is kept.
     */
    override fun invoke(): VerificationResponseWrapper {
        return repository.fetchMiscInfo(request)
    }
}
