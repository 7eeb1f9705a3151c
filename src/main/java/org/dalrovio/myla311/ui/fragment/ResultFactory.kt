/*
 * Wraps one address-and-detail request and its repository into a no-argument function, so the
 * submission can be handed off and run later by whoever invokes it.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

/**
 * Each call to invoke submits the same request again; the object keeps no result between calls.
 */
internal class ResultFactory(private val repository: RequestRepository,
                             private val request: AddressAndDetailRequest) : () -> ResponseBodyWrapper {

    override fun invoke(): ResponseBodyWrapper {
        return repository.submitRequest(request)
    }
}
