/*
 * Pairs an attribute repository with one query, so every invocation fetches the service attribute
 * for that query and returns the response wrapper.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceAttributeRepository
import org.dalrovio.myla311.request.QueryRequest
import org.dalrovio.myla311.request.ServiceRequestResponseWrapper

internal class ViewModelProviderFactory(
    private val repository: ServiceAttributeRepository,
    private val request: QueryRequest
) : () -> ServiceRequestResponseWrapper {
    override fun invoke() = repository.fetchServiceAttribute(request)
}
