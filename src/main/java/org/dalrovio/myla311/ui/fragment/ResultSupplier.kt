/*
 * Zero-argument function over a category repository. Each call passes the stored
 * duplicate-subscribe request to fetchServiceCategory and returns its ServiceResponse.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.repository.ServiceCategoryRepository
import org.dalrovio.myla311.request.DuplicateSubscribeRequest

internal class ResultSupplier(

    private val repository: ServiceCategoryRepository,
    private val request: DuplicateSubscribeRequest

) : () -> ServiceResponse {

    override fun invoke(): ServiceResponse {
        return repository.fetchServiceCategory(request)
    }
}
