/*
 * Forwards the geometry and distance request to getResepticleSuggestions on the suggestion API and
 * returns the GenericResponseWrapper unchanged, adding no filtering of its own.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.ResepticleSuggestionApi
import org.dalrovio.myla311.request.GenericResponseWrapper
import org.dalrovio.myla311.request.GeometryDistance

class ServiceMediaRepository(private val remoteDataSource: ResepticleSuggestionApi) {

    fun fetchServiceMedia(requestWrapper: GeometryDistance): GenericResponseWrapper {
        val apiResponse = remoteDataSource.getResepticleSuggestions(requestWrapper)
        return apiResponse
    }
}
