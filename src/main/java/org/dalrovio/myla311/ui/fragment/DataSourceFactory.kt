/*
 * Binds a repository to one request, so each call submits that same request and returns the
 * response wrapper.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class DataSourceFactory(
    private val repository: RequestRepository, private val request: AddressAndDetailRequest
) : () -> ResponseBodyWrapper {
    override fun invoke() = repository.submitRequest(request)
}
