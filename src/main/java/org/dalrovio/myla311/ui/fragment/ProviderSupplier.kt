/*
 * Wraps a request repository and one request as a zero-argument function. Each call submits that
 * same request through submitRequest and returns the wrapped body.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class ProviderSupplier(

    private val repository: RequestRepository,
    private val request: AddressAndDetailRequest

) : () -> ResponseBodyWrapper {

    override fun invoke(): ResponseBodyWrapper {
        return repository.submitRequest(request)
    }
}
