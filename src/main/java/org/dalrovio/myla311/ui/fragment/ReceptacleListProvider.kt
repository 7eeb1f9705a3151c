/*
 * Wraps one service-media fetch for a fixed geometry and distance as a no-argument function.
 * Running it returns the wrapped receptacle response or null.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.repository.ServiceMediaRepository
import org.dalrovio.myla311.request.GeometryDistance
import org.dalrovio.myla311.request.GenericResponseWrapper

internal class ReceptacleListProvider(
    private val repository: ServiceMediaRepository,
    private val geometryDistance: GeometryDistance
) : Function0<GenericResponseWrapper?> {
    override fun invoke(): GenericResponseWrapper? {
        return repository.fetchServiceMedia(geometryDistance)
    }
}
