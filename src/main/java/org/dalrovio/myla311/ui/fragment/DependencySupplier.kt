/*
 * Wraps a comment repository and one request as a zero-argument function. Each call passes that
 * same request to fetchServiceComment and returns its result.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceCommentRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class DependencySupplier(

    private val repository: ServiceCommentRepository,
    private val request: AddressAndDetailRequest
) : () -> ResponseBodyWrapper {

    override fun invoke(): ResponseBodyWrapper {
        return repository.fetchServiceComment(request)
    }
}
