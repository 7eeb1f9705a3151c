/*
 * Sends an address-and-detail request to the GIS data source's match query and returns the wrapped
 * response body, with no processing in between.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

class RequestRepository (
    private val remoteDataSource: GisDataSource) {

    fun submitRequest(requestWrapper: AddressAndDetailRequest): ResponseBodyWrapper {
        return remoteDataSource.queryGisMatch(requestWrapper)
    }
}
