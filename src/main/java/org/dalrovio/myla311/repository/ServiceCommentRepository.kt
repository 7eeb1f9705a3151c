/*
 * Sends the address and detail request to findGisMatches on the GIS match source and returns its
 * ResponseBodyWrapper as given, leaving interpretation of the matches to the caller.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.GisMatchRemoteDataSource
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

class ServiceCommentRepository(private val remoteDataSource: GisMatchRemoteDataSource) {

    fun fetchServiceComment(requestWrapper: AddressAndDetailRequest): ResponseBodyWrapper {
        val apiResponse = remoteDataSource.findGisMatches(requestWrapper)
        return apiResponse
    }
}
